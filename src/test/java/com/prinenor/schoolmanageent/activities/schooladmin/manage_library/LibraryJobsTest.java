package com.prinenor.schoolmanageent.activities.schooladmin.manage_library;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.Form;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.SchoolServer;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.addViewEditDelete;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.adminDashboard;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.choose;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.listShows;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.pick;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.pickDate;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.refused;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.start;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.status;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.submit;
import static com.prinenor.schoolmanageent.activities.schooladmin.AdminScreenSteps.type;

/** SA22-SA28, S8: the library, from the admin's Manage Library menu against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    private static final int LIBRARY = R.id.nav_item_manage_library;

    private static final Form PUBLISHER = (form, name) -> {
        type(form, R.id.edtPublicationName, name);
        type(form, R.id.edtPublisherName, name + " Press");
        type(form, R.id.edPublicationEmail, "press@books.test");
        type(form, R.id.edPublicationMobileNo, "9800000001");
        pick(form, R.id.txtSelectStatus, status(name));
    };

    private static final Form SUPPLIER = (form, name) -> {
        type(form, R.id.edtSupplierName, name);
        type(form, R.id.edtSupplierGSTNo, "GST-77");
        type(form, R.id.edtSupplierFirmName, name + " Traders");
        type(form, R.id.edSupplierEmail, "sales@books.test");
        type(form, R.id.edSupplierMobileNo, "9800000002");
        pick(form, R.id.txtSelectStatus, status(name));
    };

    private Activity dashboard;

    @Before
    public void setUp() throws Exception {
        startServer();
        dashboard = adminDashboard();
    }

    /** A form whose one field is the name, with a status. */
    private static Form named(int field) {
        return (form, name) -> {
            type(form, field, name);
            pick(form, R.id.txtSelectStatus, status(name));
        };
    }

    @Test
    public void bookAuthors() throws Exception {
        addViewEditDelete(dashboard, LIBRARY, "Manage Book Author", "Add Author", "View Author",
                "Please enter book author", named(R.id.edtAuthorName), "Book Author Deleted Successfully");
    }

    @Test
    public void bookCategories() throws Exception {
        addViewEditDelete(dashboard, LIBRARY, "Manage Book Category", "Add Book Category", "View Book Category",
                "Please enter book category name", named(R.id.edtBookCategoryName), "Book Category Deleted Successfully");
    }

    @Test
    public void bookLanguages() throws Exception {
        addViewEditDelete(dashboard, LIBRARY, "Manage Book Language", "Add Book Language", "View Book Language",
                "Please enter book language", named(R.id.edtBookLanguage), "Book Language Deleted Successfully");
    }

    @Test
    public void bookPublishers() throws Exception {
        addViewEditDelete(dashboard, LIBRARY, "Manage Book Publishers", "Add Publisher", "View Publisher",
                "Please enter publication name", PUBLISHER, "Book Publisher Deleted Successfully");
    }

    @Test
    public void bookSuppliers() throws Exception {
        addViewEditDelete(dashboard, LIBRARY, "Manage Book Suppliers", "Add Supplier", "View Supplier",
                "Please enter supplier name", SUPPLIER, "Book Supplier Deleted Successfully");
    }

    @Test
    public void supplierAndPublisherFormsRefuseABadEmail() throws Exception {
        Activity supplier = start(choose(dashboard, LIBRARY, "Manage Book Suppliers", "Add Supplier"));
        SUPPLIER.fill(supplier, "First");
        type(supplier, R.id.edSupplierEmail, "sales.books.test");
        refused(supplier, "Please enter supplier valid Email");

        Activity publisher = start(choose(dashboard, LIBRARY, "Manage Book Publishers", "Add Publisher"));
        PUBLISHER.fill(publisher, "First");
        type(publisher, R.id.edPublicationEmail, "press@");
        refused(publisher, "Please enter valid publication Email");
    }

    private void add(String tile, String entry, String name, Form form) throws Exception {
        Activity add = start(choose(dashboard, LIBRARY, tile, entry));
        form.fill(add, name);
        submit(add);
    }

    @Test
    public void booksChooseWhatWasAdded() throws Exception {
        add("Manage Book Author", "Add Author", "Ruskin Bond", named(R.id.edtAuthorName));
        add("Manage Book Category", "Add Book Category", "Stories", named(R.id.edtBookCategoryName));
        add("Manage Book Language", "Add Book Language", "English", named(R.id.edtBookLanguage));
        add("Manage Book Publishers", "Add Publisher", "Rupa", PUBLISHER);
        add("Manage Book Suppliers", "Add Supplier", "Kumar", SUPPLIER);
        addViewEditDelete(dashboard, LIBRARY, "Manage Book", "Add Book", "View Book", "Select Book Publication", (form, name) -> {
            pick(form, R.id.txtSelectPublication, "Rupa");
            pick(form, R.id.txtSelectSuppliers, "Kumar Traders");
            pick(form, R.id.txtSelectAuthor, "Ruskin Bond");
            pick(form, R.id.txtSelectBookCategory, "Stories");
            pick(form, R.id.txtSelectBookLanguage, "English");
            type(form, R.id.edtBookName, name);
            type(form, R.id.edtBookISBN, "978-81-7167");
            type(form, R.id.edtBookPrice, "250");
            type(form, R.id.edtBookQuantity, "3");
            pick(form, R.id.txtSelectStatus, status(name));
        }, "Book Deleted Successfully");
    }

    @Test
    public void bookIssuedToAStudentShowsInTheIssuedListAndToTheStudent() throws Exception {
        JsonObject book = new JsonObject();
        book.addProperty("fld_school_id", 1);
        book.addProperty("book_name", "Malgudi Days");
        book.addProperty("book_isbn", "978-0-14");
        String baseUrl = dashboard.getString(R.string.base_url);
        SchoolServer.start(Uri.parse(baseUrl).getPort()).store().insert("book", "book_id", book);

        Activity issue = start(choose(dashboard, LIBRARY, "Manage Issue Book", "Issue Book"));
        refused(issue, "Please select session");
        pick(issue, R.id.txtSelectAcademicSession, "2026-2027");
        pick(issue, R.id.txtSelectClass, "Class 5");
        pick(issue, R.id.txtSelectSection, "A");
        pick(issue, R.id.txtSelectStudent, "Asha Verma");
        pick(issue, R.id.txtSelectBookName, "Malgudi Days");
        refused(issue, "Please select book return date");
        pickDate(issue, R.id.txtSelectReturnDate);
        submit(issue);

        Activity issued = start(choose(dashboard, LIBRARY, "Manage Issue Book", "View Issue Book"));
        listShows(issued, "Malgudi Days / 978-0-14");
        listShows(issued, "Class 5 / A");

        Activity student = start(loginAs("student"));
        Activity books = start(choose(student, R.id.nav_item_manage_library, "My Issue Book", null));
        listShows(books, "Asha Verma / 978-0-14");
        listShows(books, "Malgudi Days / 978-0-14");
    }
}

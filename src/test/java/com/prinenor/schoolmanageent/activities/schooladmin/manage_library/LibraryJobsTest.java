/*
 * Covers the library registers under the admin's Manage Library menu. Each register runs through
 * ScreenSteps.addViewEditDelete with a Form that fills its screen for a given name, and the email
 * checks on the supplier and publisher forms are tested on their own. One test confirms that the
 * book form offers the authors, categories, languages, publishers and suppliers saved just before
 * it. Another puts a book into the store, issues it to the seeded student, and checks it in the
 * admin's issue list and on the student's own screen. setUp starts the server and keeps an admin
 * dashboard that the tests open their menus from.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.ScreenSteps.Form;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.ScreenSteps.addViewEditDelete;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.dashboard;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openFromMenu;
import static com.prinenor.schoolmanageent.ScreenSteps.pickClassSection;
import static com.prinenor.schoolmanageent.ScreenSteps.pickDate;
import static com.prinenor.schoolmanageent.ScreenSteps.refused;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static com.prinenor.schoolmanageent.ScreenSteps.status;
import static com.prinenor.schoolmanageent.ScreenSteps.submit;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;

/** The library, from the admin's Manage Library menu against the stand-in server, and the student's issued books. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    /**
     * Menu item id used by every library screen opened from the admin dashboard.
     */
    private static final int LIBRARY = R.id.nav_item_manage_library;

    /**
     * Shared by the publisher register test, the email test and the book test. The publisher name
     * is built from the name, so "Rupa" gives "Rupa Press".
     */
    private static final Form PUBLISHER = (form, name) -> {
        type(form, R.id.edtPublicationName, name);
        type(form, R.id.edtPublisherName, name + " Press");
        type(form, R.id.edPublicationEmail, "press@books.test");
        type(form, R.id.edPublicationMobileNo, "9800000001");
        choose(form, R.id.txtSelectStatus, status(name));
    };

    /**
     * The firm name is the name plus " Traders", so "Kumar" becomes "Kumar Traders", the text the
     * book form's supplier choice picks. On the edit pass the GST field must already hold "GST-77"
     * from the add.
     */
    private static final Form SUPPLIER = (form, name) -> {
        type(form, R.id.edtSupplierName, name);
        assertEquals("Second".equals(name) ? "GST-77" : "", ((EditText) form.findViewById(R.id.edtSupplierGSTNo)).getText().toString());
        type(form, R.id.edtSupplierGSTNo, "GST-77");
        type(form, R.id.edtSupplierFirmName, name + " Traders");
        type(form, R.id.edSupplierEmail, "sales@books.test");
        type(form, R.id.edSupplierMobileNo, "9800000002");
        choose(form, R.id.txtSelectStatus, status(name));
    };

    private Activity dashboard;

    @Before
    public void setUp() throws Exception {
        startServer();
        dashboard = dashboard("admin");
    }

    /** A form whose one field is the name, with a status. */
    private static Form named(int field) {
        // Returns the fill for the registers that have one text field: the name goes into the
        // given field, and a status is chosen from that name.
        return (form, name) -> {
            type(form, field, name);
            choose(form, R.id.txtSelectStatus, status(name));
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
        // Each form is first filled as valid, and then only its email is replaced, so the email is
        // the one field left invalid when the refusal message is compared.
        Activity supplier = open(openFromMenu(dashboard, LIBRARY, "Manage Book Suppliers", "Add Supplier"));
        SUPPLIER.fill(supplier, "First");
        type(supplier, R.id.edSupplierEmail, "sales.books.test");
        assertEquals("Please enter supplier valid Email", refused(supplier, R.id.btnAdd));

        Activity publisher = open(openFromMenu(dashboard, LIBRARY, "Manage Book Publishers", "Add Publisher"));
        PUBLISHER.fill(publisher, "First");
        type(publisher, R.id.edPublicationEmail, "press@");
        assertEquals("Please enter valid publication Email", refused(publisher, R.id.btnAdd));
    }

    /**
     * Opens the entry from the given tile, fills it under one name and submits it, without the
     * view, edit and delete steps. Records saved this way become the choices in the book form.
     */
    private void add(String tile, String entry, String name, Form form) throws Exception {
        Activity add = open(openFromMenu(dashboard, LIBRARY, tile, entry));
        form.fill(add, name);
        submit(add, R.id.btnAdd);
    }

    @Test
    public void booksChooseWhatWasAdded() throws Exception {
        add("Manage Book Author", "Add Author", "Ruskin Bond", named(R.id.edtAuthorName));
        add("Manage Book Category", "Add Book Category", "Stories", named(R.id.edtBookCategoryName));
        add("Manage Book Language", "Add Book Language", "English", named(R.id.edtBookLanguage));
        add("Manage Book Publishers", "Add Publisher", "Rupa", PUBLISHER);
        add("Manage Book Suppliers", "Add Supplier", "Kumar", SUPPLIER);
        // Every choice must name a record saved above. The supplier is chosen by its firm name,
        // which SUPPLIER built from "Kumar", and the publication by the name typed for it.
        addViewEditDelete(dashboard, LIBRARY, "Manage Book", "Add Book", "View Book", "Select Book Publication", (form, name) -> {
            choose(form, R.id.txtSelectPublication, "Rupa");
            choose(form, R.id.txtSelectSuppliers, "Kumar Traders");
            choose(form, R.id.txtSelectAuthor, "Ruskin Bond");
            choose(form, R.id.txtSelectBookCategory, "Stories");
            choose(form, R.id.txtSelectBookLanguage, "English");
            type(form, R.id.edtBookName, name);
            type(form, R.id.edtBookISBN, "978-81-7167");
            type(form, R.id.edtBookPrice, "250");
            type(form, R.id.edtBookQuantity, "3");
            choose(form, R.id.txtSelectStatus, status(name));
        }, "Book Deleted Successfully");
    }

    @Test
    public void bookIssuedToAStudentShowsInTheIssuedListAndToTheStudent() throws Exception {
        // No screen is used to make the book: it goes straight into the store for school 1, keyed
        // by book_id, so the issue form has a book to offer.
        JsonObject book = new JsonObject();
        book.addProperty("fld_school_id", 1);
        book.addProperty("book_name", "Malgudi Days");
        book.addProperty("book_isbn", "978-0-14");
        store().insert("book", "book_id", book);
        // Before any issue, the student's "My Issue Book" screen, opened without a sub-entry, must
        // show its no-record view.
        Activity none = open(openFromMenu(open(loginAs("student")), R.id.nav_item_manage_library, "My Issue Book", null));
        assertEquals(View.VISIBLE, none.findViewById(R.id.relativeNoRecordFound).getVisibility());
        // The student login replaced the session, so a fresh admin dashboard is needed for the
        // issue screens.
        dashboard = dashboard("admin");

        Activity issue = open(openFromMenu(dashboard, LIBRARY, "Manage Issue Book", "Issue Book"));
        // An untouched issue form is refused for the session first, and after class, student and
        // book are chosen it is refused for the return date, so the checks run in that order.
        assertEquals("Please select session", refused(issue, R.id.btnAdd));
        pickClassSection(issue);
        choose(issue, R.id.txtSelectStudent, "Asha Verma");
        choose(issue, R.id.txtSelectBookName, "Malgudi Days");
        assertEquals("Please select book return date", refused(issue, R.id.btnAdd));
        pickDate(issue, R.id.txtSelectReturnDate);
        submit(issue, R.id.btnAdd);

        Activity issued = open(openFromMenu(dashboard, LIBRARY, "Manage Issue Book", "View Issue Book"));
        // The issued list joins values into "first / second" rows: book name with ISBN, class with
        // section, and student name with registration number.
        assertNotNull(row(issued, "Malgudi Days / 978-0-14"));
        assertNotNull(row(issued, "Class 5 / A"));
        assertNotNull(row(issued, "Asha Verma / REG-2026-001"));

        Activity student = open(loginAs("student"));
        Activity books = open(openFromMenu(student, R.id.nav_item_manage_library, "My Issue Book", null));
        // The student's own list pairs the student name with the ISBN, and separately the book
        // name with the ISBN.
        assertNotNull(row(books, "Asha Verma / 978-0-14"));
        assertNotNull(row(books, "Malgudi Days / 978-0-14"));
    }
}

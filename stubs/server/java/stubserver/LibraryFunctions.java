// Part of the stand-in for the school's server (the real one cannot be had).
// The library.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import static stubserver.Functions.ADD;
import static stubserver.Functions.DELETE;
import static stubserver.Functions.LIST;
import static stubserver.Functions.UPDATE;

final class LibraryFunctions {

    private LibraryFunctions() {
    }

    static void register(Functions f) {
        // Authors, categories, languages, publishers, suppliers: the forms send school_id, the lists fld_school_id.
        table(f, "ManageBookAuthor", "BookAuthor", "book_author", "author_id", "Book Author");
        f.op("UpdateManageBookAuthorInSchoolAdmin", "book_author", UPDATE, "author_id", "Book Updated Successfully").rename("school_id", "fld_school_id");
        table(f, "BookCategory", "BookCategory", "book_category", "book_category_id", "Book Category");
        table(f, "BookLanguage", "BookLanguage", "book_language", "language_id", "Book Language");
        table(f, "BookPublisher", "BookPublisher", "book_publisher", "publisher_id", "Book Publisher");
        table(f, "ManageBookSupplier", "BookSupplier", "book_supplier", "supplier_id", "Book Supplier");
        table(f, "ManageBook", "Book", "book", "book_id", "Book");

        // The book form's pickers.
        f.op("SelectAuthorInSchoolAdmin", "book_author", LIST, "author_id", "Author List").filter("fld_school_id");
        f.op("SelectBookCategoryInSchoolAdmin", "book_category", LIST, "book_category_id", "Book Category List").filter("fld_school_id");
        f.op("SelectBookLanguageInSchoolAdmin", "book_language", LIST, "language_id", "Book Language List").filter("fld_school_id");
        f.op("SelectPublicationInSchoolAdmin", "book_publisher", LIST, "publisher_id", "Publication List").filter("fld_school_id");
        f.op("SelectSupplierInSchoolAdmin", "book_supplier", LIST, "supplier_id", "Supplier List").filter("fld_school_id");

        // Issuing a book: session, class, section and student pickers, then the issue itself.
        f.op("GetBookListInIssueBookInSchoolAdmin", "book", LIST, "book_id", "Book List").rename("school_id", "fld_school_id").filter("fld_school_id");
        f.handler("IssueBookInSchoolAdmin", LibraryFunctions::issueBook);
        f.handler("ViewIssueBookInSchoolAdmin", (request, store) -> issuedBooks(store, "fld_school_id", Store.text(request, "fld_school_id")));
        f.handler("GET_ISSUE_BOOK_STUDENT", LibraryFunctions::studentBooks);
    }

    /**
     * Add{add}InSchoolAdmin (the row dated today), View{add}InSchoolAdmin (with the school's name),
     * Update{add}InSchoolAdmin, Delete{delete}InSchoolAdmin.
     */
    private static void table(Functions f, String add, String delete, String table, String idKey, String what) {
        Functions.TableFunction insert = new Functions.TableFunction(table, ADD, idKey, what + " Added Successfully").rename("school_id", "fld_school_id");
        f.handler("Add" + add + "InSchoolAdmin", (request, store) -> {
            request.addProperty("creation_date", today());
            return insert.handle(request, store);
        });
        listWithSchoolName(f, "View" + add + "InSchoolAdmin", table, idKey, what + " List");
        f.op("Update" + add + "InSchoolAdmin", table, UPDATE, idKey, what + " Updated Successfully").rename("school_id", "fld_school_id");
        f.op("Delete" + delete + "InSchoolAdmin", table, DELETE, idKey, what + " Deleted Successfully");
    }

    /** A list of the school's rows (by fld_school_id), each also carrying the school's name. */
    static void listWithSchoolName(Functions f, String name, String table, String idKey, String replyText) {
        Functions.TableFunction list = new Functions.TableFunction(table, LIST, idKey, replyText).filter("fld_school_id");
        f.handler(name, (request, store) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : list.handle(request, store).data.getAsJsonArray()) {
                JsonObject copy = row.getAsJsonObject().deepCopy();
                copy.addProperty("school_name", schoolName(store, copy));
                data.add(copy);
            }
            return Reply.ok(replyText, data);
        });
    }

    private static String schoolName(Store store, JsonObject row) {
        return Functions.orEmpty(Store.text(store.find("school", "fld_school_id", Store.text(row, "fld_school_id")), "school_name"));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * IssueBookInSchoolAdmin {txtbookname: book id, txtStudentname: student id, txtbookDueDate,
     * fld_session_id, fld_class_id, fld_section_id, school_id}: an issue_book row issued today.
     */
    private static Reply issueBook(JsonObject request, Store store) {
        JsonObject book = store.find("book", "book_id", Store.text(request, "txtbookname"));
        JsonObject student = store.find("student", "fld_student_id", Store.text(request, "txtStudentname"));
        if (book == null || student == null) {
            return Reply.error(404, book == null ? "No such book" : "No such student");
        }
        JsonObject row = new JsonObject();
        row.addProperty("fld_school_id", Store.text(request, "school_id"));
        for (String key : new String[] {"fld_session_id", "fld_class_id", "fld_section_id"}) {
            row.addProperty(key, Store.text(request, key));
        }
        row.add("fld_student_id", student.get("fld_student_id"));
        row.add("book_id", book.get("book_id"));
        row.addProperty("issued_date", today());
        row.addProperty("due_date", Store.text(request, "txtbookDueDate"));
        row.addProperty("return_date", "");
        row.addProperty("return_status", 0);
        store.insert("issue_book", "issue_id", row);
        return Reply.ok("Successfully issued.", new JsonPrimitive("Successfully issued."));
    }

    /** GET_ISSUE_BOOK_STUDENT {student_id: the student's User_Code}: the books issued to that student (no data when none). */
    private static Reply studentBooks(JsonObject request, Store store) {
        JsonObject student = store.find("student", "fld_user_code", Store.text(request, "student_id"));
        if (student == null) {
            return Reply.error(404, "No student with user code " + Store.text(request, "student_id"));
        }
        return issuedBooks(store, "fld_student_id", Store.text(student, "fld_student_id")).orNone();
    }

    /** The issue_book rows with key = value, joined with their school, session, class, section, student and book. */
    private static Reply issuedBooks(Store store, String key, String value) {
        JsonArray data = new JsonArray();
        for (JsonObject issue : store.where("issue_book", value == null ? Collections.<String, String>emptyMap() : Collections.singletonMap(key, value))) {
            JsonObject student = store.find("student", "fld_student_id", Store.text(issue, "fld_student_id"));
            JsonObject book = store.find("book", "book_id", Store.text(issue, "book_id"));
            JsonObject row = issue.deepCopy();
            row.addProperty("school_name", schoolName(store, issue));
            row.addProperty("session_year_name", Functions.orEmpty(Store.text(store.find("session", "fld_session_id", Store.text(issue, "fld_session_id")), "session_year_name")));
            row.addProperty("class_name", Functions.orEmpty(Store.text(store.find("class", "fld_class_id", Store.text(issue, "fld_class_id")), "class_name")));
            row.addProperty("section_name", Functions.orEmpty(Store.text(store.find("section", "fld_section_id", Store.text(issue, "fld_section_id")), "section_name")));
            row.addProperty("fld_student_name", Functions.orEmpty(Store.text(student, "fld_studentName")));
            row.addProperty("fld_registration_no", Functions.orEmpty(Store.text(student, "fld_registration_no")));
            row.addProperty("book_name", Functions.orEmpty(Store.text(book, "book_name")));
            row.addProperty("book_isbn", Functions.orEmpty(Store.text(book, "book_isbn")));
            data.add(row);
        }
        return Reply.ok("Issued Book List", data);
    }
}

// Part of the stand-in for the school's server (the real one cannot be had).
// Assignments and online study content.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/**
 * Tables: assignment (a class section's assignment on a subject, set for a teacher: fld_staff_id
 * is a staff id; status 1 active, 2 not), assignment_status (a student's "done" mark: student_status
 * 1 complete, 2 incomplete), lms_package (a subject's study package), and the seeded medium and
 * lms_topic (a package's topic files; no screen creates them). The screens send dates as
 * yyyy-MM-dd; the lists answer with the form the edit screen parses back.
 */
final class StudyFunctions {

    private StudyFunctions() {
    }

    static void register(Functions f) {
        // Assignments and their pickers
        f.handler("FILL_SESSION_FOR_STAFF_ASSIGNMENT", (r, s) -> pickList(s, "session", "school_code", r, "fld_session_id", "id", "session_year_name"));
        f.handler("FILL_STAFF_ASSIGNMENT", (r, s) -> pickList(s, "staff", "school_code", r, "fld_staff_id", "subject_teacher", "fld_staff_name"));
        f.handler("FILL_CLASS_STAFF_ASSIGNMENT", (r, s) -> pickList(s, "class", "school_code", r, "fld_class_id", "id", "class_name"));
        f.handler("FILL_SECTION_STAFF_ASSIGNMENT", StudyFunctions::sections);
        f.handler("ADD_ASSIGNMENT_STAFF", StudyFunctions::addAssignment);
        f.handler("UPDATE_ASSIGNMENT_STAFF", StudyFunctions::updateAssignment);
        f.handler("DeleteAssignmentStaff", StudyFunctions::deleteAssignment);
        f.handler("STAFF_ASSIGNMENT_LIST", (r, s) -> assignments(s, "fld_staff_id", Store.text(RequestFunctions.staff(s, Store.text(r, "staff_id")), "fld_staff_id")));
        f.handler("School_ASSIGNMENT_LIST", (r, s) -> assignments(s, "fld_school_id", Store.text(r, "School_id")));
        f.handler("STUDENT_LIST_ATTEND_STAFF_ASSIGNMENT", StudyFunctions::attendants);
        // A student's assignments
        f.handler("GetStudentAssignmentList", StudyFunctions::studentAssignments);
        f.handler("GetStudentAssignmentDetails", StudyFunctions::studentAssignment);
        f.handler("UpdateAssignmentStatusByStudent", StudyFunctions::markAssignment);
        // Study packages and their topics
        f.op("FILL_LANGUAGE_MEDIUM", "medium", Functions.LIST, "id", "Medium List");
        f.handler("ADD_LMS_STAFF", StudyFunctions::addPackage);
        f.handler("LMS_STAFF_LIST", StudyFunctions::staffPackages);
        f.handler("GetLMS_Student_List", (r, s) -> studentPackages(s, Store.text(r, "student_id")));
        f.handler("StudentContentList", (r, s) -> studentPackages(s, Store.text(r, "Student_Id")));
        f.handler("GetLMS_Student_PackageName_View", StudyFunctions::packageName);
        f.op("GetTopic_List_Student_Package", "lms_topic", Functions.LIST, "id", "Topic List").filter("lms_id");
    }

    /** The school's rows of a table (school id under schoolKey in the request) as a picker's id and name. */
    private static Reply pickList(Store store, String table, String schoolKey, JsonObject request, String idColumn, String idKey, String nameKey) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where(table, Collections.singletonMap("fld_school_id", Functions.orEmpty(Store.text(request, schoolKey))))) {
            JsonObject out = new JsonObject();
            out.add(idKey, row.get(idColumn));
            out.add(nameKey, row.get(nameKey));
            data.add(out);
        }
        return Reply.ok("List", data);
    }

    /** FILL_SECTION_STAFF_ASSIGNMENT {class_id}: the class's sections. */
    private static Reply sections(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where("section", Collections.singletonMap("fld_class_id", Functions.orEmpty(Store.text(request, "class_id"))))) {
            JsonObject out = new JsonObject();
            out.add("fld_section_id", row.get("fld_section_id"));
            out.add("section_name", row.get("section_name"));
            data.add(out);
        }
        return Reply.ok("Section List", data);
    }

    // ---------------------------------------------------------------- assignments

    private static final String[] ASSIGNMENT_FIELDS = {"fld_session_id", "fld_class_id", "fld_section_id", "fld_subject_id",
            "fld_assignment_title", "fld_assignment_description", "fld_start_date", "fld_end_date", "status", "device_platform"};

    private static void copy(JsonObject request, JsonObject row) {
        for (String key : ASSIGNMENT_FIELDS) {
            if (request.has(key)) {
                row.add(key, request.get(key));
            }
        }
    }

    /** ADD_ASSIGNMENT_STAFF {fld_school_id, staff_id (staff id), fld_session_id, ..., status}: refused when the class section already has that title on that subject. */
    private static Reply addAssignment(JsonObject request, Store store) {
        for (JsonObject row : store.rows("assignment")) {
            boolean same = true;
            for (String key : new String[] {"fld_school_id", "fld_class_id", "fld_section_id", "fld_subject_id", "fld_assignment_title"}) {
                same &= Functions.orEmpty(Store.text(row, key)).equalsIgnoreCase(Functions.orEmpty(Store.text(request, key)));
            }
            if (same) {
                return Reply.ok("Already Exist", new JsonPrimitive("Already Exist"));
            }
        }
        JsonObject row = new JsonObject();
        row.add("fld_school_id", request.get("fld_school_id"));
        row.add("fld_staff_id", request.get("staff_id"));
        copy(request, row);
        store.insert("assignment", "assignment_id", row);
        return Reply.ok("Assignment created Successfully.", new JsonPrimitive("Assignment created Successfully."));
    }

    /** UPDATE_ASSIGNMENT_STAFF {assignment_id, fld_staff_id, fld_session_id, ..., status}. */
    private static Reply updateAssignment(JsonObject request, Store store) {
        JsonObject row = store.find("assignment", "assignment_id", Store.text(request, "assignment_id"));
        if (row == null) {
            return Reply.error(404, "No assignment with assignment_id " + Store.text(request, "assignment_id"));
        }
        row.add("fld_staff_id", request.get("fld_staff_id"));
        copy(request, row);
        return Reply.ok("Assignment Updated Successfully.", new JsonPrimitive("Assignment Updated Successfully."));
    }

    /** DeleteAssignmentStaff {assignment_id}: the assignment and the students' marks on it. */
    private static Reply deleteAssignment(JsonObject request, Store store) {
        String id = Store.text(request, "assignment_id");
        if (!store.delete("assignment", "assignment_id", id)) {
            return Reply.error(404, "No assignment with assignment_id " + id);
        }
        store.delete("assignment_status", "assignment_id", id);
        return Reply.ok("Successfully Deleted", new JsonPrimitive("Successfully Deleted"));
    }

    /** A yyyy-MM-dd date in the form the lists show and the edit screen reads back ("dd MMM yyyy hh:mm:aaa"). */
    static String shownDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy hh:mm:aaa", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(Functions.orEmpty(date)));
        } catch (ParseException e) {
            return Functions.orEmpty(date);
        }
    }

    /** An assignment with the names the lists show; its status as the edit screen's ACTIVE / DEACTIVE. */
    private static JsonObject shownAssignment(Store store, JsonObject row) {
        JsonObject out = row.deepCopy();
        put(out, "school_name", store.find("school", "fld_school_id", Store.text(row, "fld_school_id")), "school_name");
        put(out, "fld_staff_name", store.find("staff", "fld_staff_id", Store.text(row, "fld_staff_id")), "fld_staff_name");
        put(out, "session_year_name", store.find("session", "fld_session_id", Store.text(row, "fld_session_id")), "session_year_name");
        put(out, "class_name", store.find("class", "fld_class_id", Store.text(row, "fld_class_id")), "class_name");
        put(out, "section_name", store.find("section", "fld_section_id", Store.text(row, "fld_section_id")), "section_name");
        put(out, "subject_name", store.find("subject", "fld_subject_id", Store.text(row, "fld_subject_id")), "subject_name");
        out.addProperty("fld_start_date", shownDate(Store.text(row, "fld_start_date")));
        out.addProperty("fld_end_date", shownDate(Store.text(row, "fld_end_date")));
        out.addProperty("status", Functions.number(Store.text(row, "status")) == 1 ? "ACTIVE" : "DEACTIVE");
        return out;
    }

    private static void put(JsonObject out, String key, JsonObject from, String column) {
        out.addProperty(key, Functions.orEmpty(Store.text(from, column)));
    }

    private static Reply assignments(Store store, String key, String value) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where("assignment", Collections.singletonMap(key, Functions.orEmpty(value)))) {
            data.add(shownAssignment(store, row));
        }
        return Reply.ok("Assignment List", data);
    }

    /** STUDENT_LIST_ATTEND_STAFF_ASSIGNMENT {assignment_id}: the students who marked it, with their mark. */
    private static Reply attendants(JsonObject request, Store store) {
        JsonObject assignment = store.find("assignment", "assignment_id", Store.text(request, "assignment_id"));
        JsonArray data = new JsonArray();
        for (JsonObject mark : store.where("assignment_status", Collections.singletonMap("assignment_id", Functions.orEmpty(Store.text(request, "assignment_id"))))) {
            JsonObject out = new JsonObject();
            put(out, "fld_student_name", store.find("student", "fld_student_id", Store.text(mark, "fld_student_id")), "fld_studentName");
            put(out, "fld_assignment_title", assignment, "fld_assignment_title");
            out.addProperty("student_status", studentStatus(mark));
            out.addProperty("staff_status", "Pending");
            put(out, "created", mark, "created");
            put(out, "updated", mark, "updated");
            data.add(out);
        }
        return Reply.ok("Attendant List", data);
    }

    private static String studentStatus(JsonObject mark) {
        return mark == null ? "Open" : Functions.number(Store.text(mark, "student_status")) == 1 ? "Complete" : "Incomplete";
    }

    /** The student's mark on an assignment, or null. */
    private static JsonObject mark(Store store, String assignmentId, JsonObject student) {
        for (JsonObject m : store.where("assignment_status", Collections.singletonMap("assignment_id", Functions.orEmpty(assignmentId)))) {
            if (Functions.orEmpty(Store.text(m, "fld_student_id")).equals(Store.text(student, "fld_student_id"))) {
                return m;
            }
        }
        return null;
    }

    /** GetStudentAssignmentList {student_id (the student's user code, or the child's student id)}: the active assignments of the student's class section. */
    private static Reply studentAssignments(JsonObject request, Store store) {
        JsonObject student = RequestFunctions.student(store, Store.text(request, "student_id"));
        if (student == null) {
            return Reply.error(404, "No student with student_id " + Store.text(request, "student_id"));
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows("assignment")) {
            if (Functions.number(Store.text(row, "status")) == 1 && Functions.orEmpty(Store.text(row, "fld_class_id")).equals(Store.text(student, "fld_class_id"))
                    && Functions.orEmpty(Store.text(row, "fld_section_id")).equals(Store.text(student, "fld_section_id"))) {
                JsonObject out = shownAssignment(store, row);
                out.addProperty("status", studentStatus(mark(store, Store.text(row, "assignment_id"), student)));
                data.add(out);
            }
        }
        return Reply.ok("Assignment List", data);
    }

    /**
     * GetStudentAssignmentDetails {Assignment_id}: status the student's stored mark (Complete or
     * Incomplete; the request names only the assignment, so the mark stored on it), else "Open"
     * while the assignment is active (it can be marked), else "Closed".
     */
    private static Reply studentAssignment(JsonObject request, Store store) {
        JsonObject row = store.find("assignment", "assignment_id", Store.text(request, "Assignment_id"));
        if (row == null) {
            return Reply.error(404, "No assignment with Assignment_id " + Store.text(request, "Assignment_id"));
        }
        JsonObject out = shownAssignment(store, row);
        JsonObject mark = store.find("assignment_status", "assignment_id", Store.text(row, "assignment_id"));
        out.addProperty("status", mark != null ? studentStatus(mark) : Functions.number(Store.text(row, "status")) == 1 ? "Open" : "Closed");
        JsonArray data = new JsonArray();
        data.add(out);
        return Reply.ok("Assignment Details", data);
    }

    /** UpdateAssignmentStatusByStudent {assignment_id, student_id (user code), student_status 1 / 2}. */
    private static Reply markAssignment(JsonObject request, Store store) {
        JsonObject student = RequestFunctions.student(store, Store.text(request, "student_id"));
        if (student == null || store.find("assignment", "assignment_id", Store.text(request, "assignment_id")) == null) {
            return Reply.error(404, "No such student or assignment");
        }
        JsonObject mark = mark(store, Store.text(request, "assignment_id"), student);
        if (mark == null) {
            mark = new JsonObject();
            mark.add("assignment_id", request.get("assignment_id"));
            mark.add("fld_student_id", student.get("fld_student_id"));
            mark.addProperty("created", RequestFunctions.now());
            store.insert("assignment_status", "assignment_status_id", mark);
        }
        mark.add("student_status", request.get("student_status"));
        mark.addProperty("updated", RequestFunctions.now());
        return Reply.ok("Assignment Status Updated Successfully", new JsonPrimitive("Assignment Status Updated Successfully"));
    }

    // ---------------------------------------------------------------- study packages

    /** ADD_LMS_STAFF {package_name, medium_id, fld_subject_id, fld_section_id, fld_class_id, fld_session_id, staff_id (user code), fld_school_id, ddlStatus}. */
    private static Reply addPackage(JsonObject request, Store store) {
        JsonObject row = request.deepCopy();
        row.remove("FunctionName");
        row.addProperty("created", RequestFunctions.now().substring(0, 10));
        store.insert("lms_package", "lms_id", row);
        return Reply.ok("Package created Successfully.", new JsonPrimitive("Package created Successfully."));
    }

    private static JsonObject shownPackage(Store store, JsonObject row) {
        JsonObject out = row.deepCopy();
        put(out, "school_name", store.find("school", "fld_school_id", Store.text(row, "fld_school_id")), "school_name");
        put(out, "session_year_name", store.find("session", "fld_session_id", Store.text(row, "fld_session_id")), "session_year_name");
        put(out, "class_name", store.find("class", "fld_class_id", Store.text(row, "fld_class_id")), "class_name");
        put(out, "subject_name", store.find("subject", "fld_subject_id", Store.text(row, "fld_subject_id")), "subject_name");
        out.addProperty("ddlStatus", Functions.number(Store.text(row, "ddlStatus")) == 1 ? "Active" : "Inactive");
        return out;
    }

    /** LMS_STAFF_LIST {staff_id (user code)}: the packages that user added. */
    private static Reply staffPackages(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where("lms_package", Collections.singletonMap("staff_id", Functions.orEmpty(Store.text(request, "staff_id"))))) {
            data.add(shownPackage(store, row));
        }
        return Reply.ok("Package List", data);
    }

    /** GetLMS_Student_List / StudentContentList: the active packages of the student's class section. */
    private static Reply studentPackages(Store store, String studentId) {
        JsonObject student = RequestFunctions.student(store, studentId);
        if (student == null) {
            return Reply.error(404, "No student with id " + studentId);
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows("lms_package")) {
            if (Functions.number(Store.text(row, "ddlStatus")) == 1 && Functions.orEmpty(Store.text(row, "fld_class_id")).equals(Store.text(student, "fld_class_id"))
                    && Functions.orEmpty(Store.text(row, "fld_section_id")).equals(Store.text(student, "fld_section_id"))) {
                data.add(shownPackage(store, row));
            }
        }
        return Reply.ok("Package List", data);
    }

    /** GetLMS_Student_PackageName_View {lms_id}: the package's name. */
    private static Reply packageName(JsonObject request, Store store) {
        JsonObject row = store.find("lms_package", "lms_id", Store.text(request, "lms_id"));
        if (row == null) {
            return Reply.error(404, "No package with lms_id " + Store.text(request, "lms_id"));
        }
        JsonObject out = new JsonObject();
        out.add("package_name", row.get("package_name"));
        JsonArray data = new JsonArray();
        data.add(out);
        return Reply.ok("Package Name", data);
    }
}

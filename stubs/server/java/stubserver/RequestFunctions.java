// Part of the stand-in for the school's server (the real one cannot be had).
// Certificates, complaints and queries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Tables: transfer_certificate and character_certificate (a parent's request for a child),
 * experience_certificate (a teacher's request; certificate_type is seeded), student_complaint
 * (a teacher's or admin's complaint about a student), parent_complaint (a parent's complaint
 * about a subject's teacher), student_query (a student's query on a subject). Flags are stored
 * as 0 (open / pending) or 1 (closed / approved); lists whose models read text get the words.
 * Students are named by fld_student_id, or by their user code where the student's own screens
 * send it; a complaint's subject_teacher_id is the complainer's user code, fld_teacher_id and a
 * subject's fld_staff_id are staff ids.
 */
final class RequestFunctions {

    private static final String NO_ANSWER_TIME = "0000-00-00 00:00:00";

    private RequestFunctions() {
    }

    static void register(Functions f) {
        // Transfer and character certificates
        f.handler("RequestTransferCertificate", (r, s) -> requestCertificate(r, s, "transfer_certificate", "Transfer Certificate Requested Successfully"));
        f.handler("RequestCharacterCertificate", (r, s) -> requestCertificate(r, s, "character_certificate", "Character Certificate Requested Successfully"));
        f.handler("TransferCertificateList", (r, s) -> certificateList(s, "transfer_certificate", "Parent_Code", Store.text(r, "Parent_Code")));
        f.handler("CharacterCertificateList", (r, s) -> certificateList(s, "character_certificate", "Parent_Code", Store.text(r, "Parent_Code")));
        f.handler("ManageTCList", (r, s) -> certificateList(s, "transfer_certificate", "fld_school_id", Store.text(r, "School_ID")));
        f.handler("ManageCCList", (r, s) -> certificateList(s, "character_certificate", "fld_school_id", Store.text(r, "School_ID")));
        f.handler("ManageTCDetails", (r, s) -> certificateDetails(r, s, "transfer_certificate"));
        f.handler("ManageCCDetails", (r, s) -> certificateDetails(r, s, "character_certificate"));
        // Experience certificates
        f.op("GetCertificateList", "certificate_type", Functions.LIST, "certificate_id", "Certificate List");
        f.handler("AddTeacherExpCetificateRequest", RequestFunctions::requestExperienceCertificate);
        f.handler("ShowTeacherExpCetificateRequestList", (r, s) -> experienceCertificates(s, "fld_staff_id", Store.text(r, "fld_staff_id")));
        f.handler("ManageExperienceCertificate", (r, s) -> experienceCertificates(s, "fld_school_id", Store.text(r, "fld_school_id")));
        f.handler("ApproveExperienceCertificateRequest", RequestFunctions::approveExperienceCertificate);
        // Complaints about students
        f.handler("AddComplaintByTeacher", RequestFunctions::addStudentComplaint);
        f.handler("ViewStudentComplaintByStaffInSchoolAdmin", (r, s) -> complaints(s, "student_complaint", "fld_school_id", Store.text(r, "fld_school_id"), false));
        f.handler("GetComplaintsByTeacherList", (r, s) -> complaints(s, "student_complaint", "subject_teacher_id", Store.text(r, "TeacherId"), true));
        f.handler("ViewComplaintsByTeacher", (r, s) -> complaint(r, s, "student_complaint", false));
        f.handler("GetStudentComplaintsByTeacherAnsByParent", (r, s) -> complaints(s, "student_complaint", "fld_parent_user_code", Store.text(r, "ParentId"), true));
        f.handler("ViewStudentComplaintsByTeacherAnsByParent", (r, s) -> complaint(r, s, "student_complaint", true));
        // Parents' complaints about teachers
        f.handler("GetQuerySubjectList", RequestFunctions::studentSubjects);
        f.handler("AddTeacherComplaintsByParent", RequestFunctions::addParentComplaint);
        f.handler("TeacherComplaintsByParentList", (r, s) -> complaints(s, "parent_complaint", "fld_parent_user_code", Store.text(r, "ParentId"), true));
        f.handler("TeacherComplaintByParentInSchoolAdmin", (r, s) -> complaints(s, "parent_complaint", "fld_school_id", Store.text(r, "fld_school_id"), true));
        f.handler("ViewTeacherComplaintByParentInSchoolAdmin", (r, s) -> complaint(r, s, "parent_complaint", true));
        // Students' queries
        f.handler("AddQueryStudent", RequestFunctions::addQuery);
        f.handler("GetQueryList", (r, s) -> queries(s, "fld_student_id", Store.text(student(s, Store.text(r, "student_id")), "fld_student_id"), false));
        f.handler("ViewQueryStudent", (r, s) -> query(r, s, "query_id", false));
        f.handler("GetStudentQueryAndDoubtList", (r, s) -> queries(s, "teacher_user_code", Store.text(r, "TeacherId"), true));
        f.handler("ViewStudentQueryAndDoubtList", (r, s) -> query(r, s, "query_id", false));
        f.handler("ReplyByTeacherForStudentQueryAndDoubt", RequestFunctions::replyToQuery);
        f.handler("ViewQueryParentList", (r, s) -> queries(s, "fld_parent_user_code", Store.text(r, "Parent_Code"), false));
        f.handler("ViewQueryParentDetails", (r, s) -> query(r, s, "Query_Id", true));
        f.handler("ListQDSectionInSchoolAdmin", (r, s) -> queries(s, "fld_school_id", Store.text(r, "fld_school_id"), true));
    }

    // ---------------------------------------------------------------- shared look-ups

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The student row by fld_student_id, or by the user code the student's own screens send. */
    static JsonObject student(Store store, String id) {
        JsonObject row = store.find("student", "fld_user_code", id);
        return row != null ? row : store.find("student", "fld_student_id", id);
    }

    /** The staff row of a user code (what a teacher's own screens send as their id). */
    static JsonObject staff(Store store, String userCode) {
        return store.find("staff", "fld_user_code", userCode);
    }

    private static void put(JsonObject row, String key, String value) {
        row.addProperty(key, Functions.orEmpty(value));
    }

    /** A copy of the row with the names the screens show: student, class, section, subject, teacher, school. */
    static JsonObject named(Store store, JsonObject row, int sno) {
        JsonObject out = row.deepCopy();
        JsonObject student = store.find("student", "fld_student_id", Store.text(row, "fld_student_id"));
        JsonObject subject = store.find("subject", "fld_subject_id", Store.text(row, "fld_subject_id"));
        put(out, "fld_studentName", Store.text(student, "fld_studentName"));
        put(out, "class_name", Store.text(store.find("class", "fld_class_id", Store.text(student, "fld_class_id")), "class_name"));
        put(out, "section_name", Store.text(store.find("section", "fld_section_id", Store.text(student, "fld_section_id")), "section_name"));
        put(out, "subject_name", Store.text(subject, "subject_name"));
        JsonObject teacher = row.has("subject_teacher_id") ? staff(store, Store.text(row, "subject_teacher_id")) : store.find("staff", "fld_staff_id",
                row.has("fld_teacher_id") ? Store.text(row, "fld_teacher_id") : Store.text(subject, "fld_staff_id"));
        put(out, "fld_staff_name", Store.text(teacher, "fld_staff_name"));
        put(out, "school_name", Store.text(store.find("school", "fld_school_id", Store.text(row, "fld_school_id")), "school_name"));
        out.addProperty("sno", sno);
        return out;
    }

    private static JsonArray array(JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        return a;
    }

    // ---------------------------------------------------------------- certificates

    /** RequestTransferCertificate / RequestCharacterCertificate {Student_Id, Parent_Code, Description, Reason, Status}. */
    private static Reply requestCertificate(JsonObject request, Store store, String table, String text) {
        JsonObject student = store.find("student", "fld_student_id", Store.text(request, "Student_Id"));
        if (student == null) {
            return Reply.error(404, "No student with Student_Id " + Store.text(request, "Student_Id"));
        }
        JsonObject row = new JsonObject();
        row.add("fld_student_id", student.get("fld_student_id"));
        row.add("fld_school_id", student.get("fld_school_id"));
        put(row, "Parent_Code", Store.text(request, "Parent_Code"));
        put(row, "description", Store.text(request, "Description"));
        put(row, "reason", Store.text(request, "Reason"));
        put(row, "status_code", Store.text(request, "Status"));
        put(row, "created", now().substring(0, 10));
        put(row, "fld_status_name", "Pending");
        put(row, "file_name", "");
        store.insert(table, "certificate_request_id", row);
        return Reply.ok(text, new JsonPrimitive(text));
    }

    /** The requests of a parent (Parent_Code) or of a school, with the child's and father's names and the statuses. */
    private static Reply certificateList(Store store, String table, String key, String value) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where(table, Collections.singletonMap(key, Functions.orEmpty(value)))) {
            JsonObject out = named(store, row, data.size() + 1);
            JsonObject student = store.find("student", "fld_student_id", Store.text(row, "fld_student_id"));
            out.add("Student_ID", row.get("fld_student_id"));
            put(out, "fld_student_name", Store.text(student, "fld_studentName"));
            put(out, "fld_father_name", Store.text(student, "fld_father_name"));
            put(out, "status", Store.text(row, "status_code"));
            put(out, "status_name", Store.text(store.find("status", "status_code", Store.text(row, "status_code")), "status_name"));
            data.add(out);
        }
        return Reply.ok("Certificate List", data);
    }

    /** ManageTCDetails / ManageCCDetails {Student_ID}: the student's details with the latest request's reason. */
    private static Reply certificateDetails(JsonObject request, Store store, String table) {
        String studentId = Store.text(request, "Student_ID");
        List<JsonObject> requests = store.where(table, Collections.singletonMap("fld_student_id", Functions.orEmpty(studentId)));
        JsonObject student = store.find("student", "fld_student_id", studentId);
        if (student == null || requests.isEmpty()) {
            return Reply.error(404, "No certificate request for Student_ID " + studentId);
        }
        JsonObject out = named(store, student, 1);
        JsonObject latest = requests.get(requests.size() - 1);
        out.add("reason", latest.get("reason"));
        out.add("description", latest.get("description"));
        return Reply.ok("Certificate Details", array(out));
    }

    /** AddTeacherExpCetificateRequest {fld_staff_id (user code), fld_school_id, certificate_id, requestindetail}. */
    private static Reply requestExperienceCertificate(JsonObject request, Store store) {
        JsonObject staff = staff(store, Store.text(request, "fld_staff_id"));
        JsonObject type = store.find("certificate_type", "certificate_id", Store.text(request, "certificate_id"));
        if (staff == null || type == null) {
            return Reply.error(404, staff == null ? "No staff with fld_staff_id " + Store.text(request, "fld_staff_id")
                    : "No certificate with certificate_id " + Store.text(request, "certificate_id"));
        }
        JsonObject row = new JsonObject();
        row.add("fld_staff_id", staff.get("fld_staff_id"));
        row.add("fld_school_id", staff.get("fld_school_id"));
        row.add("certificate_id", type.get("certificate_id"));
        put(row, "requestindetail", Store.text(request, "requestindetail"));
        put(row, "request_time", now());
        put(row, "request_answer_time", "");
        row.addProperty("requestflag", 0);
        put(row, "file_name", "");
        put(row, "device_platform", "App");
        store.insert("experience_certificate", "request_id", row);
        return Reply.ok("Successfully Added", new JsonPrimitive("Successfully Added"));
    }

    /** A teacher's requests (fld_staff_id: their user code) or a school's, with the certificate's and teacher's names and the status. */
    private static Reply experienceCertificates(Store store, String key, String value) {
        if (key.equals("fld_staff_id")) {
            value = Store.text(staff(store, value), "fld_staff_id");
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where("experience_certificate", Collections.singletonMap(key, Functions.orEmpty(value)))) {
            JsonObject out = row.deepCopy();
            String status = Functions.number(Store.text(row, "requestflag")) == 1 ? "Approved" : "Pending";
            put(out, "requestflagStatus", status);
            put(out, "request_status", status);
            put(out, "Certificate_Name", Store.text(store.find("certificate_type", "certificate_id", Store.text(row, "certificate_id")), "certificate_name"));
            put(out, "fld_staff_name", Store.text(store.find("staff", "fld_staff_id", Store.text(row, "fld_staff_id")), "fld_staff_name"));
            put(out, "PDF", Store.text(row, "file_name"));
            put(out, "button_name", Store.text(row, "file_name"));
            data.add(out);
        }
        return Reply.ok("Experience Certificate List", data);
    }

    /** ApproveExperienceCertificateRequest {request_id}: marks the request approved now. */
    private static Reply approveExperienceCertificate(JsonObject request, Store store) {
        JsonObject row = store.find("experience_certificate", "request_id", Store.text(request, "request_id"));
        if (row == null) {
            return Reply.error(404, "No request with request_id " + Store.text(request, "request_id"));
        }
        row.addProperty("requestflag", 1);
        put(row, "request_answer_time", now());
        return Reply.ok("Request Approved Successfully.", new JsonPrimitive("Request Approved Successfully."));
    }

    // ---------------------------------------------------------------- subjects for complaints and queries

    /** GetQuerySubjectList {student_id}: the subjects of the student's class, with each subject's teacher (staff id). */
    private static Reply studentSubjects(JsonObject request, Store store) {
        JsonObject student = student(store, Store.text(request, "student_id"));
        if (student == null) {
            return Reply.error(404, "No student with student_id " + Store.text(request, "student_id"));
        }
        JsonArray data = new JsonArray();
        for (JsonObject subject : store.rows("subject")) {
            if (same(subject, "fld_school_id", student, "fld_school_id") && same(subject, "fld_session_id", student, "fld_session_id")
                    && same(subject, "fld_class_id", student, "fld_class_id")) {
                JsonObject out = new JsonObject();
                out.add("subject_id", subject.get("fld_subject_id"));
                out.add("subject_name", subject.get("subject_name"));
                out.add("fld_session_id", subject.get("fld_session_id"));
                out.add("fld_teacher_id", subject.get("fld_staff_id"));
                data.add(out);
            }
        }
        return Reply.ok("Subject List", data);
    }

    private static boolean same(JsonObject row, String key, JsonObject other, String otherKey) {
        String value = Store.text(row, key);
        return value != null && value.equals(Store.text(other, otherKey));
    }

    // ---------------------------------------------------------------- complaints

    private static JsonObject newComplaint(JsonObject student, String text) {
        JsonObject row = new JsonObject();
        row.add("fld_school_id", student.get("fld_school_id"));
        row.add("fld_student_id", student.get("fld_student_id"));
        row.add("fld_parent_user_code", student.get("fld_parent_user_code"));
        put(row, "complaintindetail", text);
        put(row, "complaint_time", now());
        put(row, "complaintreplyindetail", "");
        row.addProperty("complaintreplyby_roll", 0);
        row.addProperty("complaintreplyby_id", 0);
        put(row, "complaint_answer_time", NO_ANSWER_TIME);
        row.addProperty("complaintflag", 0);
        row.addProperty("status", 1);
        put(row, "device_platform", "App");
        put(row, "field_updatedOn", now());
        return row;
    }

    /** AddComplaintByTeacher {school_id, session_id, student_id, subject_id, teacher_id (user code), complaintindetail}. */
    private static Reply addStudentComplaint(JsonObject request, Store store) {
        JsonObject student = store.find("student", "fld_student_id", Store.text(request, "student_id"));
        if (student == null) {
            return Reply.error(404, "No student with student_id " + Store.text(request, "student_id"));
        }
        JsonObject row = newComplaint(student, Store.text(request, "complaintindetail"));
        row.add("fld_session_id", request.get("session_id"));
        row.add("fld_subject_id", request.get("subject_id"));
        row.add("subject_teacher_id", request.get("teacher_id"));
        store.insert("student_complaint", "complaint_id", row);
        return Reply.ok("Complaint Added Successfully.", new JsonPrimitive("Complaint Added Successfully."));
    }

    /** AddTeacherComplaintsByParent {fld_school_id, fld_session_id, fld_student_id, fld_subject_id, fld_teacher_id (staff id), complaintindetail}. */
    private static Reply addParentComplaint(JsonObject request, Store store) {
        JsonObject student = store.find("student", "fld_student_id", Store.text(request, "fld_student_id"));
        if (student == null) {
            return Reply.error(404, "No student with fld_student_id " + Store.text(request, "fld_student_id"));
        }
        JsonObject row = newComplaint(student, Store.text(request, "complaintindetail"));
        row.add("fld_session_id", request.get("fld_session_id"));
        row.add("fld_subject_id", request.get("fld_subject_id"));
        row.add("fld_teacher_id", request.get("fld_teacher_id"));
        store.insert("parent_complaint", "complaint_id", row);
        return Reply.ok("Successfully Added", new JsonPrimitive("Successfully Added"));
    }

    /** A complaint as the screens show it; flagText: complaintflag as "Open" / "Close" for models that read text. */
    private static JsonObject shownComplaint(Store store, JsonObject row, int sno, boolean flagText) {
        JsonObject out = named(store, row, sno);
        if (flagText) {
            put(out, "complaintflag", Functions.number(Store.text(row, "complaintflag")) == 1 ? "Close" : "Open");
        }
        return out;
    }

    private static Reply complaints(Store store, String table, String key, String value, boolean flagText) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where(table, Collections.singletonMap(key, Functions.orEmpty(value)))) {
            data.add(shownComplaint(store, row, data.size() + 1, flagText));
        }
        return Reply.ok("Complaint List", data);
    }

    /** One complaint by complaint_id; asList: the screens that read data as a list (and the flag as text). */
    private static Reply complaint(JsonObject request, Store store, String table, boolean asList) {
        JsonObject row = store.find(table, "complaint_id", Store.text(request, "complaint_id"));
        if (row == null) {
            return Reply.error(404, "No complaint with complaint_id " + Store.text(request, "complaint_id"));
        }
        JsonObject out = shownComplaint(store, row, 1, asList);
        return Reply.ok("Complaint Details", asList ? array(out) : out);
    }

    // ---------------------------------------------------------------- queries

    /** AddQueryStudent {student_id (the student's user code), school_code, queryindetail, subject_id}. */
    private static Reply addQuery(JsonObject request, Store store) {
        JsonObject student = student(store, Store.text(request, "student_id"));
        JsonObject subject = store.find("subject", "fld_subject_id", Store.text(request, "subject_id"));
        if (student == null || subject == null) {
            return Reply.error(404, student == null ? "No student with student_id " + Store.text(request, "student_id")
                    : "No subject with subject_id " + Store.text(request, "subject_id"));
        }
        JsonObject row = new JsonObject();
        row.add("fld_school_id", student.get("fld_school_id"));
        row.add("fld_session_id", student.get("fld_session_id"));
        row.add("fld_student_id", student.get("fld_student_id"));
        row.add("fld_parent_user_code", student.get("fld_parent_user_code"));
        row.add("fld_subject_id", subject.get("fld_subject_id"));
        put(row, "teacher_user_code", Store.text(store.find("staff", "fld_staff_id", Store.text(subject, "fld_staff_id")), "fld_user_code"));
        put(row, "queryindetail", Store.text(request, "queryindetail"));
        put(row, "queryansindetail", "");
        put(row, "query_question_time", now());
        put(row, "query_answer_time", NO_ANSWER_TIME);
        row.addProperty("queryflag", 0);
        put(row, "field_updatedOn", now());
        store.insert("student_query", "query_id", row);
        return Reply.ok("Query Added Successfully", null);
    }

    /** Queries matching key = value; flagText: queryflag as "Open" / "Close", with the teacher's reply button flag. */
    private static Reply queries(Store store, String key, String value, boolean flagText) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.where("student_query", Collections.singletonMap(key, Functions.orEmpty(value)))) {
            JsonObject out = named(store, row, data.size() + 1);
            boolean answered = Functions.number(Store.text(row, "queryflag")) == 1;
            if (flagText) {
                put(out, "queryflag", answered ? "Close" : "Open");
            }
            put(out, "queryButtonflag", answered ? "ButtonView" : "ButtonReply");
            data.add(out);
        }
        return Reply.ok("Query List", data);
    }

    /** One query by its id (under idKey); asList: the screens that read data as a list. */
    private static Reply query(JsonObject request, Store store, String idKey, boolean asList) {
        JsonObject row = store.find("student_query", "query_id", Store.text(request, idKey));
        if (row == null) {
            return Reply.error(404, "No query with query_id " + Store.text(request, idKey));
        }
        JsonObject out = named(store, row, 1);
        return Reply.ok("Query Details", asList ? array(out) : out);
    }

    /** ReplyByTeacherForStudentQueryAndDoubt {query_id, queryansindetail}: answers and closes the query. */
    private static Reply replyToQuery(JsonObject request, Store store) {
        JsonObject row = store.find("student_query", "query_id", Store.text(request, "query_id"));
        if (row == null) {
            return Reply.error(404, "No query with query_id " + Store.text(request, "query_id"));
        }
        put(row, "queryansindetail", Store.text(request, "queryansindetail"));
        put(row, "query_answer_time", now());
        row.addProperty("queryflag", 1);
        put(row, "field_updatedOn", now());
        return Reply.ok("Query Replied Successfully", new JsonPrimitive("Query Replied Successfully"));
    }
}

// Part of the stand-in for the school's server (the real one cannot be had).
// Dashboards' details, profiles, ID cards, attendance, time table, birthdays, SMS logs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ProfileFunctions {

    private ProfileFunctions() {
    }

    static void register(Functions f) {
        f.handler("StudentSyllabusInStudentLogin", ProfileFunctions::syllabus);
        f.handler("GetStudentProfile", ProfileFunctions::studentProfile);
        f.handler("GetAttendanceList", (request, store) -> attendance(store, student(store, Store.text(request, "student_id"))));
        f.handler("ViewStudentIDCard", ProfileFunctions::studentIdCard);
        f.handler("StudentTimeTableOneViewReportInStudentLogin", ProfileFunctions::timeTable);
        f.handler("ViewParentDetails", ProfileFunctions::parentDetails);
        f.handler("ViewChildDetails", ProfileFunctions::childDetails);
        f.handler("ViewChildAttendance", (request, store) -> attendance(store, store.find("student", "fld_student_id", Store.text(request, "Student_Id"))));
        f.op("ViewStudentListByParent", "student", Functions.LIST, "fld_student_id", "Student List")
                .rename("Parent_Code", "fld_parent_user_code").filter("fld_parent_user_code");
        f.handler("ViewTeacherDetail", ProfileFunctions::teacherDetail);
        f.handler("ViewStaffIDCard", ProfileFunctions::staffIdCard);
        f.handler("SMSLogsSchooladmin", ProfileFunctions::smsLogDays);
        f.handler("SMSLogsListSchooladmin", ProfileFunctions::smsLogsOfDay);
    }

    /** The student row of a student user (the screens send the login's User_Code as the student id). */
    private static JsonObject student(Store store, String userCode) {
        return store.find("student", "fld_user_code", userCode);
    }

    /** A copy of the student row with its class, section, session and school names. */
    private static JsonObject withNames(Store store, JsonObject student) {
        JsonObject row = student.deepCopy();
        row.addProperty("fld_student_name", Store.text(student, "fld_studentName"));
        row.addProperty("class_name", Store.text(store.find("class", "fld_class_id", Store.text(student, "fld_class_id")), "class_name"));
        row.addProperty("section_name", Store.text(store.find("section", "fld_section_id", Store.text(student, "fld_section_id")), "section_name"));
        row.addProperty("session_year_name", Store.text(store.find("session", "fld_session_id", Store.text(student, "fld_session_id")), "session_year_name"));
        row.addProperty("school_name", Store.text(store.find("school", "fld_school_id", Store.text(student, "fld_school_id")), "school_name"));
        return row;
    }

    private static Reply list(String message, JsonArray data) {
        return Reply.ok(message, data).orNone();
    }

    /** StudentSyllabusInStudentLogin {fld_student_id, fld_school_id}: the syllabus rows of the student's class. */
    private static Reply syllabus(JsonObject request, Store store) {
        JsonObject student = student(store, Store.text(request, "fld_student_id"));
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows("syllabus")) {
            if (student != null && Store.text(student, "fld_class_id").equals(Store.text(row, "fld_class_id"))
                    && Store.text(student, "fld_school_id").equals(Store.text(row, "fld_school_id"))) {
                data.add(row);
            }
        }
        return list("Syllabus", data);
    }

    /**
     * GetStudentProfile {User_Code}: the student row with the user's login details and the names
     * of class, section and session, and the parents' qualifications and occupation under the
     * model's keys. The tabs call toString() or compare with 0 on the number
     * fields, so those absent from the row are sent as 0.
     */
    private static Reply studentProfile(JsonObject request, Store store) {
        String userCode = Store.text(request, "User_Code");
        JsonObject student = student(store, userCode);
        if (student == null) {
            return Reply.error(404, "No student with User_Code " + userCode);
        }
        JsonObject data = withNames(store, student);
        data.addProperty("current_class", Store.text(data, "class_name"));
        JsonObject user = store.find("users", "User_Code", userCode);
        for (String key : new String[] {"User_LoginId", "User_EmailId", "User_MobileNo"}) {
            data.addProperty(key, Store.text(user, key));
        }
        for (String key : new String[] {"fld_birth_certificate", "fld_caste_certificate", "fld_prev_school_marksheet",
                "fld_handicapped", "fld_present_zip_code", "fld_permanent_zip_code", "fld_father_age", "fld_mother_age"}) {
            data.addProperty(key, Functions.number(Store.text(data, key)));
        }
        for (String key : new String[] {"father_qualification", "father_occupation", "mother_qualification"}) {
            data.addProperty(key, Store.text(data, "fld_" + key));
        }
        return Reply.ok("Student Profile", data);
    }

    /**
     * GetAttendanceList, ViewChildAttendance: the student's student_attendance rows, latest first,
     * as attendance_day (yyyy-MM-dd) and present as marked (P, A, M or L).
     */
    private static Reply attendance(Store store, JsonObject student) {
        List<JsonObject> days = new ArrayList<JsonObject>();
        for (JsonObject row : store.rows("student_attendance")) {
            if (student != null && Store.text(student, "fld_student_id").equals(Store.text(row, "fld_student_id"))) {
                JsonObject day = new JsonObject();
                day.addProperty("attendance_day", Store.text(row, "att_date"));
                day.addProperty("present", SubjectFunctions.mark(row));
                day.addProperty("remark", Functions.orEmpty(Store.text(row, "remark")));
                days.add(day);
            }
        }
        days.sort((a, b) -> Store.text(b, "attendance_day").compareTo(Store.text(a, "attendance_day")));
        JsonArray data = new JsonArray();
        days.forEach(data::add);
        return list("Attendance List", data);
    }

    /** ViewStudentIDCard {student_id}: the student's card, with the file stored as fld_id_card. */
    private static Reply studentIdCard(JsonObject request, Store store) {
        JsonObject student = student(store, Store.text(request, "student_id"));
        JsonArray data = new JsonArray();
        if (student != null) {
            JsonObject card = withNames(store, student);
            card.addProperty("staff_id_card", Store.text(student, "fld_id_card"));
            data.add(card);
        }
        return list("Student ID Card", data);
    }

    /** StudentTimeTableOneViewReportInStudentLogin {fld_student_id, fld_school_id}: the timetable rows of the student's class and section. */
    private static Reply timeTable(JsonObject request, Store store) {
        JsonObject student = student(store, Store.text(request, "fld_student_id"));
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows("timetable")) {
            if (student != null && Store.text(student, "fld_class_id").equals(Store.text(row, "fld_class_id"))
                    && Store.text(student, "fld_section_id").equals(Store.text(row, "fld_section_id"))) {
                JsonObject period = withNames(store, student);
                for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                    period.add(e.getKey(), e.getValue());
                }
                JsonObject subject = store.find("subject", "fld_subject_id", Store.text(row, "fld_subject_id"));
                if (subject != null) {
                    period.addProperty("subject_name", Store.text(subject, "subject_name"));
                }
                period.addProperty("fld_staff_name", Store.text(store.find("staff", "fld_staff_id", Store.text(row, "fld_staff_id")), "fld_staff_name"));
                data.add(period);
            }
        }
        return list("Time Table", data);
    }

    /** ViewParentDetails {User_Code}: the parents' details kept on their child's student row. */
    private static Reply parentDetails(JsonObject request, Store store) {
        JsonObject child = store.find("student", "fld_parent_user_code", Store.text(request, "User_Code"));
        JsonArray data = new JsonArray();
        if (child != null) {
            JsonObject parent = child.deepCopy();
            parent.addProperty("fld_parent_master_code", Functions.number(Store.text(request, "User_Code")));
            data.add(parent);
        }
        return list("Parent Details", data);
    }

    /** ViewChildDetails {Parent_Code}: the parent's children with their class and section. */
    private static Reply childDetails(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject student : store.where("student", Collections.singletonMap("fld_parent_user_code", Functions.orEmpty(Store.text(request, "Parent_Code"))))) {
            data.add(withNames(store, student));
        }
        return list("Child Details", data);
    }

    /** ViewTeacherDetail {Parent_Code}: the staff row of that user (the screen sends the teacher's User_Code). */
    private static Reply teacherDetail(JsonObject request, Store store) {
        JsonObject staff = store.find("staff", "fld_user_code", Store.text(request, "Parent_Code"));
        JsonArray data = new JsonArray();
        if (staff != null) {
            data.add(staff);
        }
        return list("Teacher Detail", data);
    }

    /** ViewStaffIDCard {staff_id}: the teacher's card, with the school's active session and the file stored as fld_id_card. */
    private static Reply staffIdCard(JsonObject request, Store store) {
        JsonObject staff = store.find("staff", "fld_user_code", Store.text(request, "staff_id"));
        JsonArray data = new JsonArray();
        if (staff != null) {
            String school = Store.text(staff, "fld_school_id");
            JsonObject card = new JsonObject();
            card.addProperty("school_name", Store.text(store.find("school", "fld_school_id", school), "school_name"));
            for (JsonObject session : store.where("session", Collections.singletonMap("fld_school_id", school))) {
                if (Functions.number(Store.text(session, "status")) == 1) {
                    card.addProperty("session_year_name", Store.text(session, "session_year_name"));
                }
            }
            card.addProperty("fld_staff_name", Store.text(staff, "fld_staff_name"));
            card.addProperty("staff_id_card", Store.text(staff, "fld_id_card"));
            data.add(card);
        }
        return list("Staff ID Card", data);
    }

    /** SMSLogsSchooladmin {search_from, search_to, School_id}: per day in the range (yyyy-MM-dd, inclusive), how many SMS were sent. */
    private static Reply smsLogDays(JsonObject request, Store store) {
        String from = Functions.orEmpty(Store.text(request, "search_from"));
        String to = Functions.orEmpty(Store.text(request, "search_to"));
        Map<String, Integer> totals = new TreeMap<String, Integer>(Collections.reverseOrder());
        for (JsonObject sms : store.where("sms_log", Collections.singletonMap("fld_school_id", Functions.orEmpty(Store.text(request, "School_id"))))) {
            String created = Functions.orEmpty(Store.text(sms, "created"));
            String day = created.substring(0, Math.min(10, created.length()));
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                totals.merge(day, 1, Integer::sum);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> day : totals.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", day.getKey());
            row.addProperty("total", day.getValue());
            data.add(row);
        }
        return list("SMS Logs", data);
    }

    /** SMSLogsListSchooladmin {date, School_id}: the SMS sent that day. */
    private static Reply smsLogsOfDay(JsonObject request, Store store) {
        String day = Functions.orEmpty(Store.text(request, "date"));
        JsonArray data = new JsonArray();
        for (JsonObject sms : store.where("sms_log", Collections.singletonMap("fld_school_id", Functions.orEmpty(Store.text(request, "School_id"))))) {
            if (!day.isEmpty() && Functions.orEmpty(Store.text(sms, "created")).startsWith(day)) {
                data.add(sms);
            }
        }
        return list("SMS Logs List", data);
    }
}

// Part of the stand-in for the school's server (the real one cannot be had).
// Manage school (academic years, classes, sections, departments, staff types, holidays, staff, student lists, uploads, strength report).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SchoolFunctions {

    private SchoolFunctions() {
    }

    static void register(Functions f) {
        // The pickers of many screens: sessions, a session's classes, a class's sections, the two
        // statuses, the students of a section.
        f.handler("GetSessionList", SchoolFunctions::sessionList);
        f.handler("GetClassListBySessionID", SchoolFunctions::classList);
        f.handler("GetSecionListByClassID", SchoolFunctions::sectionList);
        f.op("FILL_STATUS_ALL", "status", Functions.LIST, "status_code", "Status List");
        f.op("FillStudentLIStMastertSchooladmin", "student", Functions.LIST, "fld_student_id", "Student List")
                .rename("School_id", "fld_school_id").rename("Session_id", "fld_session_id")
                .rename("Class_id", "fld_class_id").rename("Section_id", "fld_section_id")
                .filter("fld_school_id", "fld_session_id", "fld_class_id", "fld_section_id");

        // The year is picked from the session list; adding it to the school writes its dates,
        // display order and status on that session row.
        for (String name : new String[] {"AddSession", "UpdateSession"}) {
            f.op(name, "session", Functions.UPDATE, "fld_session_id", name.startsWith("Add") ? "Added Successfully." : "Updated Successfully.")
                    .rename("session_id", "fld_session_id").rename("school_id", "fld_school_id").rename("session_name", "session_year_name");
        }
        f.handler("GetAllSession", SchoolFunctions::academicYears);

        // Classes and sections, in the tables every group reads.
        f.op("AddClass", "class", Functions.ADD, "fld_class_id", "Added Successfully.")
                .rename("school_id", "fld_school_id").rename("session_id", "fld_session_id");
        f.op("UpdateClassDetail", "class", Functions.UPDATE, "fld_class_id", "Updated Successfully.")
                .rename("class_id", "fld_class_id").rename("school_id", "fld_school_id").rename("session_id", "fld_session_id");
        f.handler("GetAllClasses", (request, store) -> Reply.ok("Class List", rows(store, "class", request,
                "class_id", "fld_class_id", "session_id", "fld_session_id", "sort_order", "fld_class_id", "class_status", "status")));
        f.op("AddSection", "section", Functions.ADD, "fld_section_id", "Added Successfully.")
                .rename("school_id", "fld_school_id").rename("session_id", "fld_session_id").rename("class_id", "fld_class_id");
        f.op("UpdateSectionDetail", "section", Functions.UPDATE, "fld_section_id", "Updated Successfully.")
                .rename("section_id", "fld_section_id").rename("school_id", "fld_school_id")
                .rename("session_id", "fld_session_id").rename("class_id", "fld_class_id");
        f.handler("GetAllSection", (request, store) -> Reply.ok("Section List", rows(store, "section", request,
                "section_id", "fld_section_id", "class_id", "fld_class_id", "session_id", "fld_session_id",
                "sort_order", "fld_section_id", "section_status", "status")));

        // Departments and staff types (their delete screens expect the update text).
        f.op("addDepartment", "department", Functions.ADD, "department_code", "Added Successfully.");
        f.op("updateDepartment", "department", Functions.UPDATE, "department_code", "Updated Successfully.");
        f.op("deleteDepartment", "department", Functions.DELETE, "department_code", "Updated Successfully.");
        f.handler("GetAllDepartment", (request, store) -> Reply.ok("Department List", rows(store, "department", request)));
        f.op("addStaffType", "staff_type", Functions.ADD, "staff_type_id", "Added Successfully.");
        f.op("updateStaffType", "staff_type", Functions.UPDATE, "staff_type_id", "Updated Successfully.");
        f.op("deleteStaffType", "staff_type", Functions.DELETE, "staff_type_id", "Updated Successfully.");
        f.handler("GetAllStaffType", (request, store) -> Reply.ok("Staff Type List", rows(store, "staff_type", request)));

        // School holidays.
        f.op("addHolidaySchoolAdmin", "school_holiday", Functions.ADD, "id", "Holiday added successfully.");
        f.op("updateHolidaySchoolAdmin", "school_holiday", Functions.UPDATE, "id", "Holiday updated successfully.");
        f.op("deleteHolidaySchoolAdmin", "school_holiday", Functions.DELETE, "id", "Holiday deleted successfully.");
        f.handler("ViewHolidaySchoolAdmin", (request, store) -> Reply.ok("Holiday List", rows(store, "school_holiday", request,
                "fld_session_name", "session_year_name")));

        // Staff, student lists, uploads and the class-wise strength report.
        f.handler("GetAllStaff", (request, store) -> Reply.ok("Staff List", rows(store, "staff", request)));
        f.handler("GetRegisteredStudent", (request, store) -> students(request, store, "registered"));
        f.handler("pendingStudentList", (request, store) -> students(request, store, "pending"));
        f.handler("studentTCList", (request, store) -> students(request, store, "tc"));
        f.handler("studentBirthdayListAdmin", (request, store) -> students(request, store, "birthday").orNone());
        f.handler("classwiseStrengthReports", SchoolFunctions::classStrength);
        f.handler("School_Upload_Update", SchoolFunctions::uploadDocs);
        f.handler("School_Upload_DocList", SchoolFunctions::docList);
    }

    /** The school a request is about: the screens name it school_id, fld_school_id or School_id. */
    private static String school(JsonObject request) {
        for (String key : new String[] {"fld_school_id", "school_id", "School_id"}) {
            if (Store.text(request, key) != null) {
                return Store.text(request, key);
            }
        }
        return null;
    }

    private static List<JsonObject> ofSchool(Store store, String table, JsonObject request) {
        Map<String, String> filter = new LinkedHashMap<String, String>();
        if (school(request) != null) {
            filter.put("fld_school_id", school(request));
        }
        return store.where(table, filter);
    }

    private static String name(Store store, String table, String idKey, JsonObject row, String nameKey) {
        return Functions.orEmpty(Store.text(store.find(table, idKey, Store.text(row, idKey)), nameKey));
    }

    /**
     * Copies of the school's rows of a table, with the names of their school, session, class and
     * section, and each pair of extra keys as (reply key, stored key); a status key whose stored
     * value is 1 or 2 reads "Active" or "Inactive".
     */
    private static JsonArray rows(Store store, String table, JsonObject request, String... pairs) {
        JsonArray data = new JsonArray();
        for (JsonObject row : ofSchool(store, table, request)) {
            data.add(named(store, row, pairs));
        }
        return data;
    }

    private static JsonObject named(Store store, JsonObject row, String... pairs) {
        JsonObject copy = row.deepCopy();
        copy.addProperty("school_name", name(store, "school", "fld_school_id", row, "school_name"));
        copy.addProperty("session_year_name", name(store, "session", "fld_session_id", row, "session_year_name"));
        copy.addProperty("class_name", name(store, "class", "fld_class_id", row, "class_name"));
        copy.addProperty("section_name", name(store, "section", "fld_section_id", row, "section_name"));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            copy.add(pairs[i], pairs[i].endsWith("_status") ? new JsonPrimitive(Functions.number(Store.text(copy, pairs[i + 1])) == 1 ? "Active" : "Inactive")
                    : copy.get(pairs[i + 1]));
        }
        return copy;
    }

    /** GetSessionList {fld_school_id}: the school's sessions as {id, session_year_name}. */
    private static Reply sessionList(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject row : ofSchool(store, "session", request)) {
            JsonObject item = new JsonObject();
            item.add("id", row.get("fld_session_id"));
            item.add("session_year_name", row.get("session_year_name"));
            data.add(item);
        }
        return Reply.ok("Session List", data);
    }

    /** GetClassListBySessionID {fld_school_id, fld_session_id}: that session's classes as {id, class_name}. */
    private static Reply classList(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject row : ofSchool(store, "class", request)) {
            if (String.valueOf(Store.text(request, "fld_session_id")).equals(Store.text(row, "fld_session_id"))) {
                JsonObject item = new JsonObject();
                item.add("id", row.get("fld_class_id"));
                item.add("class_name", row.get("class_name"));
                data.add(item);
            }
        }
        return Reply.ok("Class List", data);
    }

    /** GetSecionListByClassID {class_id}: that class's sections as {id, section_name}. */
    private static Reply sectionList(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows("section")) {
            if (String.valueOf(Store.text(request, "class_id")).equals(Store.text(row, "fld_class_id"))) {
                JsonObject item = new JsonObject();
                item.add("id", row.get("fld_section_id"));
                item.add("section_name", row.get("section_name"));
                data.add(item);
            }
        }
        return Reply.ok("Section List", data);
    }

    /**
     * GetAllSession {school_id}: the sessions the school has added as academic years (those with
     * dates), with the whole months from start to end date.
     */
    private static Reply academicYears(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject row : ofSchool(store, "session", request)) {
            String start = Store.text(row, "start_date");
            String end = Store.text(row, "end_date");
            if (start == null || end == null) {
                continue;
            }
            JsonObject item = named(store, row, "session_id", "fld_session_id", "session_name", "session_year_name");
            item.addProperty("status", Functions.number(Store.text(row, "status")) == 1 ? "Active" : "Inactive");
            item.addProperty("display_order", Functions.number(Store.text(row, "display_order")));
            item.addProperty("totolmonthinsession", Period.between(date(start), date(end).plusDays(1)).toTotalMonths());
            data.add(item);
        }
        return Reply.ok("Session List", data);
    }

    /** The date part of "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss". */
    private static LocalDate date(String text) {
        return LocalDate.parse(text.substring(0, 10));
    }

    /**
     * The school's students of one list: "registered" (with a registration number and no
     * transfer certificate), "pending" (no registration number yet), "tc" (with a transfer
     * certificate number, fld_tc_no) and "birthday" (those without one born in the current month,
     * by day; the student's own birthday screen also sends fld_student_id, which does not narrow
     * it). Each with its login and its parent's login from the users table.
     */
    private static Reply students(JsonObject request, Store store, String list) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        int month = LocalDate.now().getMonthValue();
        for (JsonObject student : ofSchool(store, "student", request)) {
            boolean registered = !Functions.orEmpty(Store.text(student, "fld_registration_no")).isEmpty();
            boolean tc = !Functions.orEmpty(Store.text(student, "fld_tc_no")).isEmpty();
            String dob = Functions.orEmpty(Store.text(student, "fld_dob"));
            if (list.equals("registered") ? registered && !tc : list.equals("pending") ? !registered
                    : list.equals("tc") ? tc : !tc && dob.length() >= 10 && date(dob).getMonthValue() == month) {
                found.add(student);
            }
        }
        if (list.equals("birthday")) {
            Collections.sort(found, Comparator.comparing(s -> date(Store.text(s, "fld_dob")).getDayOfMonth()));
        }
        JsonArray data = new JsonArray();
        for (JsonObject student : found) {
            JsonObject user = store.find("users", "User_Code", Store.text(student, "fld_user_code"));
            JsonObject parent = store.find("users", "User_Code", Store.text(student, "fld_parent_user_code"));
            JsonObject item = named(store, student, "fld_student_name", "fld_studentName");
            item.addProperty("loginid", Functions.orEmpty(Store.text(user, "User_LoginId")));
            item.addProperty("user_email_id", Functions.orEmpty(Store.text(user, "User_EmailId")));
            item.addProperty("user_mobile_no", Functions.orEmpty(Store.text(user, "User_MobileNo")));
            item.addProperty("user_password", Functions.orEmpty(Store.text(user, "User_Password")));
            item.addProperty("parent_login_id", Functions.orEmpty(Store.text(parent, "User_LoginId")));
            item.addProperty("parent_pass", Functions.orEmpty(Store.text(parent, "User_Password")));
            int status = Functions.number(Store.text(user, "User_Status"));
            if (list.equals("registered")) {
                item.addProperty("user_status", status == 1 ? "Active" : "Inactive");
            } else if (list.equals("tc")) {
                item.addProperty("fld_student_status", String.valueOf(status));
            } else {
                item.addProperty("user_status", status);
            }
            data.add(item);
        }
        return Reply.ok("Student List", data);
    }

    /** classwiseStrengthReports {school_id}: per class, its seats and its students who have no transfer certificate. */
    private static Reply classStrength(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject cls : ofSchool(store, "class", request)) {
            int strength = 0;
            for (JsonObject student : store.rows("student")) {
                if (Store.text(cls, "fld_class_id").equals(Store.text(student, "fld_class_id"))
                        && Functions.orEmpty(Store.text(student, "fld_tc_no")).isEmpty()) {
                    strength++;
                }
            }
            JsonObject item = named(store, cls);
            item.addProperty("class_strength", strength);
            item.addProperty("total_seats", Functions.number(Store.text(cls, "total_seats")));
            data.add(item);
        }
        return Reply.ok("Class Wise Strength", data);
    }

    /**
     * School_Upload_Update {School_id, docs_sign, docs_seal, docs_logo}: each non-empty one (a
     * base64 PNG) replaces the school's stored document, kept as a data URL that images load from.
     */
    private static Reply uploadDocs(JsonObject request, Store store) {
        String school = school(request);
        if (school == null) {
            return Reply.error(400, "School_id is required");
        }
        JsonObject docs = store.find("school_docs", "fld_school_id", school);
        if (docs == null) {
            docs = new JsonObject();
            docs.addProperty("fld_school_id", school);
            store.rows("school_docs").add(docs);
        }
        for (String key : new String[] {"docs_sign", "docs_seal", "docs_logo"}) {
            String image = Store.text(request, key);
            if (image != null && !image.isEmpty()) {
                docs.addProperty(key, "data:image/png;base64," + image);
            }
        }
        return Reply.ok("success", new JsonPrimitive("success"));
    }

    /** School_Upload_DocList {School_id}: the school's three documents ("" where none was uploaded). */
    private static Reply docList(JsonObject request, Store store) {
        JsonObject docs = store.find("school_docs", "fld_school_id", school(request));
        JsonObject data = new JsonObject();
        for (String key : new String[] {"docs_sign", "docs_seal", "docs_logo"}) {
            data.addProperty(key, Functions.orEmpty(Store.text(docs, key)));
        }
        return Reply.ok("Document List", data);
    }
}

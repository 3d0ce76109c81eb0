// Part of the stand-in for the school's server (the real one cannot be had).
// Subjects, topics, class teachers, class attendance.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tables: subject (fld_subject_id, fld_school_id, fld_session_id, fld_class_id, fld_section_id,
 * fld_staff_id, subject_name, status 1 active / 2 in-active), subject_topic (one row per title and
 * description of a subject), class_teacher, and student_attendance (one row per student and date,
 * att_date yyyy-MM-dd, present 1 or 0, attendance_mark P/A/M/L as the screen marks it, remark).
 * The admin's and the teacher's screens send the same values under different keys; each handler
 * reads every key its callers use.
 */
final class SubjectFunctions {

    private static final String[] MARKS = {"P", "A", "M", "L"};
    private static final String[] MARK_NAMES = {"Present", "Absent", "Medical", "Leave"};

    private SubjectFunctions() {
    }

    static void register(Functions f) {
        // Lookups the forms of these jobs send (shared with the other groups' forms).
        f.handler("STAFF_LIST_BY_SCHOOID", (r, s) -> Reply.ok("Staff List",
                withId(s, "staff", "fld_staff_id", r, "fld_school_id", "fld_school_id")));
        f.handler("AddSubjectStaffList", (r, s) -> Reply.ok("Staff List",
                withId(s, "staff", "fld_staff_id", r, "school_id", "fld_school_id")));

        // Subjects
        f.handler("AddSubjectNameInSchoolAdmin", (r, s) -> addSubject(r, s, "Sucessfully Inserted."));
        f.handler("AddSubjectStaff", (r, s) -> addSubject(r, s, "Added Successfully."));
        f.handler("ViewManageSubjectInSchoolAdmin", (r, s) -> Reply.ok("Subject List", subjects(s, r, null)));
        f.handler("ViewSubjectStaff", (r, s) -> Reply.ok("Subject List", subjects(s, r, staffIdOf(s, Store.text(r, "fld_staff_id")))));
        f.handler("UpdateSubjectStaff", SubjectFunctions::updateSubject);
        f.handler("DeactivateSubjectStatusStaff", SubjectFunctions::subjectStatus);
        f.handler("MasterLoadSubjectClassidSchooladmin", (r, s) -> Reply.ok("Subject List",
                withId(s, "subject", "fld_subject_id", r, "School_id", "fld_school_id", "Session_id", "fld_session_id",
                        "Class_id", "fld_class_id", "Section_id", "fld_section_id")));
        f.handler("GetStudentSubjectList", (r, s) -> Reply.ok("Subject List",
                withId(s, "subject", "fld_subject_id", r, "school_id", "fld_school_id", "session_id", "fld_session_id",
                        "class_id", "fld_class_id", "section_id", "fld_section_id")));

        // Topics
        f.handler("ManageTopicStaffList", SubjectFunctions::topicTeachers);
        f.handler("AddSubjectTopicStaff", (r, s) -> saveTopics(r, s, "Added Successfully."));
        f.handler("UpdateSubjectTopicStaff", (r, s) -> saveTopics(r, s, "Updated Successfully."));
        f.handler("ViewSubjectTopicListInSchoolAdmin", (r, s) -> Reply.ok("Topic List", topicSubjects(s, r, null)));
        f.handler("ViewSubjectTopicListStaffLogin", (r, s) -> Reply.ok("Topic List", topicSubjects(s, r, staffIdOf(s, Store.text(r, "staff_id")))));
        f.handler("ViewSubjectTopicDetailStaff", SubjectFunctions::topicDetail);

        // Class teachers
        f.handler("AddClassTeacherInSchoolAdmin", (r, s) -> saveClassTeacher(r, s, new JsonObject(), "Sucessfully Inserted."));
        f.handler("UpdateClassTeacherInSchoolAdmin", (r, s) -> {
            JsonObject row = s.find("class_teacher", "class_teacher_id", Store.text(r, "class_teacher_id"));
            return row == null ? Reply.error(404, "No class teacher " + Store.text(r, "class_teacher_id"))
                    : saveClassTeacher(r, s, row, "Sucessfully Updated.");
        });
        f.handler("ViewClassTeacherInSchoolAdmin", (r, s) -> Reply.ok("Class Teacher List", classTeachers(s, r, null)));

        // Class attendance, a student's attendance
        f.handler("ViewTeacherAssignToClassStaffLogin", (r, s) -> Reply.ok("Class List",
                classTeachers(s, r, staffIdOf(s, Store.text(r, "fld_staff_id")))));
        f.handler("ViewStudentListClasstaffLogin", SubjectFunctions::studentsToMark);
        f.handler("MarkStudentAttendanceDay", SubjectFunctions::markAttendance);
        f.handler("ViewStudentAttendance", SubjectFunctions::attendanceDays);
        f.handler("ViewStudentAttendanceListing", SubjectFunctions::attendanceOfDay);
        f.handler("GetStudentList", SubjectFunctions::students);
        f.handler("ViewStudentAttendanceByLeftMenu", SubjectFunctions::studentAttendance);
    }

    // ---------------------------------------------------------------- helpers

    /** The first of the keys the request carries, or null. */
    private static String first(JsonObject request, String... keys) {
        for (String key : keys) {
            if (Store.text(request, key) != null) {
                return Store.text(request, key);
            }
        }
        return null;
    }

    /**
     * Rows of a table matching the request on (request key, column) pairs, each copied with its
     * id also under "id" and "subject_id" / "staff_id" style keys. A row without a column (a class
     * added with no session) is not filtered on it.
     */
    private static JsonArray withId(Store store, String table, String idKey, JsonObject request, String... pairs) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows(table)) {
            boolean match = true;
            for (int i = 0; i < pairs.length; i += 2) {
                String wanted = Store.text(request, pairs[i]);
                String value = Store.text(row, pairs[i + 1]);
                match &= wanted == null || value == null || wanted.equals(value);
            }
            if (match) {
                JsonObject copy = row.deepCopy();
                copy.add("id", row.get(idKey));
                copy.add(idKey.replace("fld_", ""), row.get(idKey));
                data.add(copy);
            }
        }
        return data;
    }

    /** The staff id of a user code (the teacher's login stores the user code), or the value itself. */
    private static String staffIdOf(Store store, String userCode) {
        JsonObject staff = store.find("staff", "fld_user_code", userCode);
        return staff == null ? userCode : Store.text(staff, "fld_staff_id");
    }

    private static String name(Store store, String table, String idKey, String id, String nameKey) {
        return Functions.orEmpty(Store.text(store.find(table, idKey, id), nameKey));
    }

    /** Adds the names of the school, session, class, section and staff a row points at. */
    private static JsonObject named(Store store, JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.addProperty("school_name", name(store, "school", "fld_school_id", Store.text(row, "fld_school_id"), "school_name"));
        copy.addProperty("session_year_name", name(store, "session", "fld_session_id", Store.text(row, "fld_session_id"), "session_year_name"));
        copy.addProperty("class_name", name(store, "class", "fld_class_id", Store.text(row, "fld_class_id"), "class_name"));
        copy.addProperty("section_name", name(store, "section", "fld_section_id", Store.text(row, "fld_section_id"), "section_name"));
        copy.addProperty("fld_staff_name", name(store, "staff", "fld_staff_id", Store.text(row, "fld_staff_id"), "fld_staff_name"));
        copy.add("school_id", row.get("fld_school_id"));
        copy.add("session_id", row.get("fld_session_id"));
        copy.add("school_session_id", row.get("fld_session_id"));
        copy.add("class_id", row.get("fld_class_id"));
        copy.add("section_id", row.get("fld_section_id"));
        copy.add("teacher_id", row.get("fld_staff_id"));
        copy.add("staff_id", row.get("fld_staff_id"));
        return copy;
    }

    private static void put(JsonObject row, String column, String value) {
        if (value != null) {
            row.addProperty(column, value);
        }
    }

    // ---------------------------------------------------------------- subjects

    /** Writes the subject fields of either form's request into the row. */
    private static void subjectFields(JsonObject request, JsonObject row) {
        put(row, "fld_school_id", first(request, "fld_school_id", "school_id"));
        put(row, "fld_session_id", first(request, "fld_session_id", "session_id"));
        put(row, "fld_class_id", first(request, "subject_class_id", "class_id"));
        put(row, "fld_section_id", first(request, "fld_section_id", "section_id"));
        put(row, "fld_staff_id", first(request, "subject_teacher_id", "teacher_id"));
        put(row, "subject_name", Store.text(request, "subject_name"));
        put(row, "status", Store.text(request, "status"));
    }

    /** A subject of the same name in the same session, class and section is not added twice. */
    private static Reply addSubject(JsonObject request, Store store, String replyText) {
        JsonObject row = new JsonObject();
        subjectFields(request, row);
        Map<String, String> same = new LinkedHashMap<String, String>();
        for (String column : new String[] {"fld_school_id", "fld_session_id", "fld_class_id", "fld_section_id"}) {
            same.put(column, Functions.orEmpty(Store.text(row, column)));
        }
        for (JsonObject existing : store.where("subject", same)) {
            if (Functions.orEmpty(Store.text(row, "subject_name")).equalsIgnoreCase(Store.text(existing, "subject_name"))) {
                return Reply.ok("Already Exist", new JsonPrimitive("Already Exist"));
            }
        }
        store.insert("subject", "fld_subject_id", row);
        return Reply.ok(replyText, new JsonPrimitive(replyText));
    }

    /** The school's subjects (of one teacher when staffId is given), with their names. */
    private static JsonArray subjects(Store store, JsonObject request, String staffId) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows("subject")) {
            if (Functions.orEmpty(Store.text(request, "school_id")).equals(Store.text(row, "fld_school_id"))
                    && (staffId == null || staffId.equals(Store.text(row, "fld_staff_id")))) {
                JsonObject copy = named(store, row);
                copy.add("subject_status", row.get("status"));
                data.add(copy);
            }
        }
        return data;
    }

    private static Reply updateSubject(JsonObject request, Store store) {
        JsonObject row = store.find("subject", "fld_subject_id", Store.text(request, "fld_subject_id"));
        if (row == null) {
            return Reply.error(404, "No subject " + Store.text(request, "fld_subject_id"));
        }
        subjectFields(request, row);
        return Reply.ok("Updated Successfully.", new JsonPrimitive("Updated Successfully."));
    }

    /** Sets a subject's status (1 active, 2 in-active); the screens compare the one reply text. */
    private static Reply subjectStatus(JsonObject request, Store store) {
        JsonObject row = store.find("subject", "fld_subject_id", Store.text(request, "fld_subject_id"));
        if (row == null) {
            return Reply.error(404, "No subject " + Store.text(request, "fld_subject_id"));
        }
        put(row, "status", Store.text(request, "status"));
        return Reply.ok("Successfully Deactivated", new JsonPrimitive("Successfully Deactivated"));
    }

    // ---------------------------------------------------------------- topics

    /** The teacher of the chosen subject, whom its topics are planned for. */
    private static Reply topicTeachers(JsonObject request, Store store) {
        JsonObject subject = store.find("subject", "fld_subject_id", Store.text(request, "subject_id"));
        JsonArray data = new JsonArray();
        JsonObject staff = store.find("staff", "fld_staff_id", Store.text(subject, "fld_staff_id"));
        if (staff != null) {
            data.add(staff);
        }
        return Reply.ok("Staff List", data);
    }

    /**
     * Add and update both send topic_title and topic_desc as {"0": .., "1": ..}: the subject's
     * topics become those rows (an update replaces the earlier ones).
     */
    private static Reply saveTopics(JsonObject request, Store store, String replyText) {
        JsonElement titles = request.get("topic_title");
        JsonElement descriptions = request.get("topic_desc");
        if (titles == null || !titles.isJsonObject() || descriptions == null || !descriptions.isJsonObject()) {
            return Reply.error(400, "topic_title and topic_desc are required");
        }
        String subjectId = Store.text(request, "subject_id");
        store.delete("subject_topic", "fld_subject_id", subjectId);
        Map<Integer, String> ordered = new TreeMap<Integer, String>();
        for (String key : titles.getAsJsonObject().keySet()) {
            ordered.put(Functions.number(key), key);
        }
        for (String key : ordered.values()) {
            JsonObject row = new JsonObject();
            put(row, "fld_subject_id", subjectId);
            put(row, "fld_school_id", Store.text(request, "school_id"));
            put(row, "fld_session_id", Store.text(request, "session_id"));
            put(row, "fld_class_id", Store.text(request, "class_id"));
            put(row, "fld_section_id", Store.text(request, "section_id"));
            put(row, "fld_staff_id", Store.text(request, "teacher_id"));
            put(row, "fld_topic_title", Store.text(titles.getAsJsonObject(), key));
            put(row, "fld_topic_description", Store.text(descriptions.getAsJsonObject(), key));
            store.insert("subject_topic", "fld_topic_id", row);
        }
        return Reply.ok(replyText, new JsonPrimitive(replyText));
    }

    /** One row per subject that has topics (of one teacher when staffId is given). */
    private static JsonArray topicSubjects(Store store, JsonObject request, String staffId) {
        Map<String, JsonObject> bySubject = new LinkedHashMap<String, JsonObject>();
        for (JsonObject topic : store.rows("subject_topic")) {
            if (Functions.orEmpty(Store.text(request, "school_id")).equals(Store.text(topic, "fld_school_id"))
                    && (staffId == null || staffId.equals(Store.text(topic, "fld_staff_id")))
                    && !bySubject.containsKey(Store.text(topic, "fld_subject_id"))) {
                JsonObject row = named(store, topic);
                row.add("subject_id", topic.get("fld_subject_id"));
                row.addProperty("subject_name", name(store, "subject", "fld_subject_id", Store.text(topic, "fld_subject_id"), "subject_name"));
                bySubject.put(Store.text(topic, "fld_subject_id"), row);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : bySubject.values()) {
            data.add(row);
        }
        return data;
    }

    /** The subject's titles and descriptions, as one element holding title_description. */
    private static Reply topicDetail(JsonObject request, Store store) {
        JsonArray titles = new JsonArray();
        for (JsonObject topic : store.rows("subject_topic")) {
            if (Functions.orEmpty(Store.text(request, "subject_id")).equals(Store.text(topic, "fld_subject_id"))) {
                JsonObject t = new JsonObject();
                t.add("id", topic.get("fld_topic_id"));
                t.add("fld_topic_title", topic.get("fld_topic_title"));
                t.add("fld_topic_description", topic.get("fld_topic_description"));
                titles.add(t);
            }
        }
        JsonObject subject = new JsonObject();
        subject.add("subject_id", request.get("subject_id"));
        subject.add("title_description", titles);
        JsonArray data = new JsonArray();
        data.add(subject);
        return Reply.ok("Topic Detail", data);
    }

    // ---------------------------------------------------------------- class teachers

    private static Reply saveClassTeacher(JsonObject request, Store store, JsonObject row, String replyText) {
        put(row, "fld_school_id", Store.text(request, "school_id"));
        put(row, "fld_staff_id", Store.text(request, "staff_id"));
        put(row, "fld_session_id", Store.text(request, "school_session_id"));
        put(row, "fld_class_id", Store.text(request, "class_id"));
        put(row, "fld_section_id", Store.text(request, "section_id"));
        row.addProperty("status", Functions.number(Store.text(request, "status")));
        if (!row.has("class_teacher_id")) {
            row.addProperty("created", LocalDate.now().toString());
            store.insert("class_teacher", "class_teacher_id", row);
        }
        return Reply.ok(replyText, new JsonPrimitive(replyText));
    }

    /** The school's class teachers (of one teacher when staffId is given). */
    private static JsonArray classTeachers(Store store, JsonObject request, String staffId) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows("class_teacher")) {
            if (Functions.orEmpty(Store.text(request, "school_id")).equals(Store.text(row, "fld_school_id"))
                    && (staffId == null || staffId.equals(Store.text(row, "fld_staff_id")))) {
                JsonObject copy = named(store, row);
                copy.add("create_date", row.get("created"));
                data.add(copy);
            }
        }
        return data;
    }

    // ---------------------------------------------------------------- attendance

    /** The P/A/M/L mark of an attendance row (rows with only present 1/0 read as P or A). */
    static String mark(JsonObject row) {
        String mark = Store.text(row, "attendance_mark");
        return mark != null ? mark : ("1".equals(Store.text(row, "present")) ? "P" : "A");
    }

    private static List<JsonObject> studentsOf(Store store, String school, String session, String cls, String section) {
        Map<String, String> filter = new LinkedHashMap<String, String>();
        filter.put("fld_school_id", Functions.orEmpty(school));
        filter.put("fld_session_id", Functions.orEmpty(session));
        filter.put("fld_class_id", Functions.orEmpty(cls));
        filter.put("fld_section_id", Functions.orEmpty(section));
        return store.where("student", filter);
    }

    private static JsonObject attendanceRow(Store store, String studentId, String date) {
        for (JsonObject row : store.rows("student_attendance")) {
            if (Functions.orEmpty(studentId).equals(Store.text(row, "fld_student_id")) && Functions.orEmpty(date).equals(Store.text(row, "att_date"))) {
                return row;
            }
        }
        return null;
    }

    /** The class's students to mark, each with today's mark if it is already made. */
    private static Reply studentsToMark(JsonObject request, Store store) {
        String today = LocalDate.now().toString();
        JsonArray data = new JsonArray();
        for (JsonObject student : studentsOf(store, Store.text(request, "school_id"), Store.text(request, "session_id"),
                Store.text(request, "class_id"), Store.text(request, "section_id"))) {
            JsonObject marked = attendanceRow(store, Store.text(student, "fld_student_id"), today);
            JsonObject row = new JsonObject();
            row.add("fld_student_id", student.get("fld_student_id"));
            row.add("fld_student_name", student.get("fld_studentName"));
            row.add("fld_registration_no", student.get("fld_registration_no"));
            row.addProperty("present", marked == null ? "" : mark(marked));
            row.addProperty("remark", marked == null ? "" : Functions.orEmpty(Store.text(marked, "remark")));
            data.add(row);
        }
        return Reply.ok("Student List", data);
    }

    /**
     * MarkStudentAttendanceDay {class_teacher_id, att_date, present {student id: P/A/M/L},
     * student_id {index: student id}, remark {student id: text}}: one row per student and date,
     * marking the same day again overwrites it.
     */
    private static Reply markAttendance(JsonObject request, Store store) {
        JsonObject classTeacher = store.find("class_teacher", "class_teacher_id", Store.text(request, "class_teacher_id"));
        JsonElement students = request.get("student_id");
        JsonElement present = request.get("present");
        String date = Store.text(request, "att_date");
        if (classTeacher == null || date == null || students == null || !students.isJsonObject() || present == null || !present.isJsonObject()) {
            return Reply.error(400, "class_teacher_id, att_date, student_id and present are required");
        }
        JsonElement remarks = request.get("remark");
        for (Map.Entry<String, JsonElement> e : students.getAsJsonObject().entrySet()) {
            String studentId = e.getValue().getAsString();
            JsonObject row = attendanceRow(store, studentId, date);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("fld_student_id", Functions.number(studentId));
                row.addProperty("att_date", date);
                store.rows("student_attendance").add(row);
            }
            String mark = Functions.orEmpty(Store.text(present.getAsJsonObject(), studentId));
            for (String column : new String[] {"fld_school_id", "fld_session_id", "fld_class_id", "fld_section_id"}) {
                row.add(column, classTeacher.get(column));
            }
            row.add("class_teacher_id", classTeacher.get("class_teacher_id"));
            row.addProperty("present", "P".equals(mark) ? 1 : 0);
            row.addProperty("attendance_mark", mark);
            row.addProperty("remark", remarks != null && remarks.isJsonObject() ? Functions.orEmpty(Store.text(remarks.getAsJsonObject(), studentId)) : "");
            row.add("marked_by", request.get("User_Code"));
        }
        return Reply.ok("Successfully Updated", new JsonPrimitive("Successfully Updated"));
    }

    /** The attendance rows of a class teacher's class and section (of one date when given). */
    private static List<JsonObject> classAttendance(Store store, JsonObject classTeacher, String date) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.rows("student_attendance")) {
            if (Functions.orEmpty(Store.text(classTeacher, "fld_class_id")).equals(Store.text(row, "fld_class_id"))
                    && Functions.orEmpty(Store.text(classTeacher, "fld_section_id")).equals(Store.text(row, "fld_section_id"))
                    && (date == null || date.equals(Store.text(row, "att_date")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One row per marked date of the class, latest first, with the count of each mark. */
    private static Reply attendanceDays(JsonObject request, Store store) {
        JsonObject classTeacher = store.find("class_teacher", "class_teacher_id", Store.text(request, "class_teacher_id"));
        if (classTeacher == null) {
            return Reply.error(404, "No class teacher " + Store.text(request, "class_teacher_id"));
        }
        JsonObject named = named(store, classTeacher);
        Map<String, int[]> byDate = new TreeMap<String, int[]>(Collections.reverseOrder());
        for (JsonObject row : classAttendance(store, classTeacher, null)) {
            int[] counts = byDate.computeIfAbsent(Store.text(row, "att_date"), d -> new int[MARKS.length]);
            for (int i = 0; i < MARKS.length; i++) {
                counts[i] += MARKS[i].equals(mark(row)) ? 1 : 0;
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, int[]> e : byDate.entrySet()) {
            int[] c = e.getValue();
            JsonObject day = new JsonObject();
            day.add("class_name", named.get("class_name"));
            day.add("section_name", named.get("section_name"));
            day.addProperty("att_date", e.getKey());
            day.addProperty("total", c[0] + c[1] + c[2] + c[3]);
            day.addProperty("present", c[0]);
            day.addProperty("absent", c[1]);
            day.addProperty("medical", c[2]);
            day.addProperty("onleave", c[3]);
            data.add(day);
        }
        return Reply.ok("Attendance List", data);
    }

    /** Each student's mark on one date, as the checked flags the screen reads. */
    private static Reply attendanceOfDay(JsonObject request, Store store) {
        JsonObject classTeacher = store.find("class_teacher", "class_teacher_id", Store.text(request, "class_teacher_id"));
        if (classTeacher == null) {
            return Reply.error(404, "No class teacher " + Store.text(request, "class_teacher_id"));
        }
        String[] flags = {"prechecked", "absechecked", "medchecked", "leavechecked"};
        JsonArray data = new JsonArray();
        for (JsonObject row : classAttendance(store, classTeacher, Functions.orEmpty(Store.text(request, "att_date")))) {
            JsonObject student = store.find("student", "fld_student_id", Store.text(row, "fld_student_id"));
            JsonObject r = new JsonObject();
            r.addProperty("fld_student_name", Functions.orEmpty(Store.text(student, "fld_studentName")));
            r.addProperty("fld_registration_no", Functions.orEmpty(Store.text(student, "fld_registration_no")));
            r.addProperty("remark", Functions.orEmpty(Store.text(row, "remark")));
            for (int i = 0; i < MARKS.length; i++) {
                r.addProperty(flags[i], MARKS[i].equals(mark(row)) ? "checked" : "");
            }
            data.add(r);
        }
        return Reply.ok("Attendance List", data);
    }

    /** The students of a session, class and section, with the fields the pickers read. */
    private static Reply students(JsonObject request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject student : studentsOf(store, Store.text(request, "school_id"), Store.text(request, "session_id"),
                Store.text(request, "class_id"), Store.text(request, "section_id"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"fld_student_id", "fld_school_id", "fld_session_id", "fld_registration_no", "fld_image", "fld_studentName", "fld_dob"}) {
                row.add(key, student.get(key));
            }
            row.add("fld_ID", student.get("fld_student_id"));
            data.add(row);
        }
        return Reply.ok("Student List", data);
    }

    /** A student's marked days in date order. */
    private static Reply studentAttendance(JsonObject request, Store store) {
        Map<String, JsonObject> byDate = new TreeMap<String, JsonObject>();
        for (JsonObject row : store.rows("student_attendance")) {
            if (Functions.orEmpty(Store.text(request, "fld_student_id")).equals(Store.text(row, "fld_student_id"))) {
                JsonObject day = new JsonObject();
                day.add("process_date", row.get("att_date"));
                int i = Arrays.asList(MARKS).indexOf(mark(row));
                day.addProperty("attendance_status", i < 0 ? "" : MARK_NAMES[i]);
                day.addProperty("present", mark(row));
                day.addProperty("remark", Functions.orEmpty(Store.text(row, "remark")));
                byDate.put(Store.text(row, "att_date"), day);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject day : byDate.values()) {
            data.add(day);
        }
        return Reply.ok("Attendance List", data);
    }
}

// Part of the stand-in for the school's server (the real one cannot be had).
// Exams, questions, admit cards, results.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables: "exam" (exam_id, school_id, session_id, class_id, section_id, subject_id, exam_name,
 * exam_marks, start_date and end_date as yyyy-MM-dd HH:mm:ss, status 1 active / 0 inactive,
 * user_code of the creator, created), "exam_question" (question_id, exam_id, the same class keys,
 * exam_question, ques_mark, answer_key = index of the right option, status 1 active / 2
 * inactive, user_code, created), "exam_option" (answer_id, question_id, answer, in order),
 * "exam_attempt" (attempt_id, exam_id, student_id = the student's user code, start_date,
 * end_date once over) and "exam_answer" (attempt's exam_id, student_id, question_id,
 * student_answer = the chosen answer_id). Admin and teacher screens work on the same tables.
 * Where a screen compares data with a fixed text, that text is the reply; a rejected request
 * answers with its reason as data, which those screens show as a toast.
 */
final class ExamFunctions {

    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter TEACHER_LIST = DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm:a", Locale.US);

    private ExamFunctions() {
    }

    static void register(Functions f) {
        // The exam forms' subject picker (rows as stored, plus the "id" its model reads).
        f.handler("GetAddQuestionExamSubjectList", (r, s) -> lookup(r, s, "subject", "fld_subject_id", "school_id", "fld_school_id",
                "session_id", "fld_session_id", "class_id", "fld_class_id", "section_id", "fld_section_id"));

        // Exams.
        f.handler("InsertSchoolAdminExam", (r, s) -> saveExam(r, s, null, "school_id", "exam_name", "exam_marks", "start_date", "end_date", "user_code", "Exam created Successfully."));
        f.handler("ADD_EXAM_STAFF", (r, s) -> saveExam(r, s, null, "school_code", "exam_name", "exam_mark", "exam_start_date_time", "exam_end_date_time", "staff_id", "Exam created Successfully."));
        f.handler("Update_Admin_Exam_List_By_ID", (r, s) -> saveExam(r, s, Store.text(r, "exam_id"), "school_id", "exam_name", "exam_marks", "start_date", "end_date", null, "Updated Successfully"));
        f.handler("UpdateQuestionExamInSchoolAdmin", (r, s) -> saveExam(r, s, Store.text(r, "exam_id"), "school_id", "examname", "exammarks", "start_date", "end_date", null, "Exam Question Updated Successfully"));
        f.handler("Update_SchoolAdmin_Exam_Status_By_ID", (r, s) -> setStatus(r, s, "exam", "exam_id", "Updated Successfully"));
        f.handler("UpdateExamStatusStaffLogin", (r, s) -> setStatus(r, s, "exam", "exam_id", "Update Successfully."));
        f.handler("DeleteQuestionExamInSchoolAdmin", ExamFunctions::deleteExam);
        f.handler("SchoolAdmin_Exam_List", (r, s) -> examList(s, "school_id", Store.text(r, "school_id"), false));
        f.handler("STAFF_EXAM_LIST", (r, s) -> examList(s, "user_code", Store.text(r, "staff_id"), true));
        f.handler("Fill_SchoolAdmin_Exam_List_By_ID", ExamFunctions::examDetail);
        f.handler("GetAddQuestionExamList", ExamFunctions::examChoices);
        f.handler("GetAdminExamAttenderStudentList", ExamFunctions::attenders);

        // Questions with their options.
        f.handler("ADD_SchoolAdmin_EXAM_QUESTION_ANSWER", (r, s) -> saveQuestion(r, s, "user_code"));
        f.handler("ADD_EXAM_QUESTION_ANSWER_STAFF", (r, s) -> saveQuestion(r, s, "staff_id"));
        f.handler("UPDATE_EXAM_QUESTION_ANSWER_STAFF", (r, s) -> saveQuestion(r, s, null));
        f.handler("UpdateExamQuestionAnswerStatusStaffLogin", (r, s) -> setStatus(r, s, "exam_question", "question_id", "Update Successfully."));
        f.handler("Get_SchoolAdmin_EXAM_QUESTION_ANSWER_LIST", (r, s) -> questionList(s, "school_id", Store.text(r, "school_id")));
        f.handler("Get_SchoolAdmin_Exam_Question_By_ID", (r, s) -> questionList(s, "exam_id", Store.text(r, "exam_id")));
        f.handler("EXAM_QUESTION_ANSWER_STAFF_LIST", (r, s) -> questionList(s, "user_code", Store.text(r, "staff_id")));
        f.handler("EXAM_QUESTION_ANSWER_OPTION_STAFF_LIST", ExamFunctions::options);

        // Taking an exam and its result.
        f.handler("GetExamList", (r, s) -> studentExams(s, s.find("student", "fld_user_code", Store.text(r, "student_id")), false));
        f.handler("ViewChildResultList", (r, s) -> studentExams(s, s.find("student", "fld_student_id", Store.text(r, "Student_Id")), true));
        f.handler("GetExamListDetail", ExamFunctions::examForStudent);
        f.handler("InsertExamAttend", ExamFunctions::attend);
        f.handler("StudentAttendExamSubmit", ExamFunctions::answer);
        f.handler("UpdateExamAttendTimeOver", ExamFunctions::timeOver);
        f.handler("STUDENT_EXAM_RESULT", ExamFunctions::result);
        f.handler("STUDENT_EXAM_RESULT_PDF", ExamFunctions::resultPdf);

        // Admit cards, one per student and active exam of the student's class.
        f.handler("ShowStudentAdmitCard", (r, s) -> admitCards(s, s.find("student", "fld_user_code", Store.text(r, "User_Code")), null));
        f.handler("ShowStudentAdmitCardInTeacherLogin", (r, s) -> admitCards(s, null, Store.text(r, "User_Code")));
    }

    // ---------------------------------------------------------------- look-ups

    /**
     * Rows of the table matching the request: pairs of (request key, column); a row without the
     * column matches any value (seeded rows carry fewer columns than added ones).
     */
    private static Reply lookup(JsonObject request, Store store, String table, String idKey, String... pairs) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows(table)) {
            boolean match = true;
            for (int i = 0; i < pairs.length; i += 2) {
                String wanted = Store.text(request, pairs[i]);
                String have = Store.text(row, pairs[i + 1]);
                match &= wanted == null || have == null || wanted.equals(have);
            }
            if (match) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("id", Functions.number(Store.text(row, idKey)));
                data.add(copy);
            }
        }
        return Reply.ok(table + " list", data);
    }

    private static String name(Store store, String table, String idKey, String id, String column) {
        return Functions.orEmpty(Store.text(store.find(table, idKey, id), column));
    }

    // ---------------------------------------------------------------- exams

    /** The date and time a screen sent (with or without seconds), or null. */
    static LocalDateTime time(String text) {
        if (text == null) {
            return null;
        }
        try {
            return LocalDateTime.parse(text.trim(), text.trim().length() > 16 ? STORED : MINUTES);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Adds (examId null) or updates an exam; the keys name the fields each screen sends. */
    private static Reply saveExam(JsonObject r, Store store, String examId, String schoolKey, String nameKey, String marksKey,
                                  String startKey, String endKey, String creatorKey, String done) {
        JsonObject exam = examId == null ? new JsonObject() : store.find("exam", "exam_id", examId);
        if (exam == null) {
            return Reply.error(404, "No exam with exam_id " + examId);
        }
        LocalDateTime start = time(Store.text(r, startKey));
        LocalDateTime end = time(Store.text(r, endKey));
        if (start == null || end == null) {
            return text("Please send the start and end date and time");
        }
        if (!end.isAfter(start)) {
            return text("End date and time must be after the start");
        }
        if (Functions.number(Store.text(r, marksKey)) <= 0) {
            return text("Exam marks must be a number above 0");
        }
        if (Store.text(r, schoolKey) != null) {
            exam.addProperty("school_id", Store.text(r, schoolKey));
        }
        for (String key : new String[] {"session_id", "class_id", "section_id", "subject_id"}) {
            exam.addProperty(key, Functions.number(Store.text(r, key)));
        }
        exam.addProperty("exam_name", Store.text(r, nameKey));
        exam.addProperty("exam_marks", Functions.number(Store.text(r, marksKey)));
        exam.addProperty("start_date", start.format(STORED));
        exam.addProperty("end_date", end.format(STORED));
        if (examId == null) {
            exam.addProperty("status", 1);
            exam.addProperty("user_code", Store.text(r, creatorKey));
            exam.addProperty("created", LocalDateTime.now().format(STORED));
            store.insert("exam", "exam_id", exam);
        }
        return text(done);
    }

    /** A reply whose data is the text itself, which the screens compare or show. */
    private static Reply text(String message) {
        return Reply.ok(message, new JsonPrimitive(message));
    }

    private static Reply setStatus(JsonObject r, Store store, String table, String idKey, String done) {
        JsonObject row = store.find(table, idKey, Store.text(r, idKey));
        if (row == null) {
            return Reply.error(404, "No " + table + " with " + idKey + " " + Store.text(r, idKey));
        }
        row.addProperty("status", Functions.number(Store.text(r, "status")));
        return text(done);
    }

    /** Deletes the exam with its questions, options, attempts and answers. */
    private static Reply deleteExam(JsonObject r, Store store) {
        String examId = Store.text(r, "exam_id");
        if (!store.delete("exam", "exam_id", examId)) {
            return Reply.error(404, "No exam with exam_id " + examId);
        }
        for (JsonObject q : new ArrayList<JsonObject>(store.where("exam_question", Map.of("exam_id", examId)))) {
            store.delete("exam_option", "question_id", Store.text(q, "question_id"));
        }
        for (String table : new String[] {"exam_question", "exam_attempt", "exam_answer"}) {
            store.delete(table, "exam_id", examId);
        }
        return text("Exam Deleted Successfully");
    }

    /** The class, subject and school names of a row with those keys, under the names the models read. */
    private static JsonObject named(Store store, JsonObject row) {
        JsonObject o = row.deepCopy();
        o.addProperty("school_name", name(store, "school", "fld_school_id", Store.text(row, "school_id"), "school_name"));
        o.addProperty("session_year_name", name(store, "session", "fld_session_id", Store.text(row, "session_id"), "session_year_name"));
        o.addProperty("class_name", name(store, "class", "fld_class_id", Store.text(row, "class_id"), "class_name"));
        o.addProperty("section_name", name(store, "section", "fld_section_id", Store.text(row, "section_id"), "section_name"));
        o.addProperty("subject_name", name(store, "subject", "fld_subject_id", Store.text(row, "subject_id"), "subject_name"));
        return o;
    }

    /**
     * The admin's list (by school) or the teacher's (the exams that teacher made, dates shown as
     * the teacher's edit screen parses them). exam_status "Edit" until the exam starts.
     */
    private static Reply examList(Store store, String column, String value, boolean teacher) {
        JsonArray data = new JsonArray();
        for (JsonObject exam : value == null ? new ArrayList<JsonObject>() : store.where("exam", Map.of(column, value))) {
            JsonObject o = named(store, exam);
            o.addProperty("status", Functions.number(Store.text(exam, "status")) == 1 ? "Active" : "Inactive");
            o.addProperty("exam_status", LocalDateTime.now().isBefore(time(Store.text(exam, "start_date"))) ? "Edit" : "Expired");
            if (teacher) {
                o.addProperty("examname", Store.text(exam, "exam_name"));
                o.addProperty("exammarks", Store.text(exam, "exam_marks"));
                o.addProperty("start_date", time(Store.text(exam, "start_date")).format(TEACHER_LIST));
                o.addProperty("end_date", time(Store.text(exam, "end_date")).format(TEACHER_LIST));
            }
            data.add(o);
        }
        return Reply.ok("Exam List", data);
    }

    private static Reply examDetail(JsonObject r, Store store) {
        JsonObject exam = store.find("exam", "exam_id", Store.text(r, "exam_id"));
        if (exam == null) {
            return Reply.error(404, "No exam with exam_id " + Store.text(r, "exam_id"));
        }
        JsonArray data = new JsonArray();
        data.add(exam.deepCopy());
        return Reply.ok("Exam Detail", data);
    }

    /** The exams a question can be added to: those of the chosen class, section and subject. */
    private static Reply examChoices(JsonObject r, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject exam : store.rows("exam")) {
            boolean match = true;
            for (String key : new String[] {"school_id", "session_id", "class_id", "section_id", "subject_id"}) {
                match &= Store.text(r, key) == null || Functions.number(Store.text(r, key)) == Functions.number(Store.text(exam, key));
            }
            if (match) {
                JsonObject o = new JsonObject();
                o.addProperty("exam_id", Functions.number(Store.text(exam, "exam_id")));
                o.addProperty("examname", Store.text(exam, "exam_name"));
                data.add(o);
            }
        }
        return Reply.ok("Exam List", data);
    }

    /** The students who started the exam, with when they started and (once over) ended. */
    private static Reply attenders(JsonObject r, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject attempt : store.where("exam_attempt", Map.of("exam_id", Functions.orEmpty(Store.text(r, "exam_id"))))) {
            JsonObject o = new JsonObject();
            o.addProperty("student_id", Functions.number(Store.text(attempt, "student_id")));
            o.addProperty("fld_student_name", name(store, "student", "fld_user_code", Store.text(attempt, "student_id"), "fld_studentName"));
            o.addProperty("status", Store.text(attempt, "end_date") == null ? "Attending" : "Completed");
            o.addProperty("start_date", Store.text(attempt, "start_date"));
            o.addProperty("exam_end_time", Functions.orEmpty(Store.text(attempt, "end_date")));
            data.add(o);
        }
        return Reply.ok("Exam Attender List", data);
    }

    // ---------------------------------------------------------------- questions

    /**
     * Adds a question (creatorKey names the creator's field) or, with creatorKey null, updates
     * the one named by question_id. fld_ques_ans: a list of {option_value} when adding, an object
     * {index: text} when updating; answer_key is the index of the right option. On update the
     * options keep their answer_id by position, so stored answers still point at them.
     */
    private static Reply saveQuestion(JsonObject r, Store store, String creatorKey) {
        JsonObject question = creatorKey != null ? new JsonObject()
                : store.find("exam_question", "question_id", Store.text(r, "question_id"));
        if (question == null) {
            return Reply.error(404, "No question with question_id " + Store.text(r, "question_id"));
        }
        if (store.find("exam", "exam_id", Store.text(r, "exam_id")) == null) {
            return text("Please select an exam");
        }
        List<String> answers = new ArrayList<String>();
        JsonElement given = r.get("fld_ques_ans");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                answers.add(Store.text(e.getAsJsonObject(), "option_value"));
            }
        } else if (given != null && given.isJsonObject()) {
            for (int i = 0; given.getAsJsonObject().has(String.valueOf(i)); i++) {
                answers.add(Store.text(given.getAsJsonObject(), String.valueOf(i)));
            }
        }
        int key = Functions.number(Store.text(r, "answer_key"));
        if (answers.size() < 2 || key < 0 || key >= answers.size()) {
            return text("Please send two or more options and mark the right one");
        }
        for (String column : new String[] {"exam_id", "session_id", "class_id", "section_id", "subject_id"}) {
            question.addProperty(column, Functions.number(Store.text(r, column)));
        }
        question.addProperty("school_id", Functions.number(Store.text(store.find("exam", "exam_id", Store.text(r, "exam_id")), "school_id")));
        question.addProperty("exam_question", Store.text(r, "exam_question"));
        question.addProperty("ques_mark", Functions.number(Store.text(r, "ques_mark")));
        question.addProperty("answer_key", key);
        String questionId;
        if (creatorKey != null) {
            question.addProperty("status", 1);
            question.addProperty("user_code", Store.text(r, creatorKey));
            question.addProperty("created", LocalDateTime.now().format(STORED));
            questionId = String.valueOf(store.insert("exam_question", "question_id", question));
        } else {
            question.addProperty("status", Functions.number(Store.text(r, "status")));
            questionId = Store.text(question, "question_id");
        }
        List<JsonObject> old = store.where("exam_option", Map.of("question_id", questionId));
        for (int i = 0; i < answers.size(); i++) {
            JsonObject option = i < old.size() ? old.get(i) : new JsonObject();
            option.addProperty("question_id", Functions.number(questionId));
            option.addProperty("answer", answers.get(i));
            if (i >= old.size()) {
                store.insert("exam_option", "answer_id", option);
            }
        }
        for (int i = answers.size(); i < old.size(); i++) {
            store.delete("exam_option", "answer_id", Store.text(old.get(i), "answer_id"));
        }
        return text(creatorKey != null ? "Question created Successfully." : "Question updated Successfully.");
    }

    private static Reply questionList(Store store, String column, String value) {
        JsonArray data = new JsonArray();
        for (JsonObject q : value == null ? new ArrayList<JsonObject>() : store.where("exam_question", Map.of(column, value))) {
            JsonObject o = named(store, q);
            String examName = name(store, "exam", "exam_id", Store.text(q, "exam_id"), "exam_name");
            o.addProperty("exam_name", examName);
            o.addProperty("examname", examName);
            o.addProperty("status", Functions.number(Store.text(q, "status")) == 1 ? "Active" : "Inactive");
            data.add(o);
        }
        return Reply.ok("Question List", data);
    }

    /** The question's options in order; answer_key 1 marks the right one. */
    private static Reply options(JsonObject r, Store store) {
        JsonObject q = store.find("exam_question", "question_id", Store.text(r, "question_id"));
        JsonArray data = new JsonArray();
        List<JsonObject> options = q == null ? new ArrayList<JsonObject>() : store.where("exam_option", Map.of("question_id", Store.text(q, "question_id")));
        for (int i = 0; i < options.size(); i++) {
            JsonObject o = options.get(i).deepCopy();
            o.addProperty("answer_key", i == Functions.number(Store.text(q, "answer_key")) ? 1 : 0);
            data.add(o);
        }
        return Reply.ok("Option List", data);
    }

    // ---------------------------------------------------------------- students

    /** The attempt of the student (user code) at the exam, or null. */
    private static JsonObject attempt(Store store, String examId, String studentId) {
        List<JsonObject> found = store.where("exam_attempt", Map.of("exam_id", Functions.orEmpty(examId), "student_id", Functions.orEmpty(studentId)));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> activeExams(Store store, JsonObject student) {
        List<JsonObject> exams = new ArrayList<JsonObject>();
        for (JsonObject exam : store.rows("exam")) {
            boolean match = Functions.number(Store.text(exam, "status")) == 1;
            for (String key : new String[] {"session_id", "class_id", "section_id"}) {
                match &= Functions.number(Store.text(exam, key)) == Functions.number(Store.text(student, "fld_" + key));
            }
            if (match) {
                exams.add(exam);
            }
        }
        return exams;
    }

    /** The active exams of the student's class (joined 1 once started); the parent's list only those started. */
    private static Reply studentExams(Store store, JsonObject student, boolean startedOnly) {
        if (student == null) {
            return Reply.error(404, "No such student");
        }
        JsonArray data = new JsonArray();
        for (JsonObject exam : activeExams(store, student)) {
            JsonObject o = studentExam(store, exam);
            o.addProperty("status", 1);
            o.addProperty("joined", attempt(store, Store.text(exam, "exam_id"), Store.text(student, "fld_user_code")) == null ? 0 : 1);
            if (!startedOnly || o.get("joined").getAsInt() == 1) {
                data.add(o);
            }
        }
        return Reply.ok("Exam List", data);
    }

    private static JsonObject studentExam(Store store, JsonObject exam) {
        JsonObject o = new JsonObject();
        o.addProperty("exam_id", Functions.number(Store.text(exam, "exam_id")));
        o.addProperty("examname", Store.text(exam, "exam_name"));
        o.addProperty("subject_name", name(store, "subject", "fld_subject_id", Store.text(exam, "subject_id"), "subject_name"));
        o.addProperty("exammarks", Store.text(exam, "exam_marks"));
        o.addProperty("start_date", Store.text(exam, "start_date"));
        o.addProperty("end_date", Store.text(exam, "end_date"));
        return o;
    }

    private static List<JsonObject> activeQuestions(Store store, String examId) {
        List<JsonObject> questions = new ArrayList<JsonObject>();
        for (JsonObject q : store.where("exam_question", Map.of("exam_id", Functions.orEmpty(examId)))) {
            if (Functions.number(Store.text(q, "status")) == 1) {
                questions.add(q);
            }
        }
        return questions;
    }

    /** The exam with exam_status 0 before its start, 1 while open, 2 after its end; and its active questions. */
    private static Reply examForStudent(JsonObject r, Store store) {
        JsonObject exam = store.find("exam", "exam_id", Store.text(r, "exam_id"));
        if (exam == null) {
            return Reply.error(404, "No exam with exam_id " + Store.text(r, "exam_id"));
        }
        JsonObject o = studentExam(store, exam);
        LocalDateTime now = LocalDateTime.now();
        o.addProperty("exam_status", now.isBefore(time(Store.text(exam, "start_date"))) ? 0
                : now.isAfter(time(Store.text(exam, "end_date"))) ? 2 : 1);
        JsonArray questions = new JsonArray();
        for (JsonObject q : activeQuestions(store, Store.text(exam, "exam_id"))) {
            JsonObject qo = new JsonObject();
            qo.addProperty("question_id", Functions.number(Store.text(q, "question_id")));
            qo.addProperty("question", Store.text(q, "exam_question"));
            qo.addProperty("answer_key", Functions.number(Store.text(q, "answer_key")));
            JsonArray options = new JsonArray();
            for (JsonObject option : store.where("exam_option", Map.of("question_id", Store.text(q, "question_id")))) {
                JsonObject oo = new JsonObject();
                oo.addProperty("answer_id", Functions.number(Store.text(option, "answer_id")));
                oo.addProperty("answer", Store.text(option, "answer"));
                options.add(oo);
            }
            qo.add("option", options);
            questions.add(qo);
        }
        o.add("exam_ques", questions);
        JsonArray data = new JsonArray();
        data.add(o);
        return Reply.ok("Exam Detail", data);
    }

    /** Starts the student's attempt while the exam is open (once; a second start keeps the first). */
    private static Reply attend(JsonObject r, Store store) {
        JsonObject exam = store.find("exam", "exam_id", Store.text(r, "exam_id"));
        LocalDateTime now = LocalDateTime.now();
        if (exam == null || now.isBefore(time(Store.text(exam, "start_date"))) || now.isAfter(time(Store.text(exam, "end_date")))) {
            return text("This exam is not open");
        }
        if (attempt(store, Store.text(r, "exam_id"), Store.text(r, "student_id")) == null) {
            JsonObject attempt = new JsonObject();
            attempt.addProperty("exam_id", Functions.number(Store.text(r, "exam_id")));
            attempt.addProperty("student_id", Functions.number(Store.text(r, "student_id")));
            attempt.addProperty("start_date", now.format(STORED));
            store.insert("exam_attempt", "attempt_id", attempt);
        }
        return text("Exam attended Successfully.");
    }

    /** Stores the chosen option of one question (a later answer to it replaces the earlier). */
    private static Reply answer(JsonObject r, Store store) {
        JsonObject attempt = attempt(store, Store.text(r, "exam_id"), Store.text(r, "student_id"));
        if (attempt == null) {
            return text("Please start the exam first");
        }
        List<JsonObject> old = store.where("exam_answer", Map.of("exam_id", Store.text(attempt, "exam_id"),
                "student_id", Store.text(attempt, "student_id"), "question_id", Functions.orEmpty(Store.text(r, "question_id"))));
        JsonObject answer = old.isEmpty() ? new JsonObject() : old.get(0);
        answer.addProperty("exam_id", Functions.number(Store.text(r, "exam_id")));
        answer.addProperty("student_id", Functions.number(Store.text(r, "student_id")));
        answer.addProperty("question_id", Functions.number(Store.text(r, "question_id")));
        answer.addProperty("student_answer", Functions.number(Store.text(r, "student_answer")));
        if (old.isEmpty()) {
            store.insert("exam_answer", "exam_answer_id", answer);
        }
        return text("Answer submitted Successfully.");
    }

    /** Ends the attempt (the last answer, the quit dialog or the timer running out). */
    private static Reply timeOver(JsonObject r, Store store) {
        JsonObject attempt = attempt(store, Store.text(r, "exam_id"), Store.text(r, "student_id"));
        if (attempt == null) {
            return text("Please start the exam first");
        }
        if (Store.text(attempt, "end_date") == null) {
            attempt.addProperty("end_date", LocalDateTime.now().format(STORED));
        }
        return text("Update Successfully.");
    }

    /**
     * The student of a result request: student_id is the user code the student's own screens
     * send; the parent's screens send fld_student_id, which is used when no student has that
     * user code.
     */
    private static JsonObject resultStudent(Store store, String studentId) {
        JsonObject student = store.find("student", "fld_user_code", studentId);
        return student != null ? student : store.find("student", "fld_student_id", studentId);
    }

    /** Each active question with the student's answer, the right one, and the marks it earned. */
    private static Reply result(JsonObject r, Store store) {
        JsonObject student = resultStudent(store, Store.text(r, "student_id"));
        JsonObject exam = store.find("exam", "exam_id", Store.text(r, "exam_id"));
        String userCode = Store.text(student, "fld_user_code");
        if (exam == null || attempt(store, Store.text(exam, "exam_id"), userCode) == null) {
            return Reply.error(404, "No result for this exam");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("student", Store.text(student, "fld_studentName"));
        detail.addProperty("class_name", name(store, "class", "fld_class_id", Store.text(student, "fld_class_id"), "class_name"));
        detail.addProperty("section_name", name(store, "section", "fld_section_id", Store.text(student, "fld_section_id"), "section_name"));
        JsonArray answers = new JsonArray();
        int sno = 0;
        for (JsonObject q : activeQuestions(store, Store.text(exam, "exam_id"))) {
            List<JsonObject> options = store.where("exam_option", Map.of("question_id", Store.text(q, "question_id")));
            List<JsonObject> given = store.where("exam_answer", Map.of("exam_id", Store.text(exam, "exam_id"),
                    "student_id", userCode, "question_id", Store.text(q, "question_id")));
            JsonObject right = options.get(Functions.number(Store.text(q, "answer_key")));
            String chosen = given.isEmpty() ? null : Store.text(given.get(0), "student_answer");
            boolean correct = Functions.orEmpty(chosen).equals(Store.text(right, "answer_id"));
            JsonObject a = new JsonObject();
            a.addProperty("sno", ++sno);
            a.addProperty("question", Store.text(q, "exam_question"));
            a.addProperty("sutudent_answer", name(store, "exam_option", "answer_id", chosen, "answer"));
            a.addProperty("c_answer", Store.text(right, "answer"));
            a.addProperty("answer_status", correct ? 1 : 0);
            a.addProperty("marks", correct ? Store.text(q, "ques_mark") : "0");
            answers.add(a);
        }
        JsonObject data = new JsonObject();
        data.add("student_detail", detail);
        data.add("student_exam_detail", studentExam(store, exam));
        data.add("student_exam_answer", answers);
        return Reply.ok("Exam Result", data);
    }

    /** The address of a file the school's server keeps under uploads/ (served there, not by this stand-in). */
    private static String fileUrl(String folder, String fileName) {
        return "http://localhost:" + SchoolServer.defaultPort() + "/uploads/" + folder + "/" + fileName;
    }

    private static Reply resultPdf(JsonObject r, Store store) {
        JsonObject student = resultStudent(store, Store.text(r, "student_id"));
        String userCode = Store.text(student, "fld_user_code");
        if (attempt(store, Store.text(r, "exam_id"), userCode) == null) {
            return Reply.error(404, "No result for this exam");
        }
        JsonObject data = new JsonObject();
        data.addProperty("final_path", fileUrl("result", "result_exam_" + Store.text(r, "exam_id") + "_student_" + Store.text(student, "fld_student_id") + ".pdf"));
        return Reply.ok("Result PDF", data);
    }

    /**
     * Admit cards: for one student (its class's active exams), or for a teacher (the students of
     * the class of each active exam that teacher made).
     */
    private static Reply admitCards(Store store, JsonObject oneStudent, String teacherCode) {
        JsonArray data = new JsonArray();
        List<JsonObject> exams = oneStudent != null ? activeExams(store, oneStudent) : new ArrayList<JsonObject>();
        if (teacherCode != null) {
            for (JsonObject exam : store.where("exam", Map.of("user_code", teacherCode))) {
                if (Functions.number(Store.text(exam, "status")) == 1) {
                    exams.add(exam);
                }
            }
        }
        for (JsonObject exam : exams) {
            for (JsonObject student : store.rows("student")) {
                if (oneStudent != null ? student != oneStudent : !activeExams(store, student).contains(exam)) {
                    continue;
                }
                JsonObject card = named(store, exam);
                String fileName = "admit_card_exam_" + Store.text(exam, "exam_id") + "_student_" + Store.text(student, "fld_student_id") + ".pdf";
                card.addProperty("admitcard_id", Functions.number(Store.text(exam, "exam_id")));
                card.addProperty("examschedule_id", Functions.number(Store.text(exam, "exam_id")));
                card.addProperty("fld_student_id", Functions.number(Store.text(student, "fld_student_id")));
                card.addProperty("fld_studentName", Store.text(student, "fld_studentName"));
                card.addProperty("fld_school_id", Functions.number(Store.text(exam, "school_id")));
                card.addProperty("fld_session_id", Functions.number(Store.text(exam, "session_id")));
                card.addProperty("fld_class_id", Functions.number(Store.text(exam, "class_id")));
                card.addProperty("fld_term_id", Functions.number(Store.text(exam, "exam_id")));
                card.addProperty("fld_term_name", Store.text(exam, "exam_name"));
                card.addProperty("Exam_StartDate", Store.text(exam, "start_date"));
                card.addProperty("Exam_EndDate", Store.text(exam, "end_date"));
                card.addProperty("file_name", fileName);
                card.addProperty("device_platform", "App");
                card.addProperty("field_updatedOn", Store.text(exam, "created"));
                card.addProperty("status", "Active");
                card.addProperty("PDF", fileUrl("admit_card", fileName));
                data.add(card);
            }
        }
        return Reply.ok("Admit Card List", data);
    }
}

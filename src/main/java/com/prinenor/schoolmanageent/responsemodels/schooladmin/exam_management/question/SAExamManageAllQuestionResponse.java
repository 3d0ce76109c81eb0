/*
 * Holds the JSON reply that lists exam questions as an envelope plus a list of Datum rows that
 * Gson fills by their annotated keys. Each row carries both the numeric ids of session, class,
 * section, subject and exam and their display names. The "data" key must be a JSON array, even
 * when only one question comes back; an object there would make the parse fail.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of Get_SchoolAdmin_EXAM_QUESTION_ANSWER_LIST and Get_SchoolAdmin_Exam_Question_By_ID. */
public class SAExamManageAllQuestionResponse implements Serializable {

    private final static long serialVersionUID = -797748747603259925L;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null when "data" is absent or JSON null; an empty array gives an empty list, so both cases
     * need handling before reading the first row.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Stores the caller's list as is, with no copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * A single question row; any field may be null because Gson sets only the keys present in that
     * row.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -8613056385334765204L;
        /**
         * Boxed id from "question_id"; null when absent, so unboxing it to int throws
         * NullPointerException.
         */
        @SerializedName("question_id")
        @Expose
        private Integer questionId;
        @SerializedName("session_id")
        @Expose
        private Integer sessionId;
        @SerializedName("class_id")
        @Expose
        private Integer classId;
        @SerializedName("section_id")
        @Expose
        private Integer sectionId;
        @SerializedName("subject_id")
        @Expose
        private Integer subjectId;
        /**
         * Bound to "exam_id" despite the lowercase Java name; its getter and setter are getExamid
         * and setExamid.
         */
        @SerializedName("exam_id")
        @Expose
        private Integer examid;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("exam_name")
        @Expose
        private String examname;
        /**
         * The JSON key is "ques_mark", not "marks"; for {"ques_mark": 5} getMarks returns 5, and a
         * fractional value such as 2.5 makes the parse fail because the field is an Integer.
         */
        @SerializedName("ques_mark")
        @Expose
        private Integer marks;
        /**
         * The question text comes from "exam_question"; Gson stores it as given, with no trimming.
         */
        @SerializedName("exam_question")
        @Expose
        private String question;
        /**
         * Kept as raw text from "created"; no timestamp format is parsed or checked here.
         */
        @SerializedName("created")
        @Expose
        private String created;
        /**
         * Row status as text, separate from the reply's own status field of the same JSON name one
         * level up.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public Integer getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Integer questionId) {
            this.questionId = questionId;
        }

        public Integer getSessionId() {
            return sessionId;
        }

        public void setSessionId(Integer sessionId) {
            this.sessionId = sessionId;
        }

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

        public Integer getSectionId() {
            return sectionId;
        }

        public void setSectionId(Integer sectionId) {
            this.sectionId = sectionId;
        }

        public Integer getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Integer subjectId) {
            this.subjectId = subjectId;
        }

        public Integer getExamid() {
            return examid;
        }

        public void setExamid(Integer examid) {
            this.examid = examid;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getExamname() {
            return examname;
        }

        public void setExamname(String examname) {
            this.examname = examname;
        }

        public Integer getMarks() {
            return marks;
        }

        public void setMarks(Integer marks) {
            this.marks = marks;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

/*
 * Holds the decoded JSON reply for a single student query. It has the same top-level envelope of
 * status, messages and status code, plus one nested Data record with the query's ids, question and
 * answer text, timestamps, a flag and display names. Gson fills fields by their exact
 * @SerializedName keys and leaves null any field whose key is absent. Callers check the envelope
 * and then read through the getters; the setters only assign, and both classes implement
 * Serializable.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Uses the same envelope key names as the profile response but shares no base type with it, so
 * changing the envelope means editing each class separately.
 */
public class StudentQueryDetailResponse implements Serializable {
    /**
     * Has its own serialization version; altering it stops instances written before the change
     * from being read.
     */
    private static final long serialVersionUID = 2719056226537221665L;

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Boxed, so a missing statusCode key yields null, and unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * A single object, not a list, so a reply whose data key holds a JSON array fails to parse
     * into this field.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * An inner class like the profile one: it keeps a reference to the enclosing response, needs
     * response.new Data() to be built directly, and is serialized together with that response.
     */
    public class Data implements Serializable {
        private static final long serialVersionUID = -2791632530588661714L;

        /**
         * Id keys are Integer, so an absent id is null and an id beyond int range fails the parse.
         */
        @SerializedName("query_id")
        @Expose
        private Integer queryId;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("fld_student_id")
        @Expose
        private Integer fldStudentId;
        @SerializedName("fld_subject_id")
        @Expose
        private Integer fldSubjectId;
        /**
         * The question and answer bodies use the server's all-lowercase key names. The answer is
         * null when its key is absent.
         */
        @SerializedName("queryindetail")
        @Expose
        private String queryindetail;
        @SerializedName("queryansindetail")
        @Expose
        private String queryansindetail;
        /**
         * Times are raw strings with no parsing here; ordering or formatting them is left to
         * callers.
         */
        @SerializedName("query_question_time")
        @Expose
        private String queryQuestionTime;
        @SerializedName("query_answer_time")
        @Expose
        private String queryAnswerTime;
        /**
         * An Integer stored and returned unchanged; this class attaches no meaning to its values.
         */
        @SerializedName("queryflag")
        @Expose
        private Integer queryflag;
        /**
         * This nested status is a separate key from the envelope's status. Gson maps each by its
         * own nesting level, so data.status and the top-level status can differ.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;

        /**
         * The getters return stored values, which stay null until filled.
         */
        public Integer getQueryId() {
            return queryId;
        }

        public void setQueryId(Integer queryId) {
            this.queryId = queryId;
        }

        public Integer getFldSchoolId() {
            return fldSchoolId;
        }

        public void setFldSchoolId(Integer fldSchoolId) {
            this.fldSchoolId = fldSchoolId;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        public Integer getFldStudentId() {
            return fldStudentId;
        }

        public void setFldStudentId(Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
        }

        public Integer getFldSubjectId() {
            return fldSubjectId;
        }

        public void setFldSubjectId(Integer fldSubjectId) {
            this.fldSubjectId = fldSubjectId;
        }

        public String getQueryindetail() {
            return queryindetail;
        }

        public void setQueryindetail(String queryindetail) {
            this.queryindetail = queryindetail;
        }

        public String getQueryansindetail() {
            return queryansindetail;
        }

        public void setQueryansindetail(String queryansindetail) {
            this.queryansindetail = queryansindetail;
        }

        public String getQueryQuestionTime() {
            return queryQuestionTime;
        }

        public void setQueryQuestionTime(String queryQuestionTime) {
            this.queryQuestionTime = queryQuestionTime;
        }

        public String getQueryAnswerTime() {
            return queryAnswerTime;
        }

        public void setQueryAnswerTime(String queryAnswerTime) {
            this.queryAnswerTime = queryAnswerTime;
        }

        public Integer getQueryflag() {
            return queryflag;
        }

        public void setQueryflag(Integer queryflag) {
            this.queryflag = queryflag;
        }

        /**
         * Reads the record-level status; the outer getStatus() reads the top-level key.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFieldUpdatedOn() {
            return fieldUpdatedOn;
        }

        public void setFieldUpdatedOn(String fieldUpdatedOn) {
            this.fieldUpdatedOn = fieldUpdatedOn;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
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

        /**
         * A plain assignment like every setter here. The class keeps no derived state, so no other
         * field needs updating.
         */
        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

    }
}

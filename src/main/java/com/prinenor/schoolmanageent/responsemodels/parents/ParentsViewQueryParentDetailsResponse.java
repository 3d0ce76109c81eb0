/*
 * Gson target for a reply listing queries. The status envelope wraps a "data" array, and each
 * Datum holds one query: its school, session, student and subject ids, the question and answer
 * texts with their times, an integer flag, its own status string, and display names for subject,
 * student, class and section. Times are kept as raw strings, so any parsing or ordering by time is
 * left to the caller. Accessors only read and write fields.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentsViewQueryParentDetailsResponse {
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
     * Null when "data" is missing and empty for an empty array; callers rendering a list must
     * handle both.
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

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One query row; Gson fills only the keys present, so any field can be null independently of
     * the others.
     */
    public class Datum {

        /**
         * Boxed, so a missing "query_id" is null; unboxing it as int, for example to select a row,
         * throws NullPointerException.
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
         * Key is all lowercase, "queryindetail"; Gson matches it exactly, so a differently cased
         * key from the server leaves this null.
         */
        @SerializedName("queryindetail")
        @Expose
        private String queryindetail;
        /**
         * Null when the reply carries no answer text; nothing here fills in a default.
         */
        @SerializedName("queryansindetail")
        @Expose
        private String queryansindetail;
        /**
         * A raw string. Comparing two of these as strings orders them by time only when both use
         * the same zero-padded format; otherwise parse them before sorting.
         */
        @SerializedName("query_question_time")
        @Expose
        private String queryQuestionTime;
        @SerializedName("query_answer_time")
        @Expose
        private String queryAnswerTime;
        /**
         * Integer flag whose values are not interpreted in this class; null when absent.
         */
        @SerializedName("queryflag")
        @Expose
        private Integer queryflag;
        /**
         * Belongs to one query and is separate from the outer response's field of the same name;
         * each is filled into its own object, so neither overwrites the other.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Held as text like the question and answer times; no date parsing happens here.
         */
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

        /**
         * Returns the boxed flag as stored, so a caller switching on it must null-check first.
         */
        public Integer getQueryflag() {
            return queryflag;
        }

        public void setQueryflag(Integer queryflag) {
            this.queryflag = queryflag;
        }

        /**
         * Reads the per-query status, not the response-level status returned by the outer class's
         * getStatus().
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

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

    }
}

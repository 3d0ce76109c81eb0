/*
 * Holds the decoded JSON reply listing a parent's queries: a status envelope (status, success and
 * error messages, numeric code) plus a data array whose elements become Datum objects. Gson fills
 * each field by its @SerializedName key, so the JSON key, not the Java field name, is what must
 * match the server's reply. Each Datum carries one query's question text, answer text and their
 * times, a flag, staff and subject names, and the ids tying it to school, session, student and
 * subject. The accessors only store and return values and check nothing.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class structure;
 * adding or renaming a field changes it, and instances serialized under the older shape will no
 * longer deserialize.
 */
public class ParentsViewQueryParentListResponse implements Serializable {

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
     * Boxed Integer, so a reply without this key leaves it null, and unboxing it into an int then
     * throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Stays null when the JSON has no data key or sends null, while an empty JSON array gives an
     * empty list, so callers must handle both.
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

    /**
     * Returns the held list itself, not a copy, so edits through it change this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing instance, as in
     * response.new Datum().
     */
    public class Datum implements Serializable {

        @SerializedName("queryindetail")
        @Expose
        private String queryindetail;
        @SerializedName("queryansindetail")
        @Expose
        private String queryansindetail;
        /**
         * Times are kept as the raw JSON strings; nothing here parses them.
         */
        @SerializedName("query_question_time")
        @Expose
        private String queryQuestionTime;
        @SerializedName("query_answer_time")
        @Expose
        private String queryAnswerTime;
        @SerializedName("queryflag")
        @Expose
        private Integer queryflag;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        /**
         * Read from the status key inside each data element, separate from the outer response's
         * status.
         */
        @SerializedName("status")
        @Expose
        private String status;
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
         * Gson matches keys case-sensitively, so the mixed-case field_updatedOn must match the
         * JSON exactly.
         */
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }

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

    }
}

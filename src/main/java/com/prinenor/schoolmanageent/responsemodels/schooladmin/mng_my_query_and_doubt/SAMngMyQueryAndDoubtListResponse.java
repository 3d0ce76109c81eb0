/*
 * Maps the JSON reply listing query-and-doubt entries. Gson fills the status, message and code
 * envelope and turns each element of the "data" array into a Datum row. A row holds integer keys,
 * free text, time values kept as Strings, and subject and staff names, with no conversion or
 * checking. getData() and setData() pass the list reference itself; every other method reads or
 * writes one field.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_my_query_and_doubt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SAMngMyQueryAndDoubtListResponse implements Serializable
{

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
     * Boxed, so it is null when the key is absent; unboxing it straight into an int then throws
     * NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null until Gson sees a "data" key, so a reply without one leaves getData() returning null
     * rather than an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Static, so Gson ignores it. It only pins the Java serialization format of this class.
     */
    private final static long serialVersionUID = 3009470688594423180L;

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
     * Hands out the stored list, not a copy, so sorting or removing items through it changes this
     * response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * An inner class, so every row belongs to an enclosing response instance and is serialized
     * along with it.
     */
    public class Datum implements Serializable
    {

        /**
         * Read from the reply, not computed from the row's position in data, so it need not equal
         * the list index plus one.
         */
        @SerializedName("sno")
        @Expose
        private Integer sno;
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
         * Typed String here, whereas the single-view model maps the same "queryflag" key to
         * Integer. A JSON number lands here as its text, so 1 becomes "1", and comparing flags
         * across the two models needs a conversion on one side.
         */
        @SerializedName("queryflag")
        @Expose
        private String queryflag;
        @SerializedName("queryindetail")
        @Expose
        private String queryindetail;
        @SerializedName("queryansindetail")
        @Expose
        private String queryansindetail;
        /**
         * Kept as raw Strings with no date parsing, so any format the reply uses passes through
         * unchanged. Sorting by time or converting for display has to parse them first.
         */
        @SerializedName("query_question_time")
        @Expose
        private String queryQuestionTime;
        @SerializedName("query_answer_time")
        @Expose
        private String queryAnswerTime;
        /**
         * A String, so a numeric status arrives as its text; compare with equals, not ==.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The key "field_updatedOn" mixes underscores and camel case and must be kept exactly as
         * written for the mapping to work.
         */
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        /**
         * A version number for Datum alone, independent of the enclosing class's.
         */
        private final static long serialVersionUID = 927706668798378734L;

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

        public String getQueryflag() {
            return queryflag;
        }

        public void setQueryflag(String queryflag) {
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

        /**
         * Declared last but backed by the first field. Gson maps by key, so member order has no
         * effect on parsing.
         */
        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

    }

}

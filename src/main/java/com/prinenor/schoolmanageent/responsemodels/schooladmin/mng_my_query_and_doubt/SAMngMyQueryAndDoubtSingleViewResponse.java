/*
 * Maps the JSON reply for viewing a query-and-doubt entry. It uses the same status, message and
 * code envelope as the list reply, with the record inside the "data" array as Datum rows. Compared
 * with the list rows, these add student, class and section names, drop the serial number and staff
 * name, and type queryflag as Integer. No method checks how many rows data holds.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_my_query_and_doubt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SAMngMyQueryAndDoubtSingleViewResponse implements Serializable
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
     * Boxed and nullable; null-check it before comparing with an int code.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Declared as a list with no size limit, and null when the key is missing. Code reading get(0)
     * needs a non-null, non-empty check first, or it throws NullPointerException or
     * IndexOutOfBoundsException.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Static and skipped by Gson. Changing it breaks reading back instances serialized earlier.
     */
    private final static long serialVersionUID = -3089886704211702329L;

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
     * Returns the live list, so edits through it change this response.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * Accepts any list or null and stores the reference as given.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }
    /**
     * A non-static inner class, so each row keeps a reference to its enclosing response.
     */
    public class Datum implements Serializable
    {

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
        /**
         * The key "fld_studentName" is case-sensitive and mixed-style; it must match the reply
         * exactly, or the name stays null.
         */
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("fld_subject_id")
        @Expose
        private Integer fldSubjectId;
        /**
         * An Integer here. A JSON number or a numeric string such as "2" parses to 2, but a
         * non-numeric string makes Gson reject the whole reply.
         */
        @SerializedName("queryflag")
        @Expose
        private Integer queryflag;
        @SerializedName("queryindetail")
        @Expose
        private String queryindetail;
        @SerializedName("queryansindetail")
        @Expose
        private String queryansindetail;
        /**
         * Raw text with no date parsing, so comparing or formatting times requires parsing these
         * Strings first.
         */
        @SerializedName("query_question_time")
        @Expose
        private String queryQuestionTime;
        @SerializedName("query_answer_time")
        @Expose
        private String queryAnswerTime;
        /**
         * A String, unlike queryflag, so numeric values arrive as text, for example 1 as "1".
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
        /**
         * Class and section arrive only as names; this row has no id field for either.
         */
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        /**
         * Versions Datum's own serialized form, separately from the outer class.
         */
        private final static long serialVersionUID = -2769880911575579560L;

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
         * Like every setter here, it assigns the value unchanged, with no validation of null or
         * empty input.
         */
        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

    }

}

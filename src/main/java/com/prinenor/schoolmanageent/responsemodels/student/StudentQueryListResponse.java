/*
 * Holds the parsed reply of a student query list call. The reply is an envelope of status, success
 * and error messages and a numeric code, plus a list of Datum rows, one per query, with its
 * question and answer text, timestamps, subject and staff names. Gson fills each field from the
 * JSON key named in its @SerializedName. The getters and setters only read and write those fields,
 * with no validation or conversion, so each value is exactly what the reply carried, or null when
 * its key was absent.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so an instance can go through Java object serialization; the Datum rows
 * in the data list implement it as well, so a whole response with its rows can be written out.
 */
public class StudentQueryListResponse implements Serializable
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
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Starts as null, not an empty list, and stays null when the reply has no data key, so callers
     * must check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Changing this value makes instances serialized under the old value fail to read back with
     * InvalidClassException; being static, Gson neither reads nor writes it.
     */
    private final static long serialVersionUID = 685366376853304781L;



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

    /**
     * Boxed Integer: it is null when statusCode is missing, so comparing it with an int through
     * unboxing throws NullPointerException.
     */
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
     * Stores the caller's list reference as is, so later changes to that list show through
     * getData.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so Java code must create one through an enclosing instance, as
     * response.new Datum(); under Java serialization each Datum also writes out that enclosing
     * response.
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
        @SerializedName("fld_subject_id")
        @Expose
        private Integer fldSubjectId;
        @SerializedName("queryindetail")
        @Expose
        private String queryindetail;
        @SerializedName("queryansindetail")
        @Expose
        private String queryansindetail;
        /**
         * Question and answer times stay as the raw strings from the reply; nothing here parses
         * them, so ordering or comparing them is left to the caller.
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
        /**
         * Per-row status, separate from the envelope status although both read a JSON key named
         * status, each from its own object.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        @Expose
        @SerializedName("subject_name")
        private String subjectName;
        @Expose
        @SerializedName("fld_staff_name")
        private String fldStaffName;
        @Expose
        @SerializedName("sno")
        private Integer sno;

        /**
         * Version id for Datum, under the same rule as the outer one: changing it rejects rows
         * serialized under the old value.
         */
        private final static long serialVersionUID = -4512100456706113213L;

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

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }

        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

    }
}

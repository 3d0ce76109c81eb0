/*
 * Maps the reply giving assignment details. The outer fields report the outcome, and "data"
 * becomes a list of Datum rows, one per array element. Each row holds a subject name, title,
 * description, start and end dates, and status as strings. No row carries an assignment id, so
 * rows are matched to a list entry by position or content only.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetStudentAssignmentDetails. */
public class StudentAssignmentDetailsResponse implements Serializable {

    private final static long serialVersionUID = 7393712400743311934L;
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
     * Null if the reply has no "data" key; guard before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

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
     * Non-static inner class. Each field takes the JSON key in its annotation, and every value is
     * kept as a String.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 7484750418244855612L;
        /**
         * The subject is given by name only; no subject id key is mapped.
         */
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("fld_assignment_title")
        @Expose
        private String fldAssignmentTitle;
        @SerializedName("fld_assignment_description")
        @Expose
        private String fldAssignmentDescription;
        /**
         * Stored as the raw string sent. Comparing or formatting dates needs parsing by the
         * caller, since none happens here.
         */
        @SerializedName("fld_start_date")
        @Expose
        private String fldStartDate;
        @SerializedName("fld_end_date")
        @Expose
        private String fldEndDate;
        /**
         * The row's own status as a String, separate from the outer status that reports the call.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getFldAssignmentTitle() {
            return fldAssignmentTitle;
        }

        public void setFldAssignmentTitle(String fldAssignmentTitle) {
            this.fldAssignmentTitle = fldAssignmentTitle;
        }

        public String getFldAssignmentDescription() {
            return fldAssignmentDescription;
        }

        public void setFldAssignmentDescription(String fldAssignmentDescription) {
            this.fldAssignmentDescription = fldAssignmentDescription;
        }

        public String getFldStartDate() {
            return fldStartDate;
        }

        public void setFldStartDate(String fldStartDate) {
            this.fldStartDate = fldStartDate;
        }

        public String getFldEndDate() {
            return fldEndDate;
        }

        public void setFldEndDate(String fldEndDate) {
            this.fldEndDate = fldEndDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

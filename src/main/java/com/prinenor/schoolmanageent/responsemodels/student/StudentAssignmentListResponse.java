/*
 * Maps the reply listing a student's assignments. The outer fields report the outcome, and "data"
 * becomes a list of Datum rows, one per array element. Each row carries an assignment id with
 * subject, title, staff name, dates and status. Callers can take that id from a row to look up
 * details.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetStudentAssignmentList. */
public class StudentAssignmentListResponse implements Serializable {

    private final static long serialVersionUID = -5497453266017793583L;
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
     * Remains null when "data" is absent, so check before use.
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
     * Inner class holding one assignment row. Only the seven annotated keys are read; any other
     * key in the element is ignored.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 8582122731695787616L;
        /**
         * Mapped from "assignment_id" under the generic name id. Keep the annotation if renaming.
         */
        @SerializedName("assignment_id")
        @Expose
        private Integer id;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("fld_assignment_title")
        @Expose
        private String fldAssignmentTitle;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        /**
         * Raw date text from the server. Sorting these strings orders them as text, not as dates,
         * unless the format happens to allow it.
         */
        @SerializedName("fld_start_date")
        @Expose
        private String fldStartDate;
        @SerializedName("fld_end_date")
        @Expose
        private String fldEndDate;
        /**
         * String status of this assignment, apart from the outer status of the reply.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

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

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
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

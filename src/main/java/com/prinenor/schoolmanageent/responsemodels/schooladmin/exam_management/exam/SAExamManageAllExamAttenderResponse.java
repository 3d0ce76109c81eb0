/*
 * Holds the decoded reply listing the students who attended an exam. Each Datum carries a student
 * id and name, a status string, a start date and an exam end time, with the time values kept as
 * text. Gson fills the fields through their @SerializedName keys, and any missing key leaves its
 * field null. The outer list and Datum are both Serializable.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAdminExamAttenderStudentList. */
public class SAExamManageAllExamAttenderResponse implements Serializable {

    /**
     * Used by Java serialization to check that a stream matches this class, and a differing value
     * causes InvalidClassException.
     */
    private final static long serialVersionUID = 7899614351391779665L;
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
     * The explicit null matches the default, so an absent data key leaves this null rather than an
     * empty list, and callers must check it before iterating.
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
     * Datum is a non-static inner class, so building one in code needs an outer instance, such as
     * reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 5560151427755101609L;
        /**
         * The JSON key is student_id here, not fld_student_id as in the parent's child list, so
         * the two replies cannot share a Datum type without changing the annotations.
         */
        @SerializedName("student_id")
        @Expose
        private Integer studentId;
        @SerializedName("fld_student_name")
        @Expose
        private String fldStudentName;
        /**
         * Status is text here, so any value the server sends, numeric or not, decodes without
         * error, and comparisons must be done on strings.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The start date and exam end time come from different keys, start_date and exam_end_time,
         * and are stored as raw strings. Working out a duration requires parsing both, and either
         * may be null.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("exam_end_time")
        @Expose
        private String examEndTime;

        public Integer getStudentId() {
            return studentId;
        }

        public void setStudentId(Integer studentId) {
            this.studentId = studentId;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getExamEndTime() {
            return examEndTime;
        }

        public void setExamEndTime(String examEndTime) {
            this.examEndTime = examEndTime;
        }
    }
}

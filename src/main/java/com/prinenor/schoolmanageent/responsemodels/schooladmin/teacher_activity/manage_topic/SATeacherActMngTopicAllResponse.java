/*
 * Maps the reply listing subject topics. The outer fields give the outcome, and "data" becomes one
 * Datum per array element. Each row pairs a subject and teacher, by id and name, with class,
 * section, session and school names. The ids read keys that differ from their Java names.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewSubjectTopicListInSchoolAdmin. */
public class SATeacherActMngTopicAllResponse implements Serializable {

    private final static long serialVersionUID = -6333617056583969909L;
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
     * Null when "data" is missing, so guard before iterating or taking its size.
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
     * Non-static inner class whose fields mirror one element of the "data" array. Changing a key
     * string in any annotation changes which JSON value lands there.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 3727174767678433434L;
        /**
         * Filled from "subject_id", not "fld_subject_id" as the subject list reply uses, so the
         * two rows cannot share a mapping.
         */
        @SerializedName("subject_id")
        @Expose
        private Integer fldSubjectId;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        /**
         * Takes the value of "teacher_id", held under a staff-id name.
         */
        @SerializedName("teacher_id")
        @Expose
        private Integer fldStaffId;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;

        /**
         * Returns the value read from "subject_id".
         */
        public Integer getFldSubjectId() {
            return fldSubjectId;
        }

        public void setFldSubjectId(Integer fldSubjectId) {
            this.fldSubjectId = fldSubjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        /**
         * Returns the id read from "teacher_id".
         */
        public Integer getFldStaffId() {
            return fldStaffId;
        }

        public void setFldStaffId(Integer fldStaffId) {
            this.fldStaffId = fldStaffId;
        }

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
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

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }
}

/*
 * Maps the reply listing managed subjects. The outer fields report the outcome, and "data" becomes
 * a list of Datum rows, one per array element. Each row carries a subject's id, name and status
 * with the staff, class, section, session and school names shown beside it. Two row fields read
 * keys unlike their names.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_subject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewManageSubjectInSchoolAdmin. */
public class SATeacherActMngSubjectAllResponse implements Serializable {

    private final static long serialVersionUID = -8284398262591551851L;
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
     * Explicitly null, and left so when the reply has no "data" key, so check it before looping.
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
     * Inner, not static, class. Code outside needs an outer instance to construct one, as in
     * response.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 5787743489408486821L;
        /**
         * Read from "fld_subject_id" though the field is just id, so renaming the annotation would
         * stop it being filled.
         */
        @SerializedName("fld_subject_id")
        @Expose
        private Integer id;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        /**
         * Mapped from the row's "status" key but named subjectStatus, so it does not clash with
         * the outer status. It is a String here.
         */
        @SerializedName("status")
        @Expose
        private String subjectStatus;
        /**
         * Only the staff name arrives; this row has no staff id field, so any id in the JSON is
         * dropped.
         */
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
         * Returns the value parsed from "fld_subject_id".
         */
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

        public String getSubjectStatus() {
            return subjectStatus;
        }

        public void setSubjectStatus(String subjectStatus) {
            this.subjectStatus = subjectStatus;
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

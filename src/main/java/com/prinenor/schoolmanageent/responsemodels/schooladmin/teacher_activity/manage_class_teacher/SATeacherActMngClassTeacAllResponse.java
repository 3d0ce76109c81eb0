/*
 * Maps the reply listing class teachers. The outer fields give the call's outcome, and "data"
 * becomes a list of Datum rows, one per JSON array element, each tying a staff member to a class,
 * section, session and school. Several Datum fields carry Java names that differ from their JSON
 * keys. Renaming a field therefore leaves parsing intact, while editing an annotation string
 * changes which key is read. Fields whose keys are absent stay null.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_class_teacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewClassTeacherInSchoolAdmin. */
public class SATeacherActMngClassTeacAllResponse implements Serializable {

    /**
     * Only Java serialization uses this; altering it breaks reading back previously serialized
     * instances.
     */
    private final static long serialVersionUID = -2327540935924347339L;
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
     * Null until Gson or setData assigns it, and it stays null if the reply has no "data" key.
     * Callers must check before iterating.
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
     * Returns the stored list itself, so changes made through it show up in this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Datum made with new needs an enclosing response instance.
     * Serializing one with Java serialization also writes that enclosing object.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -3532355124766909591L;
        /**
         * Integer, so a non-numeric JSON value under this key fails the parse rather than becoming
         * null.
         */
        @SerializedName("class_teacher_id")
        @Expose
        private Integer classTeacherId;
        /**
         * Read from "staff_id", not a key starting with fld_. Keep the annotation if the field is
         * renamed.
         */
        @SerializedName("staff_id")
        @Expose
        private Integer fldStaffId;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        /**
         * Filled from "school_session_id". The Java name drops the school prefix.
         */
        @SerializedName("school_session_id")
        @Expose
        private Integer sessionId;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("class_id")
        @Expose
        private Integer classId;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_id")
        @Expose
        private Integer sectionId;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        /**
         * Numeric here, unlike the outer String status. It describes this row, not the call's
         * outcome.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        /**
         * Named for a code but read from "school_id", so it holds whatever id the server sends
         * under that key.
         */
        @SerializedName("school_id")
        @Expose
        private Integer schoolCode;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * Kept as the raw JSON string; nothing here parses it into a date.
         */
        @SerializedName("created")
        @Expose
        private String created;

        public Integer getClassTeacherId() {
            return classTeacherId;
        }

        public void setClassTeacherId(Integer classTeacherId) {
            this.classTeacherId = classTeacherId;
        }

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

        public Integer getSessionId() {
            return sessionId;
        }

        public void setSessionId(Integer sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public Integer getSectionId() {
            return sectionId;
        }

        public void setSectionId(Integer sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Returns the value mapped from "school_id"; see the field.
         */
        public Integer getSchoolCode() {
            return schoolCode;
        }

        public void setSchoolCode(Integer schoolCode) {
            this.schoolCode = schoolCode;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}

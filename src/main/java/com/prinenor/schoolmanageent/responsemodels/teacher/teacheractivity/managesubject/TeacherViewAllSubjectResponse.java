/*
 * Models the JSON reply that lists subjects for a staff member. Gson fills the status envelope and
 * turns each element of the data array into a Datum. Each Datum pairs numeric identifiers for
 * subject, session, class, section and teacher with display names for the same entities, plus two
 * status strings. Several Java field names differ from their JSON keys, so the @SerializedName
 * value, not the field name, decides what gets read. Renaming a field is harmless, but changing an
 * annotation value breaks the mapping.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewSubjectStaff. */
public class TeacherViewAllSubjectResponse implements Serializable {

    private final static long serialVersionUID = -7882787765690660318L;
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
     * Null when the reply has no data key or sends null, while an empty array gives an empty list.
     * A caller must check for null and for emptiness separately.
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
     * Non-static inner class: Java serialization of a Datum writes its enclosing response too, so
     * the outer class must stay Serializable.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 2969123521487907881L;
        /**
         * Read from the JSON key fld_subject_id even though the field is just id, so getId returns
         * the value under that key.
         */
        @SerializedName("fld_subject_id")
        @Expose
        private Integer id;
        @SerializedName("session_id")
        @Expose
        private Integer fldSessionId;
        /**
         * The field subjectClass holds the value of class_id, and subjectTeacher below holds
         * teacher_id. Both are boxed Integers that read null when their key is absent.
         */
        @SerializedName("class_id")
        @Expose
        private Integer subjectClass;
        @SerializedName("section_id")
        @Expose
        private Integer fldSectionId;
        @SerializedName("teacher_id")
        @Expose
        private Integer subjectTeacher;
        /**
         * Display names travel beside the matching ids in the same row, so showing a row needs no
         * lookup by id. None of the names are checked against the ids.
         */
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        /**
         * Two separate keys, status and subject_status, are kept as raw strings. This class
         * neither interprets nor compares them.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("subject_status")
        @Expose
        private String subjectStatus;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        public Integer getSubjectClass() {
            return subjectClass;
        }

        public void setSubjectClass(Integer subjectClass) {
            this.subjectClass = subjectClass;
        }

        public Integer getFldSectionId() {
            return fldSectionId;
        }

        public void setFldSectionId(Integer fldSectionId) {
            this.fldSectionId = fldSectionId;
        }

        public Integer getSubjectTeacher() {
            return subjectTeacher;
        }

        public void setSubjectTeacher(Integer subjectTeacher) {
            this.subjectTeacher = subjectTeacher;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSubjectStatus() {
            return subjectStatus;
        }

        public void setSubjectStatus(String subjectStatus) {
            this.subjectStatus = subjectStatus;
        }
    }
}

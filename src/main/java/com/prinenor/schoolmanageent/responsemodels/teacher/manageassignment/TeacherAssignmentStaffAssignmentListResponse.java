/*
 * Holds one parsed JSON reply that lists assignments. The reply is an envelope with a status text,
 * a success message, an error message, a numeric status code and a data array, and each element of
 * that array becomes one Datum. Gson fills the fields by matching the JSON keys named in
 * @SerializedName, and the getters hand those values to callers. The setters let code build or
 * change a reply by hand. No method checks or converts anything, so each field holds exactly what
 * the JSON held, or null when its key was absent.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of STAFF_ASSIGNMENT_LIST and School_ASSIGNMENT_LIST. */
public class TeacherAssignmentStaffAssignmentListResponse implements Serializable {

    /**
     * Version stamp for Java serialization. Keep it unchanged when editing the class, or objects
     * serialized under the old stamp fail to read back with InvalidClassException.
     */
    private final static long serialVersionUID = 4681442154903766780L;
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
     * Boxed so that a missing statusCode key leaves null. Unboxing it into an int without a null
     * check throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Stays null when the reply has no data key or data is JSON null, while an empty JSON array
     * gives an empty list, so check for null before iterating.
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
     * Returns the list Gson built, not a copy, so changes made through it alter this reply.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One element of the data array. Because Datum is a non-static inner class, Java code needs an
     * enclosing reply to create one, written as reply.new Datum().
     */
    public class Datum implements Serializable {

        /**
         * Datum has its own serialization stamp, and the same keep-it-fixed rule applies.
         */
        private final static long serialVersionUID = -7112517339688071358L;
        /**
         * Filled from the JSON key assignment_id even though the field is named id. The annotation
         * string, not the field name, decides which key lands here.
         */
        @SerializedName("assignment_id")
        @Expose
        private Integer id;
        /**
         * Staff, session, class, section and subject ids for this assignment. Each one is boxed
         * and stays null if its key is missing from the element.
         */
        @SerializedName("fld_staff_id")
        @Expose
        private Integer fldStaffId;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("fld_class_id")
        @Expose
        private Integer fldClassId;
        @SerializedName("fld_section_id")
        @Expose
        private Integer fldSectionId;
        @SerializedName("fld_subject_id")
        @Expose
        private Integer fldSubjectId;
        /**
         * Display names that go with the ids above, stored as sent.
         */
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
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
        @SerializedName("fld_assignment_title")
        @Expose
        private String fldAssignmentTitle;
        @SerializedName("fld_assignment_description")
        @Expose
        private String fldAssignmentDescription;
        /**
         * Start and end dates remain raw JSON strings with no parsing or format check, so a caller
         * that compares or sorts them has to parse them first.
         */
        @SerializedName("fld_start_date")
        @Expose
        private String fldStartDate;
        @SerializedName("fld_end_date")
        @Expose
        private String fldEndDate;
        /**
         * Per-assignment status, separate from the envelope's status field of the same JSON name.
         * Each lives in its own object, so the shared key causes no clash.
         */
        @SerializedName("status")
        @Expose
        private String status;

        /**
         * Returns the value read from assignment_id.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getFldStaffId() {
            return fldStaffId;
        }

        public void setFldStaffId(Integer fldStaffId) {
            this.fldStaffId = fldStaffId;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        public Integer getFldClassId() {
            return fldClassId;
        }

        public void setFldClassId(Integer fldClassId) {
            this.fldClassId = fldClassId;
        }

        public Integer getFldSectionId() {
            return fldSectionId;
        }

        public void setFldSectionId(Integer fldSectionId) {
            this.fldSectionId = fldSectionId;
        }

        public Integer getFldSubjectId() {
            return fldSubjectId;
        }

        public void setFldSubjectId(Integer fldSubjectId) {
            this.fldSubjectId = fldSubjectId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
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

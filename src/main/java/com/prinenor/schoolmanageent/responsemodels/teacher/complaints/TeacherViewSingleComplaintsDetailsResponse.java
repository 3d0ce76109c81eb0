/*
 * Maps the reply for a single complaint, with the same status and message fields but with "data"
 * parsed into one Data object rather than a list. The record combines the complaint text and time
 * with reply details (reply text, the replier's role and id, answer time). It also carries
 * ready-made names for subject, student, class, section, staff and school, so a screen can show
 * them without further lookups. Gson fills every field, and nothing is validated or computed.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherViewSingleComplaintsDetailsResponse implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible field changes; altering it
     * breaks reading older copies.
     */
    private final static long serialVersionUID = -2829850004997111954L;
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
     * A wrapper that is null when the key is absent, so unboxing it needs a prior null check.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Declared as one object, so a reply that sends an array under "data" makes Gson throw
     * JsonSyntaxException instead of filling it; a missing key leaves it null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(final String successMessage) {
        this.successMessage = successMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(final Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns null when the reply had no "data", so check it before calling any Data getter.
     */
    public Data getData() {
        return data;
    }

    public void setData(final Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing response instance.
     */
    public class Data implements Serializable {

        private final static long serialVersionUID = -6568761733779546653L;
        /**
         * The id fields are Integer wrappers that stay null when their keys are missing.
         */
        @SerializedName("complaint_id")
        @Expose
        private Integer complaintId;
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
        @SerializedName("subject_teacher_id")
        @Expose
        private Integer subjectTeacherId;
        @SerializedName("complaintindetail")
        @Expose
        private String complaintindetail;
        @SerializedName("complaint_time")
        @Expose
        private String complaintTime;
        /**
         * The reply text, role, id and answer time come from independent keys and stay null
         * whenever the record omits them, so reply display must handle null.
         */
        @SerializedName("complaintreplyindetail")
        @Expose
        private String complaintreplyindetail;
        /**
         * The replier's role is a String while the replier's id is an Integer, and both are stored
         * exactly as sent.
         */
        @SerializedName("complaintreplyby_roll")
        @Expose
        private String complaintreplybyRoll;
        @SerializedName("complaintreplyby_id")
        @Expose
        private Integer complaintreplybyId;
        @SerializedName("complaint_answer_time")
        @Expose
        private String complaintAnswerTime;
        /**
         * complaintflag and the record's own "status" string are parsed separately, and no code
         * here relates them.
         */
        @SerializedName("complaintflag")
        @Expose
        private Integer complaintflag;
        /**
         * This "status" belongs to the complaint record and is separate from the outer reply's
         * status; the two getStatus methods share a name but read different objects.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("device_platform")
        @Expose
        private String devicePlatform;
        /**
         * The key here is "field_updatedOn", so renaming the annotation value would stop the
         * timestamp from binding.
         */
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        /**
         * The display names are plain strings taken directly from the reply, with no link kept to
         * the matching ids.
         */
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;

        public Integer getComplaintId() {
            return complaintId;
        }

        public void setComplaintId(final Integer complaintId) {
            this.complaintId = complaintId;
        }

        public Integer getFldSchoolId() {
            return fldSchoolId;
        }

        public void setFldSchoolId(final Integer fldSchoolId) {
            this.fldSchoolId = fldSchoolId;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(final Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        public Integer getFldStudentId() {
            return fldStudentId;
        }

        public void setFldStudentId(final Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
        }

        public Integer getFldSubjectId() {
            return fldSubjectId;
        }

        public void setFldSubjectId(final Integer fldSubjectId) {
            this.fldSubjectId = fldSubjectId;
        }

        public Integer getSubjectTeacherId() {
            return subjectTeacherId;
        }

        public void setSubjectTeacherId(final Integer subjectTeacherId) {
            this.subjectTeacherId = subjectTeacherId;
        }

        public String getComplaintindetail() {
            return complaintindetail;
        }

        public void setComplaintindetail(final String complaintindetail) {
            this.complaintindetail = complaintindetail;
        }

        public String getComplaintTime() {
            return complaintTime;
        }

        public void setComplaintTime(final String complaintTime) {
            this.complaintTime = complaintTime;
        }

        public String getComplaintreplyindetail() {
            return complaintreplyindetail;
        }

        public void setComplaintreplyindetail(final String complaintreplyindetail) {
            this.complaintreplyindetail = complaintreplyindetail;
        }

        public String getComplaintreplybyRoll() {
            return complaintreplybyRoll;
        }

        public void setComplaintreplybyRoll(final String complaintreplybyRoll) {
            this.complaintreplybyRoll = complaintreplybyRoll;
        }

        public Integer getComplaintreplybyId() {
            return complaintreplybyId;
        }

        public void setComplaintreplybyId(final Integer complaintreplybyId) {
            this.complaintreplybyId = complaintreplybyId;
        }

        public String getComplaintAnswerTime() {
            return complaintAnswerTime;
        }

        public void setComplaintAnswerTime(final String complaintAnswerTime) {
            this.complaintAnswerTime = complaintAnswerTime;
        }

        public Integer getComplaintflag() {
            return complaintflag;
        }

        public void setComplaintflag(final Integer complaintflag) {
            this.complaintflag = complaintflag;
        }

        /**
         * Reads the record-level status, not the outer reply's status.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(final String status) {
            this.status = status;
        }

        public String getDevicePlatform() {
            return devicePlatform;
        }

        public void setDevicePlatform(final String devicePlatform) {
            this.devicePlatform = devicePlatform;
        }

        public String getFieldUpdatedOn() {
            return fieldUpdatedOn;
        }

        public void setFieldUpdatedOn(final String fieldUpdatedOn) {
            this.fieldUpdatedOn = fieldUpdatedOn;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(final String subjectName) {
            this.subjectName = subjectName;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(final String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(final String className) {
            this.className = className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(final String sectionName) {
            this.sectionName = sectionName;
        }

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(final String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }

        /**
         * Returns the school name string unchanged, or null when absent.
         */
        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(final String schoolName) {
            this.schoolName = schoolName;
        }
    }
}

/*
 * Gson model of a reply listing complaints: status text, success and error messages, a numeric
 * status code and a list of Datum records. Each Datum is one complaint row with its ids (school,
 * session, student, subject, teacher), complaint text and time, reply text, replier role and id,
 * answer time, flags, display names and a serial number. Reading goes through getData(), then each
 * element's getters; the list itself and any field in it can be null. Unlike the single-complaint
 * model, Datum here has no school_name key.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentComplaintByTeacherViewTeacherComplaintAllResponse implements Serializable {

    private final static long serialVersionUID = -6301592977079165626L;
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
     * Numeric counterpart of status; boxed, so an absent key means null rather than 0.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Starts null. Gson replaces it with a list only when the data key holds a JSON array: []
     * gives an empty list, while a missing or null key leaves it null, so test for null before
     * size() or iteration.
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
     * Inner class of the response; Gson builds one instance per element of the data array from the
     * list's element type.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 3122956860773768178L;
        /**
         * Numeric ids are boxed Integers, so any id the server omits stays null instead of
         * defaulting to 0.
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
        /**
         * Display name sent alongside the numeric student id; the two are separate keys and are
         * not cross-checked here.
         */
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("fld_subject_id")
        @Expose
        private Integer fldSubjectId;
        @SerializedName("subject_teacher_id")
        @Expose
        private Integer subjectTeacherId;
        /**
         * Complaint body as plain text; the key is all lower case with no underscores, unlike most
         * keys here, and must be matched exactly.
         */
        @SerializedName("complaintindetail")
        @Expose
        private String complaintindetail;
        /**
         * Time kept as the server's string; no date parsing or time-zone handling happens in this
         * class, so any comparison or formatting is left to the reader.
         */
        @SerializedName("complaint_time")
        @Expose
        private String complaintTime;
        /**
         * Reply text, replier role, replier id and answer time are independent keys; each can be
         * null on its own, so check each before use.
         */
        @SerializedName("complaintreplyindetail")
        @Expose
        private String complaintreplyindetail;
        @SerializedName("complaintreplyby_roll")
        @Expose
        private Integer complaintreplybyRoll;
        @SerializedName("complaintreplyby_id")
        @Expose
        private Integer complaintreplybyId;
        @SerializedName("complaint_answer_time")
        @Expose
        private String complaintAnswerTime;
        /**
         * Flag kept as a String, not a Boolean, so its values are whatever text the server sends
         * and should be compared with equals.
         */
        @SerializedName("complaintflag")
        @Expose
        private String complaintflag;
        /**
         * Per-complaint status, separate from the response-level status field even though both
         * JSON keys are named status.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("device_platform")
        @Expose
        private String devicePlatform;
        /**
         * Update stamp stored as text, like the other time fields.
         */
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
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
         * Serial number supplied by the server, separate from complaintId; it is read as sent and
         * not recomputed here.
         */
        @SerializedName("sno")
        @Expose
        private Integer sno;

        /**
         * Accessors are grouped in a different order from the fields; Gson maps by key name, so
         * this order has no effect on parsing.
         */
        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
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

        public Integer getComplaintId() {
            return complaintId;
        }

        public void setComplaintId(Integer complaintId) {
            this.complaintId = complaintId;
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

        public Integer getSubjectTeacherId() {
            return subjectTeacherId;
        }

        public void setSubjectTeacherId(Integer subjectTeacherId) {
            this.subjectTeacherId = subjectTeacherId;
        }

        public String getComplaintindetail() {
            return complaintindetail;
        }

        public void setComplaintindetail(String complaintindetail) {
            this.complaintindetail = complaintindetail;
        }

        public String getComplaintTime() {
            return complaintTime;
        }

        public void setComplaintTime(String complaintTime) {
            this.complaintTime = complaintTime;
        }

        public String getComplaintreplyindetail() {
            return complaintreplyindetail;
        }

        public void setComplaintreplyindetail(String complaintreplyindetail) {
            this.complaintreplyindetail = complaintreplyindetail;
        }

        public Integer getComplaintreplybyRoll() {
            return complaintreplybyRoll;
        }

        public void setComplaintreplybyRoll(Integer complaintreplybyRoll) {
            this.complaintreplybyRoll = complaintreplybyRoll;
        }

        public Integer getComplaintreplybyId() {
            return complaintreplybyId;
        }

        public void setComplaintreplybyId(Integer complaintreplybyId) {
            this.complaintreplybyId = complaintreplybyId;
        }

        public String getComplaintAnswerTime() {
            return complaintAnswerTime;
        }

        public void setComplaintAnswerTime(String complaintAnswerTime) {
            this.complaintAnswerTime = complaintAnswerTime;
        }

        public String getComplaintflag() {
            return complaintflag;
        }

        public void setComplaintflag(String complaintflag) {
            this.complaintflag = complaintflag;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDevicePlatform() {
            return devicePlatform;
        }

        public void setDevicePlatform(String devicePlatform) {
            this.devicePlatform = devicePlatform;
        }

        public String getFieldUpdatedOn() {
            return fieldUpdatedOn;
        }

        public void setFieldUpdatedOn(String fieldUpdatedOn) {
            this.fieldUpdatedOn = fieldUpdatedOn;
        }

        /**
         * Returns the server's serial number, or null when the sno key was absent.
         */
        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

    }

}

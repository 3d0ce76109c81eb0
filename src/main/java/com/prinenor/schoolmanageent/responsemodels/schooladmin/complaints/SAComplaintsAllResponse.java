/*
 * Holds the decoded JSON reply listing complaints on the school-admin side: the status envelope
 * plus a data array of Datum records. Each Datum carries the complaint text and time, the reply
 * text and time with the replier's role and id, an Integer flag, device platform and per-record
 * status, plus ids for school, session, student, subject and subject teacher and display names for
 * subject, student, class and section. Unlike
 * ParentComplaintByParentViewTeacherComplaintAllResponse it adds subjectTeacherId, has no staff
 * name or sno, and types complaintflag as Integer. Gson fills values through the @SerializedName
 * keys; the accessors neither validate nor convert.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SAComplaintsAllResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Fixed serialVersionUID keeps stored instances readable across compatible field changes;
     * changing it breaks earlier serialized copies. Gson skips it because it is static.
     */
    private static final long serialVersionUID = -4618866303161296221L;
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Integer rather than int, so an absent key gives null instead of 0; check before unboxing.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null when the data key is missing or null, an empty list for an empty JSON array, so both
     * cases need handling before iteration.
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
     * Returns the stored list without copying, so modifying it modifies this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: direct construction needs an enclosing response, as in response.new
     * Datum(); Gson builds one per element of the data array.
     */
    public class Datum implements Serializable {

        /**
         * Separate serialVersionUID for Datum, governed by the same compatibility rule as the
         * outer class.
         */
        private static final long serialVersionUID = 5555652991700004501L;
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
        /**
         * Subject teacher id is mapped here and not in the parent-side complaint model, so code
         * sharing logic between the two cannot rely on it.
         */
        @SerializedName("subject_teacher_id")
        @Expose
        private Integer subjectTeacherId;
        @SerializedName("complaintindetail")
        @Expose
        private String complaintindetail;
        /**
         * Complaint and answer times stay as raw JSON strings; no parsing or time-zone handling
         * happens here.
         */
        @SerializedName("complaint_time")
        @Expose
        private String complaintTime;
        @SerializedName("complaintreplyindetail")
        @Expose
        private String complaintreplyindetail;
        /**
         * Replier role and id are independent Integers, each null when the reply omits its key or
         * sends null.
         */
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
         * Typed Integer, so a non-numeric value under complaintflag makes Gson's parse fail with
         * JsonSyntaxException instead of being kept as text.
         */
        @SerializedName("complaintflag")
        @Expose
        private Integer complaintflag;
        /**
         * Per-record status from inside each data element, separate from the envelope's status.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("device_platform")
        @Expose
        private String devicePlatform;
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        /**
         * Display names arrive alongside the numeric ids; nothing here checks that a name agrees
         * with its id.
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

        public Integer getComplaintflag() {
            return complaintflag;
        }

        public void setComplaintflag(Integer complaintflag) {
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

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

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

    }
}

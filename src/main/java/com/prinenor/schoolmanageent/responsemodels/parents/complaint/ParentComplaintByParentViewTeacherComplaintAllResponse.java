/*
 * Holds the decoded JSON reply listing complaints for a parent's view: the status envelope plus a
 * data array of Datum records. Each Datum joins one complaint's text and time with its reply text
 * and reply time, the role and id of whoever replied, display names for student, class, section,
 * subject and staff, and the ids for school, session, student and subject. Gson populates each
 * field by its @SerializedName key. The getters and setters store and return values as given and
 * do no validation or conversion.
 */
package com.prinenor.schoolmanageent.responsemodels.parents.complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentComplaintByParentViewTeacherComplaintAllResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Fixed serialVersionUID, so Java serialization still accepts stored instances after
     * compatible field changes; altering the number makes earlier serialized copies unreadable. As
     * a static field, Gson's default exclusion of static fields keeps it out of the JSON mapping.
     */
    private static final long serialVersionUID = 665637995474006016L;


    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Boxed Integer: a missing key leaves it null, and unboxing it to int would throw
     * NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null when the reply has no data key or sends null, an empty list for an empty JSON array;
     * iteration must guard against the null case.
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
     * Hands back the stored list itself, so changes made through it alter this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code building one itself needs an enclosing response, as in
     * response.new Datum().
     */
    public class Datum implements Serializable {

        /**
         * Datum has its own serialVersionUID, independent of the outer class's, and the same
         * compatibility rule applies to it.
         */
        private static final long serialVersionUID = -1712445853339035709L;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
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
        @SerializedName("complaintindetail")
        @Expose
        private String complaintindetail;
        /**
         * Complaint time is kept as the string sent in the JSON; any parsing or formatting is left
         * to the caller.
         */
        @SerializedName("complaint_time")
        @Expose
        private String complaintTime;
        @SerializedName("complaintreplyindetail")
        @Expose
        private String complaintreplyindetail;
        /**
         * Role and id of the replier are two separate Integers, each null when its key is absent
         * or null in the reply.
         */
        @SerializedName("complaintreplyby_roll")
        @Expose
        private Integer complaintreplybyRoll;
        @SerializedName("complaintreplyby_id")
        @Expose
        private Integer complaintreplybyId;
        /**
         * Answer time is stored as raw text, like the complaint time.
         */
        @SerializedName("complaint_answer_time")
        @Expose
        private String complaintAnswerTime;
        /**
         * complaintflag is a String in this model, while SAComplaintsAllResponse maps the same key
         * to Integer, so moving values between the two needs an explicit conversion.
         */
        @SerializedName("complaintflag")
        @Expose
        private String complaintflag;
        /**
         * Platform value is stored as the string the JSON carries, with no check against a fixed
         * set.
         */
        @SerializedName("device_platform")
        @Expose
        private String devicePlatform;
        /**
         * Status of this one complaint record, read from inside each data element; distinct from
         * the response-level status.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        /**
         * sno is read from the JSON like any other key; nothing in this class assigns, computes or
         * renumbers it.
         */
        @SerializedName("sno")
        @Expose
        private Integer sno;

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

        public String getDevicePlatform() {
            return devicePlatform;
        }

        public void setDevicePlatform(String devicePlatform) {
            this.devicePlatform = devicePlatform;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFieldUpdatedOn() {
            return fieldUpdatedOn;
        }

        public void setFieldUpdatedOn(String fieldUpdatedOn) {
            this.fieldUpdatedOn = fieldUpdatedOn;
        }

        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

    }
}

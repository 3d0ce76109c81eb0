/*
 * Holds the decoded reply of a teacher's complaints list request: a status block (status text,
 * success or error message, numeric code) plus a list of complaint rows. Gson fills the fields
 * through the @SerializedName keys, so each JSON key must match its annotation exactly, while the
 * Java field names can change freely. Each Datum row carries ids, the complaint and reply texts
 * with their times, status flags and display names for student, subject, class and section. Both
 * levels implement Serializable, so a decoded response can also pass through Java serialization.
 */
package com.prinenor.schoolmanageent.adapters.teacher.managecomplaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherViewComplaintsListResponse implements Serializable {

    /**
     * Fixed stream id for Java serialization; changing it makes bytes written under the old value
     * fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = -1719465191889285430L;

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
     * Boxed Integer, so an absent or null "statusCode" key stays null instead of becoming 0;
     * unboxing it into an int while null throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Starts null and stays null when the reply has no "data" key, so callers must check getData()
     * for null as well as for emptiness before reading its size.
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
     * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
     * response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class: each row created through an enclosing instance holds an implicit
     * reference to that response, and Java serialization of such a row writes the response too.
     */
    public class Datum implements Serializable{

        /**
         * Separate stream id for rows; the same compatibility rule as the outer class applies.
         */
        private static final long serialVersionUID = -672110480536681693L;

        /**
         * All id and numeric keys use Integer, so any one missing from a row reads back as null
         * rather than 0.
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
        @SerializedName("subject_teacher_id")
        @Expose
        private Integer subjectTeacherId;
        @SerializedName("complaintindetail")
        @Expose
        private String complaintindetail;
        /**
         * Times arrive as the raw strings in the JSON; no parsing or time zone handling happens
         * here.
         */
        @SerializedName("complaint_time")
        @Expose
        private String complaintTime;
        @SerializedName("complaintreplyindetail")
        @Expose
        private String complaintreplyindetail;
        /**
         * The three reply fields are null whenever the row's JSON omits their keys; the class
         * keeps no rule tying them to complaintflag or status.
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
        @SerializedName("complaintflag")
        @Expose
        private String complaintflag;
        /**
         * Maps the row's own "status" key, independent of the outer response's status field of the
         * same name.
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
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        /**
         * Declared after the name fields but mapped by key, so field order here has no effect on
         * decoding.
         */
        @SerializedName("fld_subject_id")
        @Expose
        private Integer fldSubjectId;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        /**
         * Gson stores whatever number the JSON holds; nothing here checks that sno values are
         * unique or sequential.
         */
        @SerializedName("sno")
        @Expose
        private Integer sno;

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

        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

    }
}

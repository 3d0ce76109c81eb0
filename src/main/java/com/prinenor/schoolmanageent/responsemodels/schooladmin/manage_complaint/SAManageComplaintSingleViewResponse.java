/*
 * Holds a parsed reply that shows one complaint in detail: the same status envelope and "data"
 * list as the complaint list reply, plus the school name in each row. Gson maps each JSON key
 * named in @SerializedName onto its field and leaves absent keys null, so every value, including
 * the ones inside a row, may be null. Even for a single complaint the payload is a list, so
 * callers take an element, usually the first, after checking that the list is neither null nor
 * empty. The envelope fields are not checked here, so a failed reply can still produce an object
 * with data left null.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root JSON object of the single-view reply; root keys without a matching field are dropped by
 * Gson.
 */
public class SAManageComplaintSingleViewResponse implements Serializable
{

    /**
     * Text status of the reply, kept apart from the numeric statusCode; nothing here links the two
     * values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    /**
     * Set only when the reply includes "errorMessage"; a successful reply may leave it null or
     * send it empty.
     */
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Boxed Integer, so unboxing it for a numeric comparison throws NullPointerException when the
     * reply omits "statusCode".
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * A list even though the reply covers a single complaint, so calling get(0) throws on an empty
     * list, and calling anything on it throws if "data" was missing and the field stayed null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Fixed so that serialized copies stay compatible when fields are added, with those fields
     * read back as null.
     */
    private final static long serialVersionUID = -2823098736968156118L;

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
     * Returns the live list and not a copy, so changes a caller makes through it affect this
     * object.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * Stores the caller's list as is, so both sides share the same list afterwards.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One complaint row, keyed the same as a row of the list reply plus "school_name"; Gson builds
     * one instance per JSON object in "data".
     */
    public class Datum implements Serializable {

        @SerializedName("complaint_id")
        @Expose
        private Integer complaintId;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        /**
         * Accepts a JSON number or a numeric string; a fractional value such as 4.2 makes Gson
         * throw, and the whole reply then fails to parse.
         */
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
         * Raw time string from the reply; the caller has to parse it and handle whatever format
         * arrives.
         */
        @SerializedName("complaint_time")
        @Expose
        private String complaintTime;
        /**
         * Null until the reply contains a reply text, so a detail view needs a null check before
         * showing it.
         */
        @SerializedName("complaintreplyindetail")
        @Expose
        private String complaintreplyindetail;
        /**
         * Role of the person who replied, kept as an Integer code with no mapping in this class.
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
         * Update time kept as sent, in the same raw string form as the other time fields.
         */
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        @SerializedName("device_platform")
        @Expose
        private String devicePlatform;
        /**
         * Row-level status, read from the row's own "status" key and independent of the envelope's
         * status.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * String field, so a JSON number or boolean sent under this key is kept as its text, such
         * as "0" or "false".
         */
        @SerializedName("complaintflag")
        @Expose
        private String complaintflag;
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
        /**
         * The one key this row has beyond a complaint list row; it is null when the reply leaves
         * it out.
         */
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * Numeric value from "sno", stored as sent with no renumbering.
         */
        @SerializedName("sno")
        @Expose
        private Integer sno;
        /**
         * Versioned separately from the outer class, since the inner class is written to a
         * serialization stream as a class of its own.
         */
        private final static long serialVersionUID = 2298417176598755929L;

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

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }

        /**
         * Returns null when the reply has no "school_name" key, so callers need a fallback before
         * showing it.
         */
        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

    }
}

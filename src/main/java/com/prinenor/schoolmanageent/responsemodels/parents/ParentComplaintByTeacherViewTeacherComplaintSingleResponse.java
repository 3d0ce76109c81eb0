/*
 * Gson model of a reply carrying complaint records: status text, success and error messages, a
 * numeric status code and a list of Datum rows. The data key is a JSON array here too, so a lone
 * record still arrives as a one-element list. Each Datum holds a complaint's ids, text, time,
 * reply details, flags and display names, plus a school name that the list-all model lacks.
 * Reading one record means getData(), a null and emptiness check, then get(0) and its getters.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentComplaintByTeacherViewTeacherComplaintSingleResponse implements Serializable {

    /**
     * Fixed serial id; changing it makes previously serialized instances of this class fail to
     * load.
     */
    private final static long serialVersionUID = 7986181759157054048L;
    /**
     * Text status and the numeric statusCode below are separate keys; nothing here derives one
     * from the other.
     */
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
     * Null until Gson sees a data array. With "data": [] the size is 0 and get(0) throws
     * IndexOutOfBoundsException; a missing key leaves null and get(0) throws NullPointerException.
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
     * Inner class of the response, one instance per array element; each holds an implicit
     * reference to its enclosing response object.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 7804804477629914049L;
        /**
         * All ids are boxed Integers, left null when the server omits them.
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
        /**
         * Complaint text; the key is lower case with no separators and must match the server
         * exactly.
         */
        @SerializedName("complaintindetail")
        @Expose
        private String complaintindetail;
        /**
         * Creation time as raw server text; nothing here parses or validates it.
         */
        @SerializedName("complaint_time")
        @Expose
        private String complaintTime;
        /**
         * Reply text and the reply fields after it are separate keys, each possibly null on its
         * own.
         */
        @SerializedName("complaintreplyindetail")
        @Expose
        private String complaintreplyindetail;
        /**
         * Role of whoever replied, as a number; this model carries no role name for it.
         */
        @SerializedName("complaintreplyby_roll")
        @Expose
        private Integer complaintreplybyRoll;
        @SerializedName("complaintreplyby_id")
        @Expose
        private Integer complaintreplybyId;
        /**
         * Answer time is a string separate from complaint_time; no ordering between the two is
         * enforced here.
         */
        @SerializedName("complaint_answer_time")
        @Expose
        private String complaintAnswerTime;
        /**
         * Flag stored as text rather than Boolean, so compare with equals against the exact string
         * the server sends.
         */
        @SerializedName("complaintflag")
        @Expose
        private String complaintflag;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Platform text as sent by the server; it is not mapped to any enum here.
         */
        @SerializedName("device_platform")
        @Expose
        private String devicePlatform;
        /**
         * Update stamp kept as text, like the other time fields.
         */
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        /**
         * Display names come in a different order than in the list-all model; Gson matches by key
         * name, so the order does not matter.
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
        /**
         * Present only in this model: the school's display name alongside the numeric
         * fld_school_id.
         */
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * Server-supplied serial number, kept apart from complaintId and not computed locally.
         */
        @SerializedName("sno")
        @Expose
        private Integer sno;

        /**
         * Returns null if complaint_id was missing or JSON null.
         */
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

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        /**
         * Returns the serial number as sent, or null if sno was absent.
         */
        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

    }

}

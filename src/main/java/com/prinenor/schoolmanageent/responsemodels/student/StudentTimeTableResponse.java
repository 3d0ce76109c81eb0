/*
 * Holds the parsed reply of a student timetable call, in the same envelope of status, success and
 * error messages, a numeric code and a data list. Each Datum row describes one timetable entry:
 * session, class, section, subject and staff names and their numeric ids, start and end day as
 * both a number and a name, start and end times, period, images and record timestamps. Gson fills
 * each field from the JSON key in its @SerializedName. The accessors pass values through
 * unchanged, so missing keys leave nulls and nothing checks that related fields agree.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no Serializable marker and no serialVersionUID, so Java object serialization of an instance
 * throws NotSerializableException; it is only a holder for data mapped from JSON.
 */
public class StudentTimeTableResponse {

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
     * Starts as null, not an empty list, and stays null when the reply has no data key, so callers
     * must check for null before iterating.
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

    /**
     * Boxed Integer: it is null when statusCode is missing, and unboxing it into an int comparison
     * then throws NullPointerException.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: Java code must create one through an enclosing instance, as
     * response.new Datum(), while Gson fills rows from the data array.
     */
    public class Datum {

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
        @SerializedName("fld_staff_image")
        @Expose
        private String fldStaffImage;
        /**
         * Ids are boxed Integers, so an absent key or a JSON null becomes null rather than 0;
         * unboxing one, for example in a switch or in arithmetic, then throws
         * NullPointerException.
         */
        @SerializedName("stutimetable_id")
        @Expose
        private Integer stutimetableId;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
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
        @SerializedName("fld_staff_id")
        @Expose
        private Integer fldStaffId;
        /**
         * Numeric start-day value, filled from its own key separately from startdayname below; the
         * two are stored independently, so nothing here guarantees they agree.
         */
        @SerializedName("startdaytxt")
        @Expose
        private Integer startdaytxt;
        /**
         * Same pairing as the start day: this number and enddayname come from separate keys and
         * are never checked against each other.
         */
        @SerializedName("enddaytxt")
        @Expose
        private Integer enddaytxt;
        /**
         * Start and end times stay as the server's strings; comparing them as text gives time
         * order only when both use the same zero-padded format.
         */
        @SerializedName("classstarttime")
        @Expose
        private String classstarttime;
        @SerializedName("classendtime")
        @Expose
        private String classendtime;
        @SerializedName("classperiod")
        @Expose
        private String classperiod;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The key is device_plateform, spelled exactly that way; the field keeps that spelling,
         * and correcting the string would stop the field from being filled.
         */
        @SerializedName("device_plateform")
        @Expose
        private String devicePlateform;
        /**
         * Created and updated stamps are raw strings with no parsing, so their format is whatever
         * the reply carries.
         */
        @SerializedName("created")
        @Expose
        private String created;
        @SerializedName("update_at")
        @Expose
        private String updateAt;
        /**
         * Filled from the key img, independently of fld_staff_image above; the two may differ, and
         * either may be null.
         */
        @SerializedName("img")
        @Expose
        private String img;
        /**
         * Day name paired with startdaytxt; it is shown as delivered, so any translation or
         * formatting is up to the caller.
         */
        @SerializedName("startdayname")
        @Expose
        private String startdayname;
        @SerializedName("enddayname")
        @Expose
        private String enddayname;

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

        public String getFldStaffImage() {
            return fldStaffImage;
        }

        public void setFldStaffImage(String fldStaffImage) {
            this.fldStaffImage = fldStaffImage;
        }

        public Integer getStutimetableId() {
            return stutimetableId;
        }

        public void setStutimetableId(Integer stutimetableId) {
            this.stutimetableId = stutimetableId;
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

        public Integer getFldStaffId() {
            return fldStaffId;
        }

        public void setFldStaffId(Integer fldStaffId) {
            this.fldStaffId = fldStaffId;
        }

        public Integer getStartdaytxt() {
            return startdaytxt;
        }

        public void setStartdaytxt(Integer startdaytxt) {
            this.startdaytxt = startdaytxt;
        }

        public Integer getEnddaytxt() {
            return enddaytxt;
        }

        public void setEnddaytxt(Integer enddaytxt) {
            this.enddaytxt = enddaytxt;
        }

        public String getClassstarttime() {
            return classstarttime;
        }

        public void setClassstarttime(String classstarttime) {
            this.classstarttime = classstarttime;
        }

        public String getClassendtime() {
            return classendtime;
        }

        public void setClassendtime(String classendtime) {
            this.classendtime = classendtime;
        }

        public String getClassperiod() {
            return classperiod;
        }

        public void setClassperiod(String classperiod) {
            this.classperiod = classperiod;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDevicePlateform() {
            return devicePlateform;
        }

        public void setDevicePlateform(String devicePlateform) {
            this.devicePlateform = devicePlateform;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStartdayname() {
            return startdayname;
        }

        public void setStartdayname(String startdayname) {
            this.startdayname = startdayname;
        }

        public String getEnddayname() {
            return enddayname;
        }

        public void setEnddayname(String enddayname) {
            this.enddayname = enddayname;
        }
    }
}

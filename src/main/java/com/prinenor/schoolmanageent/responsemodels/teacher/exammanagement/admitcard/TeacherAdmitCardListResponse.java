/*
 * Holds the JSON reply listing admit cards as Gson reads it: a top-level error flag plus a list of
 * Datum rows. Each row carries ids for the admit card, exam schedule, student, school, session,
 * term and class, along with display names, exam dates, status text and file references. Gson
 * fills every field by reflection through its @SerializedName key, and the getters and setters
 * only pass values through, with no checks or conversion. Both classes implement Serializable with
 * fixed serialVersionUID values.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.admitcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherAdmitCardListResponse implements Serializable {

    /**
     * Kept fixed so that a serialized instance still reads back after compatible edits; changing
     * it makes previously serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2331572441957499916L;
    /**
     * Boxed Boolean rather than boolean: it stays null when the reply omits the error key or sends
     * null, so callers that unbox it in a condition must null-check first.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;
    /**
     * Starts as null and stays null if the reply omits data, while an empty JSON array yields an
     * empty list, so callers see two different empty cases.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public class Datum implements Serializable{


        private static final long serialVersionUID = 6921761662725838791L;
        /**
         * Integer ids stay null when their key is missing, so reading one into an int unboxes it
         * and throws NullPointerException.
         */
        @SerializedName("admitcard_id")
        @Expose
        private Integer admitcardId;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("fld_term_name")
        @Expose
        private String fldTermName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("examschedule_id")
        @Expose
        private Integer examscheduleId;
        @SerializedName("fld_student_id")
        @Expose
        private Integer fldStudentId;
        @SerializedName("file_name")
        @Expose
        private String fileName;
        @SerializedName("device_platform")
        @Expose
        private String devicePlatform;
        /**
         * Kept as the raw string from the reply; no date parsing or format check happens here.
         */
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("fld_term_id")
        @Expose
        private Integer fldTermId;
        @SerializedName("fld_class_id")
        @Expose
        private Integer fldClassId;
        /**
         * Both exam dates are plain strings, so comparing them with compareTo orders them by
         * characters, which matches date order only if the server's format puts the year first
         * with fixed-width parts.
         */
        @SerializedName("Exam_StartDate")
        @Expose
        private String examStartDate;
        @SerializedName("Exam_EndDate")
        @Expose
        private String examEndDate;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The JSON key is the upper-case PDF, while the field is pDF and the accessors are getPDF
         * and setPDF; only the annotation fixes the key, so renaming the field or accessors does
         * not change what Gson reads.
         */
        @SerializedName("PDF")
        @Expose
        private String pDF;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getFldTermName() {
            return fldTermName;
        }

        public void setFldTermName(String fldTermName) {
            this.fldTermName = fldTermName;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public Integer getAdmitcardId() {
            return admitcardId;
        }

        public void setAdmitcardId(Integer admitcardId) {
            this.admitcardId = admitcardId;
        }

        public Integer getExamscheduleId() {
            return examscheduleId;
        }

        public void setExamscheduleId(Integer examscheduleId) {
            this.examscheduleId = examscheduleId;
        }

        public Integer getFldStudentId() {
            return fldStudentId;
        }

        public void setFldStudentId(Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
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

        public Integer getFldTermId() {
            return fldTermId;
        }

        public void setFldTermId(Integer fldTermId) {
            this.fldTermId = fldTermId;
        }

        public Integer getFldClassId() {
            return fldClassId;
        }

        public void setFldClassId(Integer fldClassId) {
            this.fldClassId = fldClassId;
        }

        public String getExamStartDate() {
            return examStartDate;
        }

        public void setExamStartDate(String examStartDate) {
            this.examStartDate = examStartDate;
        }

        public String getExamEndDate() {
            return examEndDate;
        }

        public void setExamEndDate(String examEndDate) {
            this.examEndDate = examEndDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPDF() {
            return pDF;
        }

        public void setPDF(String pDF) {
            this.pDF = pDF;
        }

    }
}

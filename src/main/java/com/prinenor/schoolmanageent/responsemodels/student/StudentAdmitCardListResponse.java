/*
 * Models a student admit-card list response that Gson decodes: an error flag plus a list of Datum
 * entries, one per admit card. Each Datum carries ids, display names, exam dates, a status and
 * file fields under @SerializedName keys that must match the server's JSON exactly. The outer
 * class holds no state beyond the flag and the list, and the two classes are related only by
 * nesting. Both implement Serializable, each with its own version id.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentAdmitCardListResponse implements Serializable {


    /**
     * Fixes the serialization version. Changing it breaks reading back instances written under the
     * old value.
     */
    private final static long serialVersionUID = -2908871618164852114L;
    @Expose
    @SerializedName("error")
    private Boolean error;
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    /**
     * Returns the list itself, so adding or removing entries through it changes this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }


    /**
     * A non-static inner class: instances made with new need an enclosing response, and Java
     * serialization writes that enclosing reference too.
     */
    public class Datum implements Serializable {


        private final static long serialVersionUID = 6921761662725838791L;
        @Expose
        @SerializedName("admitcard_id")
        private Integer admitcardId;
        @Expose
        @SerializedName("examschedule_id")
        private Integer examscheduleId;
        @Expose
        @SerializedName("fld_student_id")
        private Integer fldStudentId;
        @Expose
        @SerializedName("fld_studentName")
        private String fldStudentName;
        /**
         * "file_name" and the later "PDF" key are stored independently; nothing here links one
         * value to the other.
         */
        @Expose
        @SerializedName("file_name")
        private String fileName;
        @Expose
        @SerializedName("device_platform")
        private String devicePlatform;
        /**
         * The key is "field_updatedOn", not the "fld_" prefix its neighbours use, and the
         * annotation must keep this exact spelling to be filled.
         */
        @Expose
        @SerializedName("field_updatedOn")
        private String fieldUpdatedOn;
        @Expose
        @SerializedName("fld_school_id")
        private Integer fldSchoolId;
        @Expose
        @SerializedName("fld_session_id")
        private Integer fldSessionId;
        @Expose
        @SerializedName("fld_term_id")
        private Integer fldTermId;
        /**
         * The ids are boxed Integers, so any of them can be null when its key is missing.
         */
        @Expose
        @SerializedName("fld_class_id")
        private Integer fldClassId;
        @Expose
        @SerializedName("class_name")
        private String className;
        @Expose
        @SerializedName("session_year_name")
        private String sessionYearName;
        @Expose
        @SerializedName("school_name")
        private String schoolName;
        @Expose
        @SerializedName("fld_term_name")
        private String fldTermName;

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

        /**
         * These fields are declared after the accessors. Gson binds by key name, not by position,
         * so their placement has no effect on parsing.
         */
        @Expose
        @SerializedName("Exam_StartDate")
        private String examStartDate;
        @Expose
        @SerializedName("Exam_EndDate")
        private String examEndDate;
        /**
         * A per-entry status kept as free text. It is separate from the top-level error flag.
         */
        @Expose
        @SerializedName("status")
        private String status;
        /**
         * The key "PDF" is upper-case, and the field pDF is read through getPDF(). Gson matches
         * keys case-sensitively, so a "pdf" key in the JSON would not fill it.
         */
        @Expose
        @SerializedName("PDF")
        private String pDF;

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

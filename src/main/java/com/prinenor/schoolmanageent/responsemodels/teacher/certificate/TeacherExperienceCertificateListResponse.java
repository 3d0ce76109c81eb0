/*
 * Holds a parsed JSON reply that lists staff certificate requests. Gson fills the status,
 * statusCode and message fields, and builds one Datum for each element of the "data" array.
 * Callers read statusCode and the two message strings to judge the outcome, then walk getData()
 * for the rows. No field is checked or derived here, so every getter returns exactly what was
 * parsed or last set. Both classes implement Serializable, so a whole reply can also go through
 * Java serialization.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.certificate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherExperienceCertificateListResponse implements Serializable {

    /**
     * Fixed so that serialized copies still read back after compatible changes to the fields;
     * changing the number makes older serialized copies fail with InvalidClassException.
     */
    private final static long serialVersionUID = -4515276843808841884L;
    /**
     * SerializedName fixes the JSON key, so the Java field can be renamed without breaking
     * parsing; Expose only has an effect when the Gson instance is built to exclude fields that
     * lack it.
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
    /**
     * A wrapper type, so a missing or null "statusCode" stays null, and unboxing it into an int
     * then throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Stays null when the reply has no "data" key or sends null, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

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
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this response.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * Stores the given reference without copying and accepts null; Java serialization of the
     * response fails unless the list implementation is itself serializable.
     */
    public void setData(final List<Datum> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code that creates one with new needs an enclosing response, as
     * in response.new Datum(); each instance is one element of "data".
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -8121901740379589738L;
        @SerializedName("request_id")
        @Expose
        private Integer requestId;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("fld_staff_id")
        @Expose
        private Integer fldStaffId;
        @SerializedName("certificate_id")
        @Expose
        private Integer certificateId;
        @SerializedName("requestindetail")
        @Expose
        private String requestindetail;
        /**
         * Request and answer times are kept as the raw strings the server sent, and nothing here
         * parses or compares them.
         */
        @SerializedName("request_time")
        @Expose
        private String requestTime;
        @SerializedName("request_answer_time")
        @Expose
        private String requestAnswerTime;
        /**
         * requestflag and requestflagStatus come from separate keys and are stored independently;
         * no code here keeps them consistent.
         */
        @SerializedName("requestflag")
        @Expose
        private Integer requestflag;
        @SerializedName("file_name")
        @Expose
        private String fileName;
        @SerializedName("device_platform")
        @Expose
        private String devicePlatform;
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        @SerializedName("requestflagStatus")
        @Expose
        private String requestflagStatus;
        /**
         * Gson matches keys case-sensitively, so "Certificate_Name" and "PDF" only bind while this
         * exact capitalisation matches the reply.
         */
        @SerializedName("Certificate_Name")
        @Expose
        private String certificateName;
        @SerializedName("PDF")
        @Expose
        private String pDF;

        public String getCertificateName() {
            return certificateName;
        }

        public void setCertificateName(final String certificateName) {
            this.certificateName = certificateName;
        }

        public Integer getRequestId() {
            return requestId;
        }

        public void setRequestId(final Integer requestId) {
            this.requestId = requestId;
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

        public Integer getFldStaffId() {
            return fldStaffId;
        }

        public void setFldStaffId(final Integer fldStaffId) {
            this.fldStaffId = fldStaffId;
        }

        public Integer getCertificateId() {
            return certificateId;
        }

        public void setCertificateId(final Integer certificateId) {
            this.certificateId = certificateId;
        }

        public String getRequestindetail() {
            return requestindetail;
        }

        public void setRequestindetail(final String requestindetail) {
            this.requestindetail = requestindetail;
        }

        public String getRequestTime() {
            return requestTime;
        }

        public void setRequestTime(final String requestTime) {
            this.requestTime = requestTime;
        }

        public String getRequestAnswerTime() {
            return requestAnswerTime;
        }

        public void setRequestAnswerTime(final String requestAnswerTime) {
            this.requestAnswerTime = requestAnswerTime;
        }

        public Integer getRequestflag() {
            return requestflag;
        }

        public void setRequestflag(final Integer requestflag) {
            this.requestflag = requestflag;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(final String fileName) {
            this.fileName = fileName;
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

        public String getRequestflagStatus() {
            return requestflagStatus;
        }

        public void setRequestflagStatus(final String requestflagStatus) {
            this.requestflagStatus = requestflagStatus;
        }

        /**
         * Returns the value under the "PDF" key unchanged, or null when the row lacks that key.
         */
        public String getPDF() {
            return pDF;
        }

        public void setPDF(final String pDF) {
            this.pDF = pDF;
        }
    }
}

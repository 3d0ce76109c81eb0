/*
 * Holds the parsed form of a JSON reply that carries a text status, a success message and an error
 * message, an integer status code and a list of request records. Gson copies each key named in
 * @SerializedName into its private field by reflection, so parsing bypasses the setters, and the
 * getters return the stored values unchanged. Each Datum keeps a file name, numeric school, staff,
 * session, request and certificate ids, the certificate name, request text, three time strings, an
 * integer request flag and a device platform string. Nothing here checks the status against the
 * data, so callers must decide how to read both.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_ec;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization covers the whole reply because every field is a String, an Integer or a list
 * of Serializable Datum records.
 */
public class SAMngCertECDetailsResponse implements Serializable {

    /**
     * Status is kept as text and statusCode as a number, and the two are parsed independently. A
     * reply may set either one or both, and any missing key reads as null.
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
     * This is a boxed Integer, so comparing two codes with == compares references outside the
     * small cached range. Use equals, or unbox after a null check.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Changing this value makes previously serialized instances unreadable, failing with
     * InvalidClassException.
     */
    private final static long serialVersionUID = -4428854626141845120L;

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
     * This Datum is a distinct type from the Datum in the list response, even though their shared
     * fields match. Records of one type therefore cannot be put in a list of the other.
     */
    public class Datum implements Serializable {

        @SerializedName("file_name")
        @Expose
        private String fileName;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("fld_staff_id")
        @Expose
        private Integer fldStaffId;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("request_id")
        @Expose
        private Integer requestId;
        @SerializedName("certificate_id")
        @Expose
        private Integer certificateId;
        /**
         * JSON keys are case-sensitive, so only "Certificate_Name" with a capital C fills this
         * field; "certificate_name" would leave it null.
         */
        @SerializedName("Certificate_Name")
        @Expose
        private String certificateName;
        @SerializedName("requestindetail")
        @Expose
        private String requestindetail;
        /**
         * Times stay as raw strings with no date parsing. If the server sends a number instead,
         * Gson stores its text form, so any formatting or comparison is up to callers.
         */
        @SerializedName("request_time")
        @Expose
        private String requestTime;
        @SerializedName("request_answer_time")
        @Expose
        private String requestAnswerTime;
        /**
         * The request flag is kept as the raw integer, and no mapping of its values happens in
         * this class.
         */
        @SerializedName("requestflag")
        @Expose
        private Integer requestflag;
        @SerializedName("field_updatedOn")
        @Expose
        private String fieldUpdatedOn;
        @SerializedName("device_platform")
        @Expose
        private String devicePlatform;
        private final static long serialVersionUID = 4228281364169450420L;

        public String getCertificateName() {
            return certificateName;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public Integer getRequestId() {
            return requestId;
        }

        public void setRequestId(Integer requestId) {
            this.requestId = requestId;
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

        public Integer getFldStaffId() {
            return fldStaffId;
        }

        public void setFldStaffId(Integer fldStaffId) {
            this.fldStaffId = fldStaffId;
        }

        public Integer getCertificateId() {
            return certificateId;
        }

        public void setCertificateId(Integer certificateId) {
            this.certificateId = certificateId;
        }

        public String getRequestindetail() {
            return requestindetail;
        }

        public void setRequestindetail(String requestindetail) {
            this.requestindetail = requestindetail;
        }

        public String getRequestTime() {
            return requestTime;
        }

        public void setRequestTime(String requestTime) {
            this.requestTime = requestTime;
        }

        public String getRequestAnswerTime() {
            return requestAnswerTime;
        }

        public void setRequestAnswerTime(String requestAnswerTime) {
            this.requestAnswerTime = requestAnswerTime;
        }

        public Integer getRequestflag() {
            return requestflag;
        }

        public void setRequestflag(Integer requestflag) {
            this.requestflag = requestflag;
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

        /**
         * Gson ignores methods, so the order of these accessors, which differs from the field
         * order, has no effect on parsing.
         */
        public String getFieldUpdatedOn() {
            return fieldUpdatedOn;
        }

        public void setFieldUpdatedOn(String fieldUpdatedOn) {
            this.fieldUpdatedOn = fieldUpdatedOn;
        }

    }
}

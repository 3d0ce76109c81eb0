/*
 * Holds the parsed form of a JSON reply that lists request records under the same envelope as the
 * details reply: text status, success and error messages, an integer status code and a "data"
 * array. Each Datum carries every field of the details record plus three extra text values under
 * request_status, button_name and fld_staff_name. Gson fills the private fields straight from the
 * keys in @SerializedName, so the setters are not used during parsing and the getters simply
 * return what was received. No value is derived or checked here; display text such as the button
 * name comes from the server as is.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_ec;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a String, an Integer or a list of Serializable records, so Java serialization can
 * write a whole reply.
 */
public class SAMngCertECListResponse implements Serializable {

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
     * This stays null when the key is missing. Unboxing it into an int without a null check throws
     * a NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * A missing "data" key leaves this null and an empty array gives an empty list, so a caller
     * showing the rows must handle both.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Previously serialized instances only read back while this value stays the same; changing it
     * causes InvalidClassException.
     */
    private final static long serialVersionUID = -2171147027269298892L;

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
     * As a non-static inner class, each row holds a reference to its enclosing response, which
     * Java serialization writes along with the row. Its type also differs from the details Datum
     * despite the shared fields.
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
         * The capital C in "Certificate_Name" must be kept, because Gson compares keys
         * case-sensitively.
         */
        @SerializedName("Certificate_Name")
        @Expose
        private String certificateName;
        @SerializedName("requestindetail")
        @Expose
        private String requestindetail;
        /**
         * Request, answer and update times are stored as received, and this class neither parses
         * nor orders them.
         */
        @SerializedName("request_time")
        @Expose
        private String requestTime;
        @SerializedName("request_answer_time")
        @Expose
        private String requestAnswerTime;
        /**
         * The request flag arrives as a number, while request_status below arrives as text.
         * Nothing here ties the two together, so a caller that uses both must check that they
         * agree.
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
        /**
         * The request status keeps whatever text the server sends; any missing key leaves it null.
         */
        @SerializedName("request_status")
        @Expose
        private String requestStatus;
        /**
         * The button label is taken from the reply rather than computed from the flag or the
         * status.
         */
        @SerializedName("button_name")
        @Expose
        private String buttonName;
        /**
         * The staff name comes alongside fld_staff_id, and neither value is checked against the
         * other.
         */
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        /**
         * Datum has its own serialVersionUID, separate from the outer class. Changing either value
         * breaks reading back stored instances.
         */
        private final static long serialVersionUID = -5916449202545522180L;

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }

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

        public String getFieldUpdatedOn() {
            return fieldUpdatedOn;
        }

        public void setFieldUpdatedOn(String fieldUpdatedOn) {
            this.fieldUpdatedOn = fieldUpdatedOn;
        }

        public String getRequestStatus() {
            return requestStatus;
        }

        public void setRequestStatus(String requestStatus) {
            this.requestStatus = requestStatus;
        }

        public String getButtonName() {
            return buttonName;
        }

        /**
         * Stores the given label with no validation, so null or empty text is kept as is.
         */
        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

    }

}

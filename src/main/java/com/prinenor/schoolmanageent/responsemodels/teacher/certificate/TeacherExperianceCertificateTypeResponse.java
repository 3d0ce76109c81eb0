/*
 * Holds the decoded reply of a certificate-list request. Gson maps the status, message and code
 * keys onto the envelope fields and each element of the data array onto a Datum with an id and a
 * name. Callers read the result through the getters; no value is validated here, and absent keys
 * stay null.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.certificate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetCertificateList. */
public class TeacherExperianceCertificateTypeResponse implements Serializable {

    /**
     * Changing this id makes previously serialized copies of the reply unreadable by Java
     * deserialization.
     */
    private final static long serialVersionUID = 4611705091323031239L;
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
     * Null unless the reply carries a data array, which also covers the case where the key is sent
     * as null. The getter returns the list itself rather than a copy.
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
     * This Datum is a separate type from the Datum classes nested in other replies, even though
     * the simple name is the same. Being an inner class, it carries a reference to its outer
     * response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -8227585138544857734L;
        /**
         * Boxed Integer: a row without certificate_id yields null, and unboxing it throws
         * NullPointerException.
         */
        @SerializedName("certificate_id")
        @Expose
        private Integer certificateID;
        @SerializedName("certificate_name")
        @Expose
        private String certificateName;

        public Integer getCertificateID() {
            return certificateID;
        }

        public void setCertificateID(Integer certificateID) {
            this.certificateID = certificateID;
        }

        public String getCertificateName() {
            return certificateName;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }
    }
}

/*
 * Gson turns the JSON reply to a circular list request into this envelope plus a list of Datum
 * rows, one per circular. Each row field is bound to a snake_case key through @SerializedName. The
 * envelope carries status text, the messages and a numeric statusCode next to the list, and
 * callers loop over getData() and read each row through its getters.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_circular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewCircularInSchoolAdmin. */
public class SAMngAssetsMngCircularAllResponse implements Serializable {

    /**
     * This is the envelope's serialization version; Datum has its own. Changing either one stops
     * copies serialized earlier from reading back.
     */
    private final static long serialVersionUID = 6826109114715336662L;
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
     * The list is null when the key is missing and empty for an empty JSON array, so any loop over
     * it needs a null check first.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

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
     * Datum holds one circular row. It is declared inside the response, so code elsewhere names it
     * SAMngAssetsMngCircularAllResponse.Datum.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -3170767501118217393L;
        /**
         * The JSON key is id while the Java field is circularId. Gson follows the annotation, so
         * the field can be renamed freely, but the key string must match what the server sends.
         */
        @SerializedName("id")
        @Expose
        private Integer circularId;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("circular_no")
        @Expose
        private String circularNo;
        @SerializedName("circular_contact_person_name")
        @Expose
        private String circularContactPersonName;
        /**
         * Subject, detail, contact email and contact mobile have getters but no setters, so they
         * only get values from Gson, which writes fields directly by reflection.
         */
        @SerializedName("circular_subject")
        @Expose
        private String circularSubject;
        @SerializedName("circular_detail")
        @Expose
        private String circularDetail;
        @SerializedName("circular_contact_person_email")
        @Expose
        private String circularContactPersonEmail;
        @SerializedName("circular_contact_person_mobile")
        @Expose
        private String circularContactPersonMobile;
        /**
         * The date stays as the raw string from the server; nothing here parses it, so any format
         * check or conversion is left to the caller.
         */
        @SerializedName("circular_date")
        @Expose
        private String circularDate;
        /**
         * This row status is an Integer, unlike the envelope's text status. Gson throws
         * JsonSyntaxException if the JSON holds a non-numeric value here, and leaves null if the
         * key is absent.
         */
        @SerializedName("status")
        @Expose
        private Integer status;

        public Integer getCircularId() {
            return circularId;
        }

        public void setCircularId(Integer circularId) {
            this.circularId = circularId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getCircularNo() {
            return circularNo;
        }

        public void setCircularNo(String circularNo) {
            this.circularNo = circularNo;
        }

        public String getCircularContactPersonName() {
            return circularContactPersonName;
        }

        public void setCircularContactPersonName(String circularContactPersonName) {
            this.circularContactPersonName = circularContactPersonName;
        }

        public String getCircularDate() {
            return circularDate;
        }

        public void setCircularDate(String circularDate) {
            this.circularDate = circularDate;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getCircularSubject() {
            return circularSubject;
        }

        public String getCircularDetail() {
            return circularDetail;
        }

        public String getCircularContactPersonEmail() {
            return circularContactPersonEmail;
        }

        public String getCircularContactPersonMobile() {
            return circularContactPersonMobile;
        }

    }
}

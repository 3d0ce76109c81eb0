/*
 * Models the reply that lists AMC records: four status fields plus a data array that Gson turns
 * into Datum rows. Each row holds the record id, the school name, the AMC number and name, start
 * and end dates as text, and a numeric status. Unlike the other list replies, data has no explicit
 * null initializer, but it still starts null and stays null when the key is absent.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_amc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewAMCInSchoolAdmin. */
public class SAMngAssetsMngAMCAllResponse implements Serializable {

    private final static long serialVersionUID = -6812587353516171466L;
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
     * An empty JSON array yields an empty list, while a missing or null data key yields null.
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
     * Inner class bound to an enclosing reply: outside Gson it is created only via reply.new
     * Datum(), and Java serialization of a row also writes that reply.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -3963485752573958177L;
        /**
         * The JSON key id maps to amcId; the field name exists only on the Java side.
         */
        @SerializedName("id")
        @Expose
        private Integer amcId;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("amc_no")
        @Expose
        private String amcNo;
        @SerializedName("amc_name")
        @Expose
        private String amcName;
        /**
         * Start and end dates stay as the server's text; no parsing happens here, so comparing
         * them as dates needs a conversion first.
         */
        @SerializedName("amc_start_date")
        @Expose
        private String amcStartDate;
        @SerializedName("amc_end_date")
        @Expose
        private String amcEndDate;
        /**
         * amc_status is an Integer, not a String as status is in other rows, so a non-numeric
         * value fails the parse and an absent one gives null.
         */
        @SerializedName("amc_status")
        @Expose
        private Integer amcStatus;

        public Integer getAmcId() {
            return amcId;
        }

        public void setAmcId(Integer amcId) {
            this.amcId = amcId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getAmcNo() {
            return amcNo;
        }

        public void setAmcNo(String amcNo) {
            this.amcNo = amcNo;
        }

        public String getAmcName() {
            return amcName;
        }

        public void setAmcName(String amcName) {
            this.amcName = amcName;
        }

        public String getAmcStartDate() {
            return amcStartDate;
        }

        public void setAmcStartDate(String amcStartDate) {
            this.amcStartDate = amcStartDate;
        }

        public String getAmcEndDate() {
            return amcEndDate;
        }

        public void setAmcEndDate(String amcEndDate) {
            this.amcEndDate = amcEndDate;
        }

        public Integer getAmcStatus() {
            return amcStatus;
        }

        public void setAmcStatus(Integer amcStatus) {
            this.amcStatus = amcStatus;
        }

    }
}

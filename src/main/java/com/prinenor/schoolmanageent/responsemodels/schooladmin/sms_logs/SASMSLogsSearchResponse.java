/*
 * Decodes a JSON reply whose "data" array holds one row per date with a numeric total, alongside
 * the usual status, messages and status code. Gson binds the outer fields and then one Datum per
 * element. Callers read the rows through getData.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.sms_logs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of SMSLogsSchooladmin. */
public class SASMSLogsSearchResponse implements Serializable {

    private final static long serialVersionUID = -674695408927963633L;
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
     * This field is null when the key is absent.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * A missing "data" key leaves this field null, while an empty array gives an empty list.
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
     * Each row is an inner-class instance tied to an enclosing response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -1297205270738320182L;
        /**
         * The JSON key "date" is bound to the field dateOnly, so renaming the field is fine as
         * long as this key stays the same.
         */
        @SerializedName("date")
        @Expose
        private String dateOnly;
        /**
         * The total must be a JSON integer, so a fractional value fails the parse and a missing
         * key leaves null.
         */
        @SerializedName("total")
        @Expose
        private Integer total;

        public String getDateOnly() {
            return dateOnly;
        }

        public void setDateOnly(String dateOnly) {
            this.dateOnly = dateOnly;
        }

        /**
         * Summing totals across rows needs a null check on each value before unboxing.
         */
        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }
}

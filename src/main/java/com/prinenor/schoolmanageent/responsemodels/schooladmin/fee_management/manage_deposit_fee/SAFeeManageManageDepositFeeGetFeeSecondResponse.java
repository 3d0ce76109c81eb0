/*
 * Holds the JSON reply that reports a total fee together with a late fee count of days and a late
 * fee amount, inside one nested Data object under the usual status and message envelope. Gson
 * fills every field from its annotated key and this class does no arithmetic: any relation between
 * total_fee, late_fee_days and late_fee is whatever the server sent.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of FeeDepositeLateFeeCalSchooladmin. */
public class SAFeeManageManageDepositFeeGetFeeSecondResponse implements Serializable {

    private final static long serialVersionUID = -118229668503284504L;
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
     * Null if the reply has no "data" object, so getData().getTotalFee() would throw
     * NullPointerException then.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable {

        private final static long serialVersionUID = -5628891817189908311L;
        /**
         * From "total_fee"; kept exactly as sent, not recomputed from the late fee fields below.
         */
        @SerializedName("total_fee")
        @Expose
        private Integer totalFee;
        /**
         * From "late_fee_days"; a missing key gives null rather than zero.
         */
        @SerializedName("late_fee_days")
        @Expose
        private Integer lateFeeDays;
        /**
         * From "late_fee"; a fractional value such as 12.5 fails the parse because the field is an
         * Integer.
         */
        @SerializedName("late_fee")
        @Expose
        private Integer lateFee;

        public Integer getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(Integer totalFee) {
            this.totalFee = totalFee;
        }

        public Integer getLateFeeDays() {
            return lateFeeDays;
        }

        public void setLateFeeDays(Integer lateFeeDays) {
            this.lateFeeDays = lateFeeDays;
        }

        public Integer getLateFee() {
            return lateFee;
        }

        public void setLateFee(Integer lateFee) {
            this.lateFee = lateFee;
        }
    }
}

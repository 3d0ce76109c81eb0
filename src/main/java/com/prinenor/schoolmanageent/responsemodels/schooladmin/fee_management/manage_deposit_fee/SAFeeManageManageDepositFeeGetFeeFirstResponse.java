/*
 * Carries the JSON reply to a fee lookup: the usual envelope fields plus one nested Data object
 * with a fee id and a fee amount, filled by Gson through annotated keys. Reading either value goes
 * through getData() first, which is null when the reply has no "data" object.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of FeeDepositeSchooladmin. */
public class SAFeeManageManageDepositFeeGetFeeFirstResponse implements Serializable {

    private final static long serialVersionUID = 2062752922424154792L;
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
     * Expects a single JSON object; if "data" arrives as an array the whole parse fails with
     * JsonSyntaxException.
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

    /**
     * An inner, not static, class, so each Data instance keeps a reference to its enclosing
     * response.
     */
    public class Data implements Serializable {

        private final static long serialVersionUID = -51803373183292511L;
        /**
         * Key is "fees_ID" with this exact case; Gson matches names case-sensitively, so "fees_id"
         * would leave this null.
         */
        @SerializedName("fees_ID")
        @Expose
        private Integer feesID;
        /**
         * Integer amount; for {"fees_ID": 3, "fees": 1200} getFeesID returns 3 and getFees returns
         * 1200.
         */
        @SerializedName("fees")
        @Expose
        private Integer fees;

        public Integer getFeesID() {
            return feesID;
        }

        public void setFeesID(Integer feesID) {
            this.feesID = feesID;
        }

        public Integer getFees() {
            return fees;
        }

        public void setFees(Integer fees) {
            this.fees = fees;
        }
    }
}

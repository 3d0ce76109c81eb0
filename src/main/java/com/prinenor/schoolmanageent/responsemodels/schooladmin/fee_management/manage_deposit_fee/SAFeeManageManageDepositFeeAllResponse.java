/*
 * Holds the JSON reply that lists fee deposits: an envelope of status and message fields and a
 * list of Datum rows, each with school, class and session names and a fee amount. Gson fills every
 * field by its annotated key, and the rows carry names only, with no ids.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAllFeeDepositeSchooladmin. */
public class SAFeeManageManageDepositFeeAllResponse implements Serializable {

    private final static long serialVersionUID = 3490226527042865206L;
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
     * Null when "data" is missing or JSON null, empty when it is []; getData returns this same
     * list, not a copy.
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
     * One deposit row; missing keys leave their fields null.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -6769185749711538791L;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("class_name")
        @Expose
        private String className;
        /**
         * Mapped from "session_name"; the order of keys inside a JSON row does not matter to Gson,
         * only their names.
         */
        @SerializedName("session_name")
        @Expose
        private String sessionName;
        /**
         * Whole number from "fee_amount"; a fractional amount such as 1500.50 makes Gson fail
         * parsing the whole reply, and a missing key leaves null.
         */
        @SerializedName("fee_amount")
        @Expose
        private Integer feeAmount;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSessionName() {
            return sessionName;
        }

        public void setSessionName(String sessionName) {
            this.sessionName = sessionName;
        }

        public Integer getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(Integer feeAmount) {
            this.feeAmount = feeAmount;
        }
    }
}

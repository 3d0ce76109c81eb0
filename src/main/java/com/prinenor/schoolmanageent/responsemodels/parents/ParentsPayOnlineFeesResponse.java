/*
 * Holds the decoded reply to a fee query made for online payment. Unlike the list replies, data
 * here is a single Data object rather than a list. Its two fields hold the fee and flexi fee as
 * text exactly as the JSON sent them. Gson fills every field by its @SerializedName key and leaves
 * missing ones null, and both classes are Serializable.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of Student_payOnlineLink. */
public class ParentsPayOnlineFeesResponse implements Serializable {

    /**
     * Keeping this constant lets Java deserialization read instances written by a build with the
     * same class shape. Gson does not read or write it, because the field is static.
     */
    private final static long serialVersionUID = -2709916307931196117L;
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
     * This is a single JSON object and not an array. A reply whose data is a list makes Gson throw
     * JsonSyntaxException, and a missing key leaves the field null.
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

        private final static long serialVersionUID = 123558330170476170L;
        /**
         * Amounts are held as strings, so a JSON number such as 1500 arrives as "1500". Any
         * arithmetic must parse the text first and be ready for null or non-numeric values.
         */
        @SerializedName("fee")
        @Expose
        private String fee;
        @SerializedName("flexi_fee")
        @Expose
        private String flexiFee;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFlexiFee() {
            return flexiFee;
        }

        public void setFlexiFee(String flexiFee) {
            this.flexiFee = flexiFee;
        }
    }
}

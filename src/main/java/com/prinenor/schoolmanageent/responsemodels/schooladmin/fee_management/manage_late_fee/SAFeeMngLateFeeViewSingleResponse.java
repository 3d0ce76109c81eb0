/*
 * Maps the JSON reply for one late-fee record: the four status fields plus a single data object
 * that Gson fills into the nested Data class. Data keeps the session and class ids, the amount and
 * the description of that record. When the reply carries no data object, getData() returns null,
 * so every nested read must be guarded.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_late_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of ViewByidLateFeeSchoolAdmin. */
public class SAFeeMngLateFeeViewSingleResponse implements Serializable {

    private final static long serialVersionUID = -1770113472623606152L;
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
     * Inner (non-static) class: building one by hand takes an enclosing reply, as in reply.new
     * Data(), and serializing it also writes that reply.
     */
    public class Data implements Serializable {

        private final static long serialVersionUID = 8790324595696700971L;
        /**
         * The JSON keys Session_id and Class_id map to fields prefixed fld; the prefix exists only
         * on the Java side, so renaming a field leaves parsing intact.
         */
        @SerializedName("Session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("Class_id")
        @Expose
        private Integer fldClassId;
        /**
         * Integer, so an amount like 150 parses but one with a fractional part, such as 150.5,
         * makes Gson's parse fail; the field is null when the key is absent.
         */
        @SerializedName("fld_amount")
        @Expose
        private Integer fldAmount;
        @SerializedName("fld_desc")
        @Expose
        private String fldDesc;

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        public Integer getFldClassId() {
            return fldClassId;
        }

        public void setFldClassId(Integer fldClassId) {
            this.fldClassId = fldClassId;
        }

        public Integer getFldAmount() {
            return fldAmount;
        }

        public void setFldAmount(Integer fldAmount) {
            this.fldAmount = fldAmount;
        }

        public String getFldDesc() {
            return fldDesc;
        }

        public void setFldDesc(String fldDesc) {
            this.fldDesc = fldDesc;
        }
    }
}

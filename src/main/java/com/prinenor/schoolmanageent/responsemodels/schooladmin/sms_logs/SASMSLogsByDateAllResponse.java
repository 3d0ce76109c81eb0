/*
 * Decodes a JSON reply whose "data" array holds message log rows, each made of four text fields: a
 * type, a mobile number, a message body and a creation value. Gson fills the outer status fields
 * and builds one Datum per element. Callers read the rows through getData and each row's getters.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.sms_logs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of SMSLogsListSchooladmin. */
public class SASMSLogsByDateAllResponse implements Serializable {

    private final static long serialVersionUID = -4401782702465145662L;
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
     * The boxed status code is null when the reply omits it.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * This field stays null when "data" is missing, and an empty array gives an empty list.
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
     * Datum is an inner class, so serializing a row with Java serialization also writes the
     * response that encloses it.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -3628036022880427633L;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The creation value is kept as raw text, so any sorting or date arithmetic needs a parse
         * first.
         */
        @SerializedName("created")
        @Expose
        private String created;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * This getter returns the text exactly as the reply sent it, or null when the key is
         * absent.
         */
        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}

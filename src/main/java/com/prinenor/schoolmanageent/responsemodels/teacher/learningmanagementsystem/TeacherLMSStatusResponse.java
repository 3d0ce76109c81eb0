/*
 * Holds the decoded list of status choices for the learning module. The top-level fields report
 * the outcome, and data holds one Datum per choice, pairing a numeric code with its label. Gson
 * fills each field from the key in its @SerializedName.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of FILL_STATUS_ALL. */
public class TeacherLMSStatusResponse implements Serializable {

    /**
     * A fixed version id, so stored serialized replies remain readable.
     */
    private final static long serialVersionUID = -2802460523251743671L;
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
     * Null rather than empty when no data key is sent, so check it before iterating.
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
     * An inner class, so creating one by hand needs an enclosing response, as in response.new
     * Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 3110942118297850550L;
        /**
         * Bound to status_code, not statusCode; this per-choice code is separate from the
         * reply-level statusCode of the enclosing class even though both share a Java name.
         */
        @SerializedName("status_code")
        @Expose
        private Integer statusCode;
        @SerializedName("status_name")
        @Expose
        private String statusName;

        public Integer getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(Integer statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}

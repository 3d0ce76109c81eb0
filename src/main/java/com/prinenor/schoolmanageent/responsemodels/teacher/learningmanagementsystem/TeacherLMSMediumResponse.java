/*
 * Holds the decoded list of language mediums offered to staff in the learning module. The
 * top-level fields report the outcome, and data holds one Datum per medium, pairing an id with its
 * name. Gson binds each field through the key named in its @SerializedName.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of FILL_LANGUAGE_MEDIUM. */
public class TeacherLMSMediumResponse implements Serializable {

    private final static long serialVersionUID = -3650010264049015508L;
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
     * Null when the reply omits data, so a spinner or list fed from it must handle that case.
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
     * A non-static inner class, so building one by hand requires an enclosing response instance.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -995113345811420635L;
        /**
         * A boxed id, null when absent; Gson still accepts a quoted number like "3".
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Plain display text, null if the server leaves out medium_name.
         */
        @SerializedName("medium_name")
        @Expose
        private String mediumName;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMediumName() {
            return mediumName;
        }

        public void setMediumName(String mediumName) {
            this.mediumName = mediumName;
        }
    }
}

/*
 * Decoded JSON reply listing vehicle categories: status text, success and error messages, a
 * numeric status code and a list of Datum rows. Each row carries a category id, category name,
 * school name and a numeric status, all filled by Gson from the keys in the SerializedName
 * annotations. The class only stores values; callers read the envelope before walking getData.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewVehiclesCategoryInSchoolAdmin. */
public class SAMngTransMngVehicleCategoryAllResponse implements Serializable {

    private final static long serialVersionUID = -8536659599433423636L;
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
     * Null if the reply has no data key, and empty for an empty JSON array.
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
     * A non-static inner class, so each row is tied to an enclosing response instance.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 5045621783457395336L;
        /**
         * Boxed Integer that stays null when a row carries no id.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * Filled from the status_id key, so the field name does not match the JSON key it reads.
         */
        @SerializedName("status_id")
        @Expose
        private Integer status;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

    }
}

/*
 * Maps the reply that lists leave categories: four status fields and a data array of Datum rows.
 * Each row pairs a leave category id with its name, so the two stay matched per entry.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category_days;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetLeaveNameListInSchoolAdmin. */
public class SALeaveMngLeaveCatDropDownResponse implements Serializable {

    private final static long serialVersionUID = -8058763261262289845L;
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
     * Stays null when the reply has no data; an empty JSON array gives an empty list instead.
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
     * Inner class; outside Gson it needs an enclosing reply to construct, as in reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -4566402149592706932L;
        /**
         * Integer id, null if Leave_Cat_ID is missing from a row; unboxing it to int then throws
         * NullPointerException.
         */
        @SerializedName("Leave_Cat_ID")
        @Expose
        private Integer leaveCatID;
        @SerializedName("Leave_Category_Name")
        @Expose
        private String leaveCategoryName;

        public Integer getLeaveCatID() {
            return leaveCatID;
        }

        public void setLeaveCatID(Integer leaveCatID) {
            this.leaveCatID = leaveCatID;
        }

        public String getLeaveCategoryName() {
            return leaveCategoryName;
        }

        public void setLeaveCategoryName(String leaveCategoryName) {
            this.leaveCategoryName = leaveCategoryName;
        }
    }
}

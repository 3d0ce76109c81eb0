/*
 * Holds the parsed reply that lists leave categories. Gson reads the status fields and turns the
 * "data" array into a list of Datum, one element per category, each with the category id and name,
 * a status string, the school and session year names and an sno value. Callers check status and
 * statusCode, then walk getData(). The list is handed out and stored by reference, not copied.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SALeaveMngLeaveCategoryAllResponse implements Serializable
{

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
     * statusCode is an Integer here, unlike the String in the fee replies, so a value that is not
     * a whole number makes the whole parse fail.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Stays null when the JSON has no "data" key, so callers must check for null before looping
     * over it.
     */
    @SerializedName("data")
    @Expose
    private List<SALeaveMngLeaveCategoryAllResponse.Datum> data = null;
    /**
     * A fixed serialVersionUID lets stored copies load after compatible changes to the class.
     */
    private final static long serialVersionUID = 1226965990013714829L;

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

    public List<SALeaveMngLeaveCategoryAllResponse.Datum> getData() {
        return data;
    }

    public void setData(List<SALeaveMngLeaveCategoryAllResponse.Datum> data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, Datum carries a hidden reference to an enclosing response, and
     * Java serialization writes that object along with it.
     */
    public class Datum implements Serializable
    {

        @SerializedName("Leave_Cat_ID")
        @Expose
        private Integer leaveCatID;
        @SerializedName("Leave_Category_Name")
        @Expose
        private String leaveCategoryName;
        /**
         * leave_status is kept as a raw String; no value is checked or converted here.
         */
        @SerializedName("leave_status")
        @Expose
        private String leaveStatus;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * sno is an Integer, so it is null when the key is absent.
         */
        @SerializedName("sno")
        @Expose
        private Integer sno;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        private final static long serialVersionUID = -242632185078734148L;

        public Integer getLeaveCatID() {
            return leaveCatID;
        }

        public void setLeaveCatID(Integer leaveCatID) {
            this.leaveCatID = leaveCatID;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getLeaveCategoryName() {
            return leaveCategoryName;
        }

        public void setLeaveCategoryName(String leaveCategoryName) {
            this.leaveCategoryName = leaveCategoryName;
        }

        public String getLeaveStatus() {
            return leaveStatus;
        }

        public void setLeaveStatus(String leaveStatus) {
            this.leaveStatus = leaveStatus;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

    }
}

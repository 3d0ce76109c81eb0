/*
 * Holds the parsed reply that lists the leave days set per category. Gson reads the status fields
 * and turns the "data" array into a list of Datum. Each Datum joins a leave category to a day
 * count and to a user role given by code and name, and it repeats the category name, the status,
 * the school and the session year as both id and name. Callers check status and statusCode, then
 * iterate getData() after a null check. All values pass straight through the getters and setters
 * with no checks.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category_days;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SALeaveMngLeaveCategoryDaysAllResponse implements Serializable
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
     * Integer statusCode, so a code that is not a whole number fails parsing instead of being kept
     * as text.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null until Gson sets it; a reply without a "data" key leaves it null, while an empty array
     * gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<SALeaveMngLeaveCategoryDaysAllResponse.Datum> data = null;
    /**
     * Keeping this number fixed lets Java-serialized copies load again; changing it makes older
     * copies fail with InvalidClassException.
     */
    private final static long serialVersionUID = -8000677089516529036L;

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

    public List<SALeaveMngLeaveCategoryDaysAllResponse.Datum> getData() {
        return data;
    }

    public void setData(List<SALeaveMngLeaveCategoryDaysAllResponse.Datum> data) {
        this.data = data;
    }

    /**
     * Datum is a non-static inner class, so serializing one element with Java serialization also
     * writes the object in its hidden enclosing-instance field.
     */
    public class Datum implements Serializable
    {

        /**
         * School_Cat_Leave_ID and Leave_Cat_ID are separate keys, so a row can be matched to a
         * category from the category list by leaveCatID.
         */
        @SerializedName("School_Cat_Leave_ID")
        @Expose
        private Integer schoolCatLeaveID;
        @SerializedName("Leave_Cat_ID")
        @Expose
        private Integer leaveCatID;
        /**
         * Leave_Days maps to Integer, so a fractional count such as 1.5 fails to parse and an
         * absent count reads as null.
         */
        @SerializedName("Leave_Days")
        @Expose
        private Integer leaveDays;
        @SerializedName("Leave_Category_Name")
        @Expose
        private String leaveCategoryName;
        @SerializedName("leave_status")
        @Expose
        private String leaveStatus;
        /**
         * session_year_id and session_year_name are read as separate keys, so one can be present
         * while the other is null.
         */
        @SerializedName("session_year_id")
        @Expose
        private Integer sessionYearId;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("UserRoll_Code")
        @Expose
        private Integer userRollCode;
        @SerializedName("UserRoll_Name")
        @Expose
        private String userRollName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("sno")
        @Expose
        private Integer sno;
        /**
         * The inner class has its own serialVersionUID, separate from the outer class.
         */
        private final static long serialVersionUID = -8726024470865990787L;

        /**
         * The getters follow a different order from the fields; this has no effect, since Gson
         * maps each value by its annotated key, not by position.
         */
        public Integer getSchoolCatLeaveID() {
            return schoolCatLeaveID;
        }

        public void setSchoolCatLeaveID(Integer schoolCatLeaveID) {
            this.schoolCatLeaveID = schoolCatLeaveID;
        }

        public Integer getLeaveDays() {
            return leaveDays;
        }

        public void setLeaveDays(Integer leaveDays) {
            this.leaveDays = leaveDays;
        }

        public String getLeaveStatus() {
            return leaveStatus;
        }

        public void setLeaveStatus(String leaveStatus) {
            this.leaveStatus = leaveStatus;
        }

        public Integer getSessionYearId() {
            return sessionYearId;
        }

        public void setSessionYearId(Integer sessionYearId) {
            this.sessionYearId = sessionYearId;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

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

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public Integer getUserRollCode() {
            return userRollCode;
        }

        public void setUserRollCode(Integer userRollCode) {
            this.userRollCode = userRollCode;
        }

        public String getUserRollName() {
            return userRollName;
        }

        public void setUserRollName(String userRollName) {
            this.userRollName = userRollName;
        }

        /**
         * Returns the boxed value, so callers unboxing into an int must first check that sno is
         * not null.
         */
        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

    }
}

/*
 * Decodes a JSON reply that holds an array of rows, one Datum per element. Gson fills the outer
 * status, messages and code, then builds each Datum from its keys. Each row pairs a numeric id and
 * a numeric status with text fields for a date, a reason, a session year and a school name.
 * Callers read the outer fields first, then walk getData.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.holiday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ManageHolidayInSchoolAdmin. */
public class SAPayRollHolidayListResponse implements Serializable {

    private final static long serialVersionUID = -4538538857513454749L;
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
     * This field is null when the code key is missing, so unboxing needs a guard.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * The list is null until Gson finds a "data" key, and an empty JSON array gives an empty list,
     * so callers must handle both cases.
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
     * Datum is an inner, non-static class, so Java serialization of a row also writes its
     * enclosing response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -4384640946105938857L;
        /**
         * The key names for a row are matched exactly, including case, so "Holiday_Date" and
         * "Holiday_Reason" must arrive with those capitals or their fields stay null.
         */
        @SerializedName("holiday_id")
        @Expose
        private Integer holidayId;
        /**
         * The date is kept as the raw text from the reply and is not parsed or checked here.
         */
        @SerializedName("Holiday_Date")
        @Expose
        private String holidayDate;
        @SerializedName("Holiday_Reason")
        @Expose
        private String holidayReason;
        /**
         * The JSON key "ddlStatus" is bound to an Integer field named status. This per-row value
         * is numeric and separate from the outer reply's String status.
         */
        @SerializedName("ddlStatus")
        @Expose
        private Integer status;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;

        public Integer getHolidayId() {
            return holidayId;
        }

        public void setHolidayId(Integer holidayId) {
            this.holidayId = holidayId;
        }

        public String getHolidayDate() {
            return holidayDate;
        }

        public void setHolidayDate(String holidayDate) {
            this.holidayDate = holidayDate;
        }

        public String getHolidayReason() {
            return holidayReason;
        }

        public void setHolidayReason(String holidayReason) {
            this.holidayReason = holidayReason;
        }

        /**
         * This getter returns the numeric "ddlStatus" value, or null when the row lacks that key.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }
}

/*
 * Parses a reply whose "data" key is an array of holiday rows: Gson sets the outer status fields,
 * then creates one Datum per element in array order through the List<Datum> element type. Each row
 * keeps the raw values sent, including dates as strings, with no checking or conversion, and null
 * for any key a row omits.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_holiday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewHolidaySchoolAdmin. */
public class SAMngSchoolMngHolidayAllResponse implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to load.
     */
    private final static long serialVersionUID = 6371972772836067292L;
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
     * Null when "data" is missing or null in the reply, so guard before iterating; an empty JSON
     * array yields an empty list.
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
     * Non-static inner class, so every row holds a reference to an outer instance; its fields map
     * the keys of one array element.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 9143956531794280667L;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * The key is spelled holiday_tittle and must stay exactly so to match the JSON; the
         * accessors follow the same spelling.
         */
        @SerializedName("holiday_tittle")
        @Expose
        private String holidayTittle;
        @SerializedName("holiday_desc")
        @Expose
        private String holidayDesc;
        /**
         * Both dates are kept as the raw strings sent; nothing here parses them or checks that the
         * start is not after the end.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        /**
         * This field reads the JSON key ddlStatus, not status, so a row carrying only a status key
         * leaves it null.
         */
        @SerializedName("ddlStatus")
        @Expose
        private String status;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("fld_session_name")
        @Expose
        private String fldSessionName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getHolidayTittle() {
            return holidayTittle;
        }

        public void setHolidayTittle(String holidayTittle) {
            this.holidayTittle = holidayTittle;
        }

        public String getHolidayDesc() {
            return holidayDesc;
        }

        public void setHolidayDesc(String holidayDesc) {
            this.holidayDesc = holidayDesc;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        public String getFldSessionName() {
            return fldSessionName;
        }

        public void setFldSessionName(String fldSessionName) {
            this.fldSessionName = fldSessionName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }
}

/*
 * Gson target for a reply listing sessions: the status envelope plus a "data" array whose elements
 * become Datum rows. Each row carries an id, a name, start and end date strings, a display order,
 * a status string, the school name and a month count. Nothing is sorted or computed, so the list
 * keeps the order of the JSON array. Fields whose keys are missing stay null.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_academic_year;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAllSession. */
public class SAMCAcademicYearListResponse implements Serializable {

    /**
     * Pins the serialized identity of the reply; changing it makes stored copies fail to load.
     */
    private final static long serialVersionUID = -3193607599678798329L;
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
     * The explicit null equals the default. Gson replaces it only when "data" is present, so an
     * absent key leaves getData() returning null.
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
     * This is an inner class, so a row built in code needs an enclosing response, as in
     * response.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -1864381409454959494L;
        @SerializedName("session_id")
        @Expose
        private Integer sessionId;
        /**
         * The field name differs from the JSON key "session_name"; the annotation alone decides
         * the mapping, so keep it unchanged when renaming the field.
         */
        @SerializedName("session_name")
        @Expose
        private String sessionYearName;
        /**
         * "start_date" and "end_date" land in fields with an fld prefix; both stay raw strings,
         * and no date format is enforced.
         */
        @SerializedName("start_date")
        @Expose
        private String fldStartDate;
        @SerializedName("end_date")
        @Expose
        private String fldEndDate;
        /**
         * Boxed order value; nothing here sorts by it, so rows keep the order the server sent.
         */
        @SerializedName("display_order")
        @Expose
        private Integer displayOrder;
        /**
         * This status is text, unlike the Integer department_status in the department rows, so a
         * numeric JSON value is stored as its digits.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * The key string must match the JSON exactly as spelled here, because Gson maps only by
         * the annotation; being Integer, it stays null when absent.
         */
        @SerializedName("totolmonthinsession")
        @Expose
        private Integer totolmonthinsession;

        public Integer getSessionId() {
            return sessionId;
        }

        public void setSessionId(Integer sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getFldStartDate() {
            return fldStartDate;
        }

        public void setFldStartDate(String fldStartDate) {
            this.fldStartDate = fldStartDate;
        }

        public String getFldEndDate() {
            return fldEndDate;
        }

        public void setFldEndDate(String fldEndDate) {
            this.fldEndDate = fldEndDate;
        }

        public Integer getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public Integer getTotolmonthinsession() {
            return totolmonthinsession;
        }

        public void setTotolmonthinsession(Integer totolmonthinsession) {
            this.totolmonthinsession = totolmonthinsession;
        }
    }
}

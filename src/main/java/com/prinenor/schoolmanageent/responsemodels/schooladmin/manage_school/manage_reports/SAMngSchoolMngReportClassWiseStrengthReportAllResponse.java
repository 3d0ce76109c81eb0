/*
 * Parses a reply whose "data" key is an array of per-class rows, each giving a class's enrolled
 * count and seat total for a school and session. Gson fills the outer status fields and builds one
 * Datum per element, in array order, through the List<Datum> element type; values are stored
 * exactly as sent, with no totals or checks computed here.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of classwiseStrengthReports. */
public class SAMngSchoolMngReportClassWiseStrengthReportAllResponse implements Serializable {

    /**
     * Changing this value breaks loading of previously serialized instances.
     */
    private final static long serialVersionUID = 6323319140032561730L;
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
     * Null if the reply has no "data" key or sends null, so callers must check before iterating;
     * an empty array gives an empty list.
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
     * Non-static inner class whose instances are bound to an outer instance; its fields map the
     * keys of one array element.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 5806012032911945577L;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("class_name")
        @Expose
        private String className;
        /**
         * Both counts are boxed Integers taken as sent and nothing here relates them: a row with
         * class_strength 35 and total_seats 40 returns 35 and 40, and a missing key returns null,
         * which any arithmetic on the two must check before unboxing.
         */
        @SerializedName("class_strength")
        @Expose
        private Integer classStrength;
        @SerializedName("total_seats")
        @Expose
        private Integer totalSeats;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public Integer getClassStrength() {
            return classStrength;
        }

        public void setClassStrength(Integer classStrength) {
            this.classStrength = classStrength;
        }

        public Integer getTotalSeats() {
            return totalSeats;
        }

        public void setTotalSeats(Integer totalSeats) {
            this.totalSeats = totalSeats;
        }
    }
}

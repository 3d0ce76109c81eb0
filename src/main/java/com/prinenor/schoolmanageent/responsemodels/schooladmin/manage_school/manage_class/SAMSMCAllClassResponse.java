/*
 * Gson target for a reply listing classes: the status envelope plus a "data" array of Datum rows.
 * Each row has an id, name, seat count, status text, session id and name, school name and sort
 * order. Nothing here sorts or filters, so rows stay in JSON order, and missing keys leave null
 * fields.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAllClasses. */
public class SAMSMCAllClassResponse implements Serializable {

    /**
     * Pins the serialized identity; altering it makes saved copies fail to deserialize.
     */
    private final static long serialVersionUID = -3872695148248617022L;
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
     * The explicit null matches the default; the field stays null unless the reply contains
     * "data", so check getData() before iterating.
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
     * This is an inner class, so constructing a row directly needs an enclosing response instance.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -519589486510393078L;
        @SerializedName("class_id")
        @Expose
        private Integer classId;
        @SerializedName("class_name")
        @Expose
        private String className;
        /**
         * Boxed seat count, null when absent, and not checked against anything here.
         */
        @SerializedName("total_seats")
        @Expose
        private Integer totalSeats;
        /**
         * Class status is kept as text, while the department rows read their status as an Integer,
         * so the two are compared differently.
         */
        @SerializedName("class_status")
        @Expose
        private String classStatus;
        /**
         * The field reads the "session_id" key, while the department rows read a same-named field
         * from "fld_session_id". The annotation, not the field name, decides which key is used.
         */
        @SerializedName("session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * Holds the server's sort value only; the list is not reordered by it here.
         */
        @SerializedName("sort_order")
        @Expose
        private Integer sortOrder;

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public Integer getTotalSeats() {
            return totalSeats;
        }

        public void setTotalSeats(Integer totalSeats) {
            this.totalSeats = totalSeats;
        }

        public String getClassStatus() {
            return classStatus;
        }

        public void setClassStatus(String classStatus) {
            this.classStatus = classStatus;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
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

        public Integer getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(Integer sortOrder) {
            this.sortOrder = sortOrder;
        }
    }
}

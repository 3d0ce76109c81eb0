/*
 * Carries the decoded JSON reply of the per-route student report. It has a status envelope of
 * status text, success and error messages and a numeric status code, followed by a list of rows.
 * Gson fills every field from the key named in its SerializedName annotation. Each Datum row gives
 * one school name, route name, route fee and student total. Callers read the envelope and then
 * walk getData; no method here checks, converts or totals any value.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_transport_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewTotalStudentOnRouteInSchoolAdminOwner. */
public class SAMngTransMngTransReportAllResponse implements Serializable {

    /**
     * Java serialization compares this number when reading a stored copy, so it must stay the same
     * for old copies to load.
     */
    private final static long serialVersionUID = 9140560727131416822L;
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
     * Left null when the reply has no data key, while an empty JSON array yields an empty list.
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
     * A non-static inner class, so every Datum belongs to an enclosing response instance.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -3513552671035228007L;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("vehicle_route_name")
        @Expose
        private String vehicleRouteName;
        @SerializedName("route_fee")
        @Expose
        private String routeFee;
        /**
         * Boxed Integer, so a row without total_student gives null, and unboxing it into an int
         * would throw.
         */
        @SerializedName("total_student")
        @Expose
        private Integer totalStudent;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getVehicleRouteName() {
            return vehicleRouteName;
        }

        public void setVehicleRouteName(String vehicleRouteName) {
            this.vehicleRouteName = vehicleRouteName;
        }

        public String getRouteFee() {
            return routeFee;
        }

        public void setRouteFee(String routeFee) {
            this.routeFee = routeFee;
        }

        public Integer getTotalStudent() {
            return totalStudent;
        }

        public void setTotalStudent(Integer totalStudent) {
            this.totalStudent = totalStudent;
        }

    }
}

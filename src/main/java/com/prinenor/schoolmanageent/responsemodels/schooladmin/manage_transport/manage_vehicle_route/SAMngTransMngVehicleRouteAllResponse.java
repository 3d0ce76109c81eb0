/*
 * Decoded JSON reply listing vehicle routes: status text, success and error messages, a numeric
 * status code and a list of Datum rows. Each row gives a route id, route name, route fee, school
 * name and a numeric status, all filled by Gson from the keys in the SerializedName annotations.
 * Nothing here sorts, totals or checks the rows; callers read the envelope first and then walk
 * getData.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewRouteInSchoolAdmin. */
public class SAMngTransMngVehicleRouteAllResponse implements Serializable {

    private final static long serialVersionUID = -796526313428515260L;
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
     * Null when the reply has no data key, and an empty list for an empty JSON array.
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
     * Non-static inner class, so each row belongs to an enclosing response instance.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -757041042722025295L;
        /**
         * Boxed Integer, null when a row has no id.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("vehicle_route_name")
        @Expose
        private String vehicleRouteName;
        /**
         * Kept as the text the server sent, so any arithmetic on fees has to parse it first.
         */
        @SerializedName("route_fee")
        @Expose
        private String routeFee;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * Read from the status_id key, so the Java name differs from the JSON key it fills from.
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

/*
 * Holds the decoded JSON reply listing vehicle makes: status text, messages and status code, plus
 * a list of Datum rows. Each row gives a make id, make name, school name and a numeric status, all
 * filled by Gson from the keys in the SerializedName annotations. No method filters, sorts or
 * validates the rows.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.make;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewVehiclesMakeInSchoolAdmin. */
public class SAMngTransMngVehicleAllVehicleMakeResponse implements Serializable {

    private final static long serialVersionUID = -1018429496717606702L;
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
     * Stays null when the data key is absent, so check it before iterating.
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
     * Inner rather than static nested, so each row instance is bound to an enclosing response
     * object.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 8764324608656806521L;
        /**
         * Boxed Integer, so it is null when a row carries no id.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("make_name")
        @Expose
        private String makeName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * Read from the status_id key, not status, so the Java name differs from the JSON key;
         * changing the annotation value would stop this field from filling.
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

        public String getMakeName() {
            return makeName;
        }

        public void setMakeName(String makeName) {
            this.makeName = makeName;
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

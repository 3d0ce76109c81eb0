/*
 * Holds the parsed reply to a vehicle-list request. Gson fills the top-level status, message and
 * code fields from the JSON keys named in each @SerializedName, and turns each element of the
 * "data" array into one Datum row. Each method only reads or writes a single field, so there is no
 * call order to keep, and no value is checked or converted. Any key missing from the JSON leaves
 * its field null.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.vehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SAMngTransMngVehicleAllVehicleResponse implements Serializable
{

    /**
     * Both status here and statusCode below are reference types, so either is null when its key is
     * missing or JSON null. Compare status with equals and null-check statusCode before unboxing
     * it.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * successMessage and errorMessage are independent keys, and nothing here ties either one to
     * status, so after parsing both, one or neither may be set.
     */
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
     * Starts as null and stays null when the reply has no "data" key, so getData() can return null
     * as well as an empty list; check for both before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Static, so Gson skips it. It only fixes the stream version for Java serialization, and
     * changing it makes instances serialized earlier fail to deserialize.
     */
    private final static long serialVersionUID = -7507555000507725796L;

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

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up for
     * every holder of this response.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * Stores the given reference unchanged, including null.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so outside Gson a row is created as response.new Datum(). Java
     * serialization of a Datum also writes its enclosing response.
     */
    public class Datum implements Serializable
    {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("vehicle_make_id")
        @Expose
        private Integer vehicleMakeId;
        @SerializedName("vehicle_name")
        @Expose
        private String vehicleName;
        @SerializedName("vehicle_reg_no")
        @Expose
        private String vehicleRegNo;
        @SerializedName("vehicle_owner_name")
        @Expose
        private String vehicleOwnerName;
        @SerializedName("vehicle_owner_no")
        @Expose
        private String vehicleOwnerNo;
        @SerializedName("vehicle_driver_name")
        @Expose
        private String vehicleDriverName;
        @SerializedName("vehicle_driver_no")
        @Expose
        private String vehicleDriverNo;
        /**
         * An Integer parsed separately from the String under "vehicle_route_name", so either can
         * be set while the other is null.
         */
        @SerializedName("vehicle_route")
        @Expose
        private Integer vehicleRoute;
        /**
         * "vehicle_category" and "vechile_category_id" are two distinct keys, and nothing here
         * keeps their values equal.
         */
        @SerializedName("vehicle_category")
        @Expose
        private Integer vehicleCategory;
        /**
         * An Integer here, although the envelope's status is a String. A non-numeric value under
         * this key makes Gson fail the whole reply rather than leave this field null.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("device_plateform")
        @Expose
        private String devicePlateform;
        @SerializedName("make_name")
        @Expose
        private String makeName;
        /**
         * The key strings "vechile_category_id", "vechile_category_name" and "device_plateform"
         * must stay spelled exactly as written, or these fields silently stay null.
         */
        @SerializedName("vechile_category_id")
        @Expose
        private Integer vechileCategoryId;
        @SerializedName("vechile_category_name")
        @Expose
        private String vechileCategoryName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("vehicle_route_name")
        @Expose
        private String vehicleRouteName;
        /**
         * A separate version number from the outer class's, covering only Datum's own fields.
         */
        private final static long serialVersionUID = -2558754160225520156L;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getFldSchoolId() {
            return fldSchoolId;
        }

        public void setFldSchoolId(Integer fldSchoolId) {
            this.fldSchoolId = fldSchoolId;
        }

        public Integer getVehicleMakeId() {
            return vehicleMakeId;
        }

        public void setVehicleMakeId(Integer vehicleMakeId) {
            this.vehicleMakeId = vehicleMakeId;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }

        public String getVehicleRegNo() {
            return vehicleRegNo;
        }

        public void setVehicleRegNo(String vehicleRegNo) {
            this.vehicleRegNo = vehicleRegNo;
        }

        public String getVehicleOwnerName() {
            return vehicleOwnerName;
        }

        public void setVehicleOwnerName(String vehicleOwnerName) {
            this.vehicleOwnerName = vehicleOwnerName;
        }

        public String getVehicleOwnerNo() {
            return vehicleOwnerNo;
        }

        public void setVehicleOwnerNo(String vehicleOwnerNo) {
            this.vehicleOwnerNo = vehicleOwnerNo;
        }

        public String getVehicleDriverName() {
            return vehicleDriverName;
        }

        public void setVehicleDriverName(String vehicleDriverName) {
            this.vehicleDriverName = vehicleDriverName;
        }

        public String getVehicleDriverNo() {
            return vehicleDriverNo;
        }

        public void setVehicleDriverNo(String vehicleDriverNo) {
            this.vehicleDriverNo = vehicleDriverNo;
        }

        public Integer getVehicleRoute() {
            return vehicleRoute;
        }

        public void setVehicleRoute(Integer vehicleRoute) {
            this.vehicleRoute = vehicleRoute;
        }

        public Integer getVehicleCategory() {
            return vehicleCategory;
        }

        public void setVehicleCategory(Integer vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getDevicePlateform() {
            return devicePlateform;
        }

        public void setDevicePlateform(String devicePlateform) {
            this.devicePlateform = devicePlateform;
        }

        public String getMakeName() {
            return makeName;
        }

        public void setMakeName(String makeName) {
            this.makeName = makeName;
        }

        public Integer getVechileCategoryId() {
            return vechileCategoryId;
        }

        public void setVechileCategoryId(Integer vechileCategoryId) {
            this.vechileCategoryId = vechileCategoryId;
        }

        public String getVechileCategoryName() {
            return vechileCategoryName;
        }

        public void setVechileCategoryName(String vechileCategoryName) {
            this.vechileCategoryName = vechileCategoryName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getVehicleRouteName() {
            return vehicleRouteName;
        }

        /**
         * Like every setter in this class, it stores the value as given, with no trimming, null
         * check or format check.
         */
        public void setVehicleRouteName(String vehicleRouteName) {
            this.vehicleRouteName = vehicleRouteName;
        }

    }

}

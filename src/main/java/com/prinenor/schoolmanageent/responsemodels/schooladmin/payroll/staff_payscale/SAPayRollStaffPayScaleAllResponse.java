/*
 * Holds the decoded reply that lists staff pay scales. Gson fills the status, messages and code,
 * and turns each element of the "data" array into one Datum with school name, staff name, total,
 * dates and status. No method derives anything; getters and setters only return and store what was
 * decoded.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SAPayRollStaffPayScaleAllResponse implements Serializable

{

    /**
     * Non-static inner class, so each Datum keeps a reference to its enclosing response, and Java
     * serialization of a Datum also writes that response.
     */
    public class Datum implements Serializable{

        @SerializedName("staff_Salary_ID")
        @Expose
        private Integer staffSalaryID;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        /**
         * Integer, so a total above 2,147,483,647 or one with decimals such as 1500.50 makes Gson
         * reject the whole reply, not just this entry.
         */
        @SerializedName("Sal_Total")
        @Expose
        private Integer salTotal;
        @SerializedName("Sal_CreateDate")
        @Expose
        private String salCreateDate;
        @SerializedName("fld_updatedOn")
        @Expose
        private String fldUpdatedOn;
        @SerializedName("Sal_Status")
        @Expose
        private Integer salStatus;
        private static final long serialVersionUID = 9192370667683851957L;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }

        public Integer getSalTotal() {
            return salTotal;
        }

        public void setSalTotal(Integer salTotal) {
            this.salTotal = salTotal;
        }

        public String getSalCreateDate() {
            return salCreateDate;
        }

        public void setSalCreateDate(String salCreateDate) {
            this.salCreateDate = salCreateDate;
        }

        public String getFldUpdatedOn() {
            return fldUpdatedOn;
        }

        public void setFldUpdatedOn(String fldUpdatedOn) {
            this.fldUpdatedOn = fldUpdatedOn;
        }

        public Integer getSalStatus() {
            return salStatus;
        }

        public void setSalStatus(Integer salStatus) {
            this.salStatus = salStatus;
        }

        public Integer getStaffSalaryID() {
            return staffSalaryID;
        }

        public void setStaffSalaryID(Integer staffSalaryID) {
            this.staffSalaryID = staffSalaryID;
        }

    }



    /**
     * The fields are declared in a different order from the single-view reply, which does not
     * matter: Gson matches by key name, not by position.
     */
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null until decoded. It stays null when "data" is absent and becomes an empty list for [].
     * getData returns this same list, so changes made through the result change this response.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Java serialization version; changing it makes instances serialized earlier fail to read
     * back. Gson ignores it because it is static.
     */
    private final static long serialVersionUID = -2582339433058490194L;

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

}

/*
 * Holds the decoded reply for one staff pay scale. Gson fills the status fields and a single Data
 * object that splits the salary into basic pay, allowances, ex gratia and a total, alongside ids,
 * dates and a status. Sal_Total and the parts are stored exactly as received, and nothing here
 * adds the parts or checks them against the total. A caller reads getData() and then the
 * individual getters.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SAPayRollStaffPayScaleSingleViewResponse implements Serializable
{

    /**
     * Non-static inner class, so a Data keeps a reference to its enclosing response, and Java
     * serialization of a Data also writes that response.
     */
    public class Data implements Serializable{

        @SerializedName("staff_Salary_ID")
        @Expose
        private Integer staffSalaryID;
        /**
         * Gson matches keys case-sensitively, so this field fills only from "school_ID" exactly; a
         * reply that sends "school_id" leaves it null.
         */
        @SerializedName("school_ID")
        @Expose
        private Integer schoolID;
        @SerializedName("school_session_id")
        @Expose
        private Integer schoolSessionId;
        @SerializedName("staff_ID")
        @Expose
        private Integer staffID;
        /**
         * Each salary part is a nullable Integer. Adding parts with + unboxes them, so a single
         * absent key, for example a missing "Sal_HRA", throws NullPointerException. A fractional
         * amount such as 1200.5 makes Gson fail the whole parse.
         */
        @SerializedName("Sal_Basic")
        @Expose
        private Integer salBasic;
        @SerializedName("Sal_HRA")
        @Expose
        private Integer salHRA;
        @SerializedName("Sal_Dear_Allowance")
        @Expose
        private Integer salDearAllowance;
        @SerializedName("Sal_Trans_Allowances")
        @Expose
        private Integer salTransAllowances;
        @SerializedName("Sal_Medi_Allowances")
        @Expose
        private Integer salMediAllowances;
        @SerializedName("Sal_Phone_Allowances")
        @Expose
        private Integer salPhoneAllowances;
        @SerializedName("Sal_Other_Allowances")
        @Expose
        private Integer salOtherAllowances;
        @SerializedName("Sal_Ex_Gratia")
        @Expose
        private Integer salExGratia;
        @SerializedName("Sal_Daily_Allowance")
        @Expose
        private Integer salDailyAllowance;
        /**
         * Stored as sent, not computed: with Sal_Basic 10000 and Sal_HRA 2000, this still holds
         * whatever "Sal_Total" carried.
         */
        @SerializedName("Sal_Total")
        @Expose
        private Integer salTotal;
        /**
         * Dates stay raw strings; no format is parsed or checked here, so sorting or comparing
         * them compares text.
         */
        @SerializedName("Sal_CreateDate")
        @Expose
        private String salCreateDate;
        @SerializedName("Sal_Status")
        @Expose
        private Integer salStatus;
        @SerializedName("fld_updatedOn")
        @Expose
        private String fldUpdatedOn;
        /**
         * The key keeps the spelling "device_plateform"; any other spelling stops the match and
         * leaves the field null.
         */
        @SerializedName("device_plateform")
        @Expose
        private String devicePlateform;
        /**
         * Java serialization version for Data; changing it makes instances serialized earlier fail
         * to read back.
         */
        private final static long serialVersionUID = -3123879730020561678L;

        public Integer getStaffSalaryID() {
            return staffSalaryID;
        }

        public void setStaffSalaryID(Integer staffSalaryID) {
            this.staffSalaryID = staffSalaryID;
        }

        public Integer getSchoolID() {
            return schoolID;
        }

        public void setSchoolID(Integer schoolID) {
            this.schoolID = schoolID;
        }

        public Integer getSchoolSessionId() {
            return schoolSessionId;
        }

        public void setSchoolSessionId(Integer schoolSessionId) {
            this.schoolSessionId = schoolSessionId;
        }

        public Integer getStaffID() {
            return staffID;
        }

        public void setStaffID(Integer staffID) {
            this.staffID = staffID;
        }

        public Integer getSalBasic() {
            return salBasic;
        }

        public void setSalBasic(Integer salBasic) {
            this.salBasic = salBasic;
        }

        public Integer getSalHRA() {
            return salHRA;
        }

        public void setSalHRA(Integer salHRA) {
            this.salHRA = salHRA;
        }

        public Integer getSalDearAllowance() {
            return salDearAllowance;
        }

        public void setSalDearAllowance(Integer salDearAllowance) {
            this.salDearAllowance = salDearAllowance;
        }

        public Integer getSalTransAllowances() {
            return salTransAllowances;
        }

        public void setSalTransAllowances(Integer salTransAllowances) {
            this.salTransAllowances = salTransAllowances;
        }

        public Integer getSalMediAllowances() {
            return salMediAllowances;
        }

        public void setSalMediAllowances(Integer salMediAllowances) {
            this.salMediAllowances = salMediAllowances;
        }

        public Integer getSalPhoneAllowances() {
            return salPhoneAllowances;
        }

        public void setSalPhoneAllowances(Integer salPhoneAllowances) {
            this.salPhoneAllowances = salPhoneAllowances;
        }

        public Integer getSalOtherAllowances() {
            return salOtherAllowances;
        }

        public void setSalOtherAllowances(Integer salOtherAllowances) {
            this.salOtherAllowances = salOtherAllowances;
        }

        public Integer getSalExGratia() {
            return salExGratia;
        }

        public void setSalExGratia(Integer salExGratia) {
            this.salExGratia = salExGratia;
        }

        public Integer getSalDailyAllowance() {
            return salDailyAllowance;
        }

        public void setSalDailyAllowance(Integer salDailyAllowance) {
            this.salDailyAllowance = salDailyAllowance;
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

        public Integer getSalStatus() {
            return salStatus;
        }

        public void setSalStatus(Integer salStatus) {
            this.salStatus = salStatus;
        }

        public String getFldUpdatedOn() {
            return fldUpdatedOn;
        }

        public void setFldUpdatedOn(String fldUpdatedOn) {
            this.fldUpdatedOn = fldUpdatedOn;
        }

        public String getDevicePlateform() {
            return devicePlateform;
        }

        public void setDevicePlateform(String devicePlateform) {
            this.devicePlateform = devicePlateform;
        }

    }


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
     * A single object, unlike the list reply's "data" array. If the server sends an array here,
     * Gson throws instead of filling the field.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Java serialization version for the outer class. Gson skips it because it is static.
     */
    private final static long serialVersionUID = -3932940369745155148L;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}

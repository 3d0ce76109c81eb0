/*
 * Maps the reply listing all staff: Gson fills the outer status fields and builds one Datum per
 * element of the JSON array under data, keeping the array's order in the list. Each Datum mirrors
 * one staff row, with snake_case JSON keys tied to camelCase fields by @SerializedName. The
 * getters and setters only read or replace fields, so every value a caller sees is exactly what
 * the JSON held, or null where a key was missing.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAllStaff. */
public class SAMngSchoolMngStaffAllResponse implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class readable after compatible
     * edits; changing it makes earlier serialized instances fail to load with
     * InvalidClassException.
     */
    private final static long serialVersionUID = 3060214734488048587L;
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
     * Null when the data key is absent or JSON null, and an empty list for an empty array, so
     * callers must check for null before iterating.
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
     * Non-static inner class: each instance holds a hidden reference to an enclosing response, and
     * Java serialization of a Datum writes that reference along with its own fields.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 650106727257011114L;
        /**
         * The fld_ and user_ prefixes belong to the JSON keys, so renaming a Java field is
         * harmless while changing an annotation string breaks its mapping.
         */
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        @SerializedName("fld_staff_code")
        @Expose
        private String fldStaffCode;
        @SerializedName("user_email_id")
        @Expose
        private String userEmailId;
        @SerializedName("user_mobile_no")
        @Expose
        private String userMobileNo;
        @SerializedName("staff_type_name")
        @Expose
        private String staffTypeName;
        @SerializedName("department_name")
        @Expose
        private String departmentName;
        /**
         * Boxed Integer, so a missing staff_status key gives null; a non-numeric JSON value here
         * makes Gson's parsing of the whole reply fail.
         */
        @SerializedName("staff_status")
        @Expose
        private Integer staffStatus;
        @SerializedName("school_name")
        @Expose
        private String schoolName;

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }

        public String getFldStaffCode() {
            return fldStaffCode;
        }

        public void setFldStaffCode(String fldStaffCode) {
            this.fldStaffCode = fldStaffCode;
        }

        public String getUserEmailId() {
            return userEmailId;
        }

        public void setUserEmailId(String userEmailId) {
            this.userEmailId = userEmailId;
        }

        public String getUserMobileNo() {
            return userMobileNo;
        }

        public void setUserMobileNo(String userMobileNo) {
            this.userMobileNo = userMobileNo;
        }

        public String getStaffTypeName() {
            return staffTypeName;
        }

        public void setStaffTypeName(String staffTypeName) {
            this.staffTypeName = staffTypeName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public Integer getStaffStatus() {
            return staffStatus;
        }

        public void setStaffStatus(Integer staffStatus) {
            this.staffStatus = staffStatus;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }
}

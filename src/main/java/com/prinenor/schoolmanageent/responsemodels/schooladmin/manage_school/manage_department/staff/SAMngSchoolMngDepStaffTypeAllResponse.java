/*
 * Parses a reply whose "data" key holds an array of staff-type rows: Gson fills the outer status
 * fields and builds one Datum per array element, in array order, through the List<Datum> element
 * type. Nothing here filters or validates rows, so every value comes straight from the JSON, with
 * null for any key a row or the reply omits.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAllStaffType. */
public class SAMngSchoolMngDepStaffTypeAllResponse implements Serializable {

    /**
     * Changing this makes instances serialized earlier fail to load with InvalidClassException.
     */
    private final static long serialVersionUID = -3917012902581999500L;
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
     * Stays null when the reply has no "data" key or sends null, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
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
     * A non-static inner class, so each row instance is bound to an outer instance; its fields map
     * the snake_case keys of one array element.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 1274188124949467087L;
        @SerializedName("staff_type_id")
        @Expose
        private Integer staffTypeId;
        @SerializedName("staff_type_name")
        @Expose
        private String staffTypeName;
        /**
         * Unlike the reply-level status, which is a String, this row status is an Integer, so a
         * non-numeric value here makes Gson fail the whole parse.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;

        public Integer getStaffTypeId() {
            return staffTypeId;
        }

        public void setStaffTypeId(Integer staffTypeId) {
            this.staffTypeId = staffTypeId;
        }

        public String getStaffTypeName() {
            return staffTypeName;
        }

        public void setStaffTypeName(String staffTypeName) {
            this.staffTypeName = staffTypeName;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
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
    }
}

/*
 * Gson target for a reply listing departments: the status envelope plus a "data" array of Datum
 * rows. Each row has a numeric code, a name, a numeric status, a session id and name, and the
 * school name. Rows keep the order of the JSON array, and absent keys leave fields null.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.department;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAllDepartment. */
public class SAMngSchoolMngDepAllDepResponse implements Serializable {

    /**
     * Pins serialization compatibility; changing it breaks reading previously stored copies.
     */
    private final static long serialVersionUID = -8884274810184334161L;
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
     * The explicit null equals the default; Gson sets it only when "data" is present, so check for
     * null before iterating.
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
     * This is an inner class, so a row built in code needs an enclosing response, as in
     * response.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -7263146721216853264L;
        /**
         * Parsed as an Integer, so a non-numeric department_code makes the whole parse throw
         * JsonSyntaxException, and a missing one leaves null.
         */
        @SerializedName("department_code")
        @Expose
        private Integer departmentCode;
        @SerializedName("department_name")
        @Expose
        private String departmentName;
        /**
         * Numeric here, unlike the String class_status in the class rows, so a value that is not a
         * whole number fails parsing.
         */
        @SerializedName("department_status")
        @Expose
        private Integer departmentStatus;
        /**
         * Mapped from "fld_session_id", whereas the class rows take their session id from
         * "session_id"; the annotation string must match what this reply actually sends.
         */
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;

        public Integer getDepartmentCode() {
            return departmentCode;
        }

        public void setDepartmentCode(Integer departmentCode) {
            this.departmentCode = departmentCode;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public Integer getDepartmentStatus() {
            return departmentStatus;
        }

        public void setDepartmentStatus(Integer departmentStatus) {
            this.departmentStatus = departmentStatus;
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

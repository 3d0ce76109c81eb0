/*
 * Holds the parsed reply that lists late fee entries. Gson maps the top-level keys into the status
 * fields and the "data" array into a list of Datum, one element per entry. Each Datum carries an
 * id, a description, an amount and display names for the school, session year and class. getData()
 * and setData() pass the list by reference, so changes made through the returned list alter this
 * response.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_late_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SAFeeMngLateFeeAllResponse implements Serializable
{

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * statusCode is a String here, so a numeric or quoted code in the JSON both parse.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    /**
     * Starts as null and stays null when the reply has no "data" key, so callers must test for
     * null before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Fixing this value keeps serialized copies of the response readable while the class keeps the
     * same layout.
     */
    private final static long serialVersionUID = -6702303900607675485L;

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

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }


    /**
     * Datum is a non-static inner class, so Java serialization of one element also writes the
     * object held in its hidden enclosing-instance field.
     */
    public class Datum implements Serializable
    {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("fld_desc")
        @Expose
        private String fldDesc;
        /**
         * fld_amount maps to Integer, so a fractional amount such as 12.5 fails to parse instead
         * of being rounded, and an absent amount reads as null.
         */
        @SerializedName("fld_amount")
        @Expose
        private Integer fldAmount;
        /**
         * school_name, session_year_name and class_name arrive as ready-made text, so no lookup by
         * id is needed to show them.
         */
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("class_name")
        @Expose
        private String className;
        private final static long serialVersionUID = -532810173068209367L;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getFldDesc() {
            return fldDesc;
        }

        public void setFldDesc(String fldDesc) {
            this.fldDesc = fldDesc;
        }

        public Integer getFldAmount() {
            return fldAmount;
        }

        public void setFldAmount(Integer fldAmount) {
            this.fldAmount = fldAmount;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

    }
}

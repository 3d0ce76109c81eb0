/*
 * Holds the parsed JSON reply that carries staff ID card records. Besides the usual envelope, it
 * has a data array whose elements become Datum objects with a school name, a session year name, a
 * staff name and a staff_id_card string. Gson matches each field to the key in its
 * @SerializedName, and the accessors pass the values through unchanged. The staff_id_card string
 * is not read or transformed here; callers get it as sent.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.staff_id_card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewStaffIDCard. */
public class TeacherStaffIdCardAllResponse implements Serializable {

    /**
     * Serialization version stamp; changing it makes previously serialized replies unreadable.
     */
    private final static long serialVersionUID = -2353718972920222158L;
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
     * Null when data is missing or JSON null; an empty array yields an empty list.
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

    /**
     * Returns the live list, not a copy, so edits through it change this reply.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One card record. Being an inner class, it needs an enclosing reply when created in Java
     * code, as in reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 4487790287342655512L;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        /**
         * Kept as an opaque string taken straight from the JSON key staff_id_card.
         */
        @SerializedName("staff_id_card")
        @Expose
        private String staffIdCard;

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

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }

        public String getStaffIdCard() {
            return staffIdCard;
        }

        public void setStaffIdCard(String staffIdCard) {
            this.staffIdCard = staffIdCard;
        }
    }
}

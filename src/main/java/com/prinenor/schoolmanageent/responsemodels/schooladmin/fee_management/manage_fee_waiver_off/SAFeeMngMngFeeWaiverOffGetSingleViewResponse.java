/*
 * Holds the parsed reply to a request for one fee waiver record. Gson fills the four status fields
 * from the JSON keys named in each @SerializedName, and fills the nested Data object from the
 * "data" object. Callers check status, statusCode and the two message strings before reading Data
 * through its getters. Every field is a String or a wrapper type, so a key missing from the JSON
 * leaves null rather than a default such as zero.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_waiver_off;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SAFeeMngMngFeeWaiverOffGetSingleViewResponse implements Serializable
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
     * statusCode is a String in this reply, so Gson accepts both a quoted code and a bare JSON
     * number for it.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("data")
    @Expose
    private SAFeeMngMngFeeWaiverOffGetSingleViewResponse.Data data;
    /**
     * A fixed serialVersionUID keeps Java-serialized copies loadable after the class changes;
     * altering it makes earlier serialized instances fail with InvalidClassException.
     */
    private final static long serialVersionUID = -1563102709941662068L;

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

    public SAFeeMngMngFeeWaiverOffGetSingleViewResponse.Data getData() {
        return data;
    }

    public void setData(SAFeeMngMngFeeWaiverOffGetSingleViewResponse.Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so it has a hidden field for an enclosing response, and
     * Java serialization of a Data also writes whatever that field refers to.
     */
    public class Data implements Serializable
    {

        /**
         * The ids are Integer, so a missing or JSON null value gives null, and unboxing it into an
         * int throws NullPointerException.
         */
        @SerializedName("fld_student_id")
        @Expose
        private Integer fldStudentId;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("remark")
        @Expose
        private String remark;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("fld_class_id")
        @Expose
        private Integer fldClassId;
        @SerializedName("fld_section_id")
        @Expose
        private Integer fldSectionId;
        /**
         * Data keeps its own serialVersionUID, separate from the outer class, so each can change
         * on its own.
         */
        private final static long serialVersionUID = 8260101302073550471L;

        public Integer getFldSchoolId() {
            return fldSchoolId;
        }

        public void setFldSchoolId(Integer fldSchoolId) {
            this.fldSchoolId = fldSchoolId;
        }

        public Integer getFldStudentId() {
            return fldStudentId;
        }

        public void setFldStudentId(Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        public Integer getFldClassId() {
            return fldClassId;
        }

        public void setFldClassId(Integer fldClassId) {
            this.fldClassId = fldClassId;
        }

        public Integer getFldSectionId() {
            return fldSectionId;
        }

        public void setFldSectionId(Integer fldSectionId) {
            this.fldSectionId = fldSectionId;
        }

    }
}

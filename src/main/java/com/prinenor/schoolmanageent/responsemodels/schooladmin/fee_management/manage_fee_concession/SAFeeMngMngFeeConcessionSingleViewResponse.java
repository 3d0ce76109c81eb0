/*
 * Maps the server's reply for a single fee concession record. Gson reads the envelope fields
 * status, successMessage, errorMessage and statusCode, and puts the record itself in the inner
 * Data object under the "data" key. Callers should read the envelope before data, because data is
 * null whenever the reply carries no "data" key. All envelope values, statusCode included, are
 * kept as strings, so checks against them must compare text, not numbers.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SAFeeMngMngFeeConcessionSingleViewResponse implements Serializable {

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
     * Kept as a String even if the JSON sends a number, so compare it with equals and not with ==.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    /**
     * Holds one object, unlike the student-list response, where "data" is a list.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    private final static long serialVersionUID = 8269875621851225447L;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * An inner, non-static class, so each instance keeps a hidden reference to its enclosing
     * response. With Java serialization, writing a Data instance also writes that enclosing
     * object, which is why both classes implement Serializable.
     */
    public class Data implements Serializable {

        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("fld_class_id")
        @Expose
        private Integer fldClassId;
        @SerializedName("fld_section_id")
        @Expose
        private Integer fldSectionId;
        @SerializedName("fld_student_id")
        @Expose
        private Integer fldStudentId;
        /**
         * An Integer, so a JSON value with a fraction such as 12.5 fails Gson's integer parse, and
         * a missing key leaves null. Unboxing that null into an int throws a NullPointerException.
         */
        @SerializedName("concession_amount")
        @Expose
        private Integer concessionAmount;
        @SerializedName("remark")
        @Expose
        private String remark;
        /**
         * The field is static, so it never appears in the JSON; it matters only to Java
         * serialization of Data.
         */
        private final static long serialVersionUID = 4972913160464380396L;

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

        public Integer getConcessionAmount() {
            return concessionAmount;
        }

        public void setConcessionAmount(Integer concessionAmount) {
            this.concessionAmount = concessionAmount;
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

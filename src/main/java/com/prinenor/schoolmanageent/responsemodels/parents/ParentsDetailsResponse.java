/*
 * Gson target for a parents' details reply. It uses the same status envelope as the other
 * responses in this package (status, success and error messages, status code) around a "data"
 * array whose elements are Datum records of father, mother and guardian details. Ages, income,
 * mother occupation and the parent master code are boxed Integers, and the other fields are
 * Strings. Each JSON value must fit its declared type, or Gson throws and the whole parse fails.
 * Accessors are plain field reads and writes.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentsDetailsResponse {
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
     * Null when the key is absent or JSON null; unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null when "data" is missing; an empty array yields an empty list, so callers should handle
     * both before reading the first record.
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

    public class Datum {
        /**
         * Boxed, so a missing or null key gives null rather than 0; unboxing without a check
         * throws NullPointerException.
         */
        @SerializedName("fld_parent_master_code")
        @Expose
        private Integer fldParentMasterCode;
        @SerializedName("fld_father_name")
        @Expose
        private String fldFatherName;
        /**
         * Gson's Integer handling accepts a JSON number or a numeric string such as "45", but
         * fractional text such as "45.5" throws JsonSyntaxException.
         */
        @SerializedName("fld_father_age")
        @Expose
        private Integer fldFatherAge;
        @SerializedName("fld_father_office_address")
        @Expose
        private String fldFatherOfficeAddress;
        /**
         * Income must be a whole number within int range. A value such as 12500.5, or anything
         * above 2147483647, makes Gson throw rather than round or truncate.
         */
        @SerializedName("fld_father_income")
        @Expose
        private Integer fldFatherIncome;
        @SerializedName("fld_father_email")
        @Expose
        private String fldFatherEmail;
        @SerializedName("fld_father_contact")
        @Expose
        private String fldFatherContact;
        @SerializedName("fld_mother_name")
        @Expose
        private String fldMotherName;
        @SerializedName("fld_mother_qualification")
        @Expose
        private String fldMotherQualification;
        @SerializedName("fld_mother_age")
        @Expose
        private Integer fldMotherAge;
        /**
         * Declared Integer while the father's occupation is a String, so this key must carry a
         * number or numeric string; non-numeric text makes Gson throw for the whole response.
         */
        @SerializedName("fld_mother_occupation")
        @Expose
        private Integer fldMotherOccupation;
        @SerializedName("fld_gaurdian_name")
        @Expose
        private String fldGaurdianName;
        @SerializedName("fld_gaurdian_contact")
        @Expose
        private String fldGaurdianContact;
        @SerializedName("fld_gaurdian_address")
        @Expose
        private String fldGaurdianAddress;
        /**
         * Both father fields are Strings, so Gson keeps a JSON number sent here as its text form,
         * for example 12 becomes "12".
         */
        @SerializedName("fld_father_qualification")
        @Expose
        private String fldFatherQualification;
        @SerializedName("fld_father_occupation")
        @Expose
        private String fldFatherOccupation;

        /**
         * Returns whatever Gson stored, including null; no default is substituted.
         */
        public Integer getFldParentMasterCode() {
            return fldParentMasterCode;
        }

        public void setFldParentMasterCode(Integer fldParentMasterCode) {
            this.fldParentMasterCode = fldParentMasterCode;
        }

        public String getFldFatherName() {
            return fldFatherName;
        }

        public void setFldFatherName(String fldFatherName) {
            this.fldFatherName = fldFatherName;
        }

        public Integer getFldFatherAge() {
            return fldFatherAge;
        }

        public void setFldFatherAge(Integer fldFatherAge) {
            this.fldFatherAge = fldFatherAge;
        }

        public String getFldFatherOfficeAddress() {
            return fldFatherOfficeAddress;
        }

        public void setFldFatherOfficeAddress(String fldFatherOfficeAddress) {
            this.fldFatherOfficeAddress = fldFatherOfficeAddress;
        }

        public Integer getFldFatherIncome() {
            return fldFatherIncome;
        }

        public void setFldFatherIncome(Integer fldFatherIncome) {
            this.fldFatherIncome = fldFatherIncome;
        }

        public String getFldFatherEmail() {
            return fldFatherEmail;
        }

        public void setFldFatherEmail(String fldFatherEmail) {
            this.fldFatherEmail = fldFatherEmail;
        }

        public String getFldFatherContact() {
            return fldFatherContact;
        }

        public void setFldFatherContact(String fldFatherContact) {
            this.fldFatherContact = fldFatherContact;
        }

        public String getFldMotherName() {
            return fldMotherName;
        }

        public void setFldMotherName(String fldMotherName) {
            this.fldMotherName = fldMotherName;
        }

        public String getFldMotherQualification() {
            return fldMotherQualification;
        }

        public void setFldMotherQualification(String fldMotherQualification) {
            this.fldMotherQualification = fldMotherQualification;
        }

        public Integer getFldMotherAge() {
            return fldMotherAge;
        }

        public void setFldMotherAge(Integer fldMotherAge) {
            this.fldMotherAge = fldMotherAge;
        }

        public Integer getFldMotherOccupation() {
            return fldMotherOccupation;
        }

        public void setFldMotherOccupation(Integer fldMotherOccupation) {
            this.fldMotherOccupation = fldMotherOccupation;
        }

        public String getFldGaurdianName() {
            return fldGaurdianName;
        }

        public void setFldGaurdianName(String fldGaurdianName) {
            this.fldGaurdianName = fldGaurdianName;
        }

        public String getFldGaurdianContact() {
            return fldGaurdianContact;
        }

        public void setFldGaurdianContact(String fldGaurdianContact) {
            this.fldGaurdianContact = fldGaurdianContact;
        }

        public String getFldGaurdianAddress() {
            return fldGaurdianAddress;
        }

        public void setFldGaurdianAddress(String fldGaurdianAddress) {
            this.fldGaurdianAddress = fldGaurdianAddress;
        }

        public String getFldFatherQualification() {
            return fldFatherQualification;
        }

        public void setFldFatherQualification(String fldFatherQualification) {
            this.fldFatherQualification = fldFatherQualification;
        }

        public String getFldFatherOccupation() {
            return fldFatherOccupation;
        }

        public void setFldFatherOccupation(String fldFatherOccupation) {
            this.fldFatherOccupation = fldFatherOccupation;
        }
    }
}

/*
 * Holds the parsed body of a JSON reply listing child records for a parent, filled by Gson. The
 * top level carries a status string, success and error messages, a numeric status code and a
 * "data" array, and each array element becomes one Datum with the student's id, name, class,
 * section, parent and guardian contact fields, and an image string. Gson fills fields through the
 * @SerializedName keys, so Java names may differ from the wire names. Getters and setters only
 * read and write those fields, with no checks or conversion.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentsChildDetailsResponse {
    /**
     * The four status fields are filled independently; nothing in this class ties successMessage
     * or errorMessage to the value of status or statusCode, so the caller decides which of them
     * signals success.
     */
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
     * Boxed Integer, so an absent "statusCode" key leaves it null; comparing it with an int such
     * as 200 unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Stays null when the reply has no "data" key, so callers must null-check before iterating; an
     * empty JSON array gives an empty list instead.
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
        @SerializedName("fld_student_id")
        @Expose
        private Integer fldStudentId;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("fld_father_name")
        @Expose
        private String fldFatherName;
        @SerializedName("fld_father_office_address")
        @Expose
        private String fldFatherOfficeAddress;
        @SerializedName("fld_father_email")
        @Expose
        private String fldFatherEmail;
        @SerializedName("fld_father_contact")
        @Expose
        private String fldFatherContact;
        @SerializedName("fld_mother_name")
        @Expose
        private String fldMotherName;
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
         * Kept as a plain string; nothing here loads, decodes or checks it.
         */
        @SerializedName("fld_image")
        @Expose
        private String fldImage;

        /**
         * Returns null rather than a default when "fld_student_id" was missing, for the same
         * boxing reason as statusCode.
         */
        public Integer getFldStudentId() {
            return fldStudentId;
        }

        public void setFldStudentId(Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getFldFatherName() {
            return fldFatherName;
        }

        public void setFldFatherName(String fldFatherName) {
            this.fldFatherName = fldFatherName;
        }

        public String getFldFatherOfficeAddress() {
            return fldFatherOfficeAddress;
        }

        public void setFldFatherOfficeAddress(String fldFatherOfficeAddress) {
            this.fldFatherOfficeAddress = fldFatherOfficeAddress;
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

        public String getFldImage() {
            return fldImage;
        }

        public void setFldImage(String fldImage) {
            this.fldImage = fldImage;
        }
    }
}

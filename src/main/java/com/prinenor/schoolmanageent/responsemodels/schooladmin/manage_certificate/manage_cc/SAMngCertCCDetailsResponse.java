/*
 * Holds the parsed form of a JSON reply that has a boolean error flag and a list of records, one
 * record per entry in the "data" array. Gson reads each JSON key named in @SerializedName into the
 * matching private field by reflection, so the setters are not used while parsing. The getters
 * return the parsed values unchanged. Each Datum keeps the text values under the student,
 * registration, image, gender, parent, class, section, reason and description keys, plus two
 * integer codes, exactly as the server sent them.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_cc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization can write an instance as long as its list holds Datum objects, which are also
 * Serializable, and the list implementation itself is serializable, as the ArrayList that Gson
 * builds for a List field is.
 */
public class SAMngCertCCDetailsResponse implements Serializable {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Because it is static, it is never treated as data. Changing it makes previously serialized
     * instances fail to read back with InvalidClassException.
     */
    private final static long serialVersionUID = -1426988154550917699L;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Datum is an inner (non-static) class, so Java serialization of a record also writes the
     * response object that encloses it.
     */
    public class Datum implements Serializable {

        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("fld_registration_no")
        @Expose
        private String fldRegistrationNo;
        @SerializedName("fld_image")
        @Expose
        private String fldImage;
        @SerializedName("gender_name")
        @Expose
        private String genderName;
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
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("char_ids")
        @Expose
        private Integer charIds;
        /**
         * The key is spelled "certifiate_status" and must keep that spelling to match the incoming
         * JSON.
         */
        @SerializedName("certifiate_status")
        @Expose
        private Integer certifiateStatus;

        private final static long serialVersionUID = -8450475136972733755L;

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getFldRegistrationNo() {
            return fldRegistrationNo;
        }

        public void setFldRegistrationNo(String fldRegistrationNo) {
            this.fldRegistrationNo = fldRegistrationNo;
        }

        public String getFldImage() {
            return fldImage;
        }

        public void setFldImage(String fldImage) {
            this.fldImage = fldImage;
        }

        public String getGenderName() {
            return genderName;
        }

        public void setGenderName(String genderName) {
            this.genderName = genderName;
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getCharIds() {
            return charIds;
        }

        public void setCharIds(Integer charIds) {
            this.charIds = charIds;
        }

        /**
         * Returns the raw integer as parsed; no meaning is attached to the code in this class.
         */
        public Integer getCertifiateStatus() {
            return certifiateStatus;
        }

        public void setCertifiateStatus(Integer certifiateStatus) {
            this.certifiateStatus = certifiateStatus;
        }

    }
}

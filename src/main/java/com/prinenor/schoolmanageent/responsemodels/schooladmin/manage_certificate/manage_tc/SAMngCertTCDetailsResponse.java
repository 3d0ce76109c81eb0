/*
 * Holds a parsed reply that reports transfer-certificate details for students, as an error flag
 * and a list of per-student records. Gson fills the fields from JSON by matching each
 * @SerializedName key, and callers then read them through the getters. Every field is a boxed type
 * or a String, so a key the reply leaves out, or sends as JSON null, stays null instead of taking
 * 0 or false. Both classes implement Serializable, so a filled object can also be passed on
 * through standard Java serialization.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_tc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper whose two keys, "error" and "data", sit at the root of the JSON object; any
 * other root key is skipped by Gson.
 */
public class SAMngCertTCDetailsResponse implements Serializable
{

    /**
     * Boxed Boolean, so a reply without "error" leaves it null, and writing `if (getError())` then
     * throws NullPointerException on unboxing; compare with Boolean.TRUE.equals(...) instead.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;
    /**
     * Stays null when "data" is missing or JSON null, but becomes an empty list for "data": [], so
     * callers must handle null and empty separately before reading the list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Fixed value keeps Java-serialized copies readable after fields are added; a field missing
     * from an older stream is simply left null.
     */
    private final static long serialVersionUID = -6518389957801329891L;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * response.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * Keeps the given reference without copying, so later changes the caller makes to that list
     * show up here too.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One element of the "data" array; Gson builds one instance for each JSON object in the array
     * and sets each field from its matching key.
     */
    public class Datum implements Serializable {

        /**
         * Gson accepts a JSON number or a numeric string such as "15" for these Integer ids, but a
         * value with a fractional part, such as 15.5, makes parsing throw.
         */
        @SerializedName("fld_student_id")
        @Expose
        private Integer fldStudentId;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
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
         * Holds the certificate status as a raw integer code; nothing in this class maps the code
         * to a meaning.
         */
        @SerializedName("tc_status")
        @Expose
        private Integer tcStatus;
        /**
         * Holds a single Integer, so a JSON array under "char_ids" would make parsing fail rather
         * than be collected.
         */
        @SerializedName("char_ids")
        @Expose
        private Integer charIds;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("fld_mother_name")
        @Expose
        private String fldMotherName;
        /**
         * Kept as a String, so a number with leading zeros or a plus sign is stored exactly as
         * sent.
         */
        @SerializedName("fld_father_contact")
        @Expose
        private String fldFatherContact;
        @SerializedName("fld_father_email")
        @Expose
        private String fldFatherEmail;
        @SerializedName("fld_father_office_address")
        @Expose
        private String fldFatherOfficeAddress;
        @SerializedName("fld_father_name")
        @Expose
        private String fldFatherName;
        @SerializedName("gender_name")
        @Expose
        private String genderName;
        /**
         * Stored exactly as received; this class neither builds nor checks any path or URL from
         * it.
         */
        @SerializedName("fld_image")
        @Expose
        private String fldImage;
        @SerializedName("fld_registration_no")
        @Expose
        private String fldRegistrationNo;
        /**
         * The key mixes underscores with camel case and must match the JSON exactly, since Gson
         * compares key names case-sensitively.
         */
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        /**
         * Separate from the outer class's value, because the nested class is written to a Java
         * serialization stream as a class of its own.
         */
        private final static long serialVersionUID = -3998518855075855646L;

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

        public Integer getTcStatus() {
            return tcStatus;
        }

        public void setTcStatus(Integer tcStatus) {
            this.tcStatus = tcStatus;
        }

        public Integer getFldStudentId() {
            return fldStudentId;
        }

        /**
         * Setters store values without any checks, so a null, zero or negative id is kept as
         * given.
         */
        public void setFldStudentId(Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
        }

        public Integer getFldSchoolId() {
            return fldSchoolId;
        }

        public void setFldSchoolId(Integer fldSchoolId) {
            this.fldSchoolId = fldSchoolId;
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

/*
 * Maps the server's reply that lists students for a fee-concession dropdown. Gson fills the
 * envelope fields and a list of Datum entries from the "data" key, each entry carrying one
 * student's stored profile row. Callers must check the envelope and test the list for null before
 * they iterate. Id and code fields are Integer, and dates, names and free text are left as raw
 * strings with no parsing or checks. A value of the wrong JSON type under an Integer key makes
 * Gson's parse fail.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SAFeeMngMngFeeConcessionStudentListDropDownResponse implements Serializable {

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
     * Stored as text, so a numeric code from the server must be compared as a string.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    private final static long serialVersionUID = 4392270286903006763L;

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
        // Returns the stored list itself, so changes a caller makes to it show up in this
        // response.
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One student row in the dropdown list. It is an inner, non-static class, so each entry keeps
     * a reference to the enclosing response, and Java serialization of an entry writes the whole
     * response as well.
     */
    public class Datum implements Serializable {

        /**
         * The row's own "fld_ID" key, read separately from "fld_student_id" below. The two come
         * from different JSON keys and need not hold the same number.
         */
        @SerializedName("fld_ID")
        @Expose
        private Integer fldID;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("fld_student_id")
        @Expose
        private Integer fldStudentId;
        @SerializedName("fld_registration_no")
        @Expose
        private String fldRegistrationNo;
        @SerializedName("fld_image")
        @Expose
        private String fldImage;
        /**
         * Title, blood group, gender, category and religion are Integer codes, not text. A
         * non-numeric JSON value under any of these keys makes Gson's parse fail, and a missing
         * key leaves null, which throws a NullPointerException when unboxed.
         */
        @SerializedName("fld_title")
        @Expose
        private Integer fldTitle;
        /**
         * The key is the mixed-case "fld_studentName". Gson matches keys exactly, so a differently
         * cased key would leave this field null.
         */
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("fld_bloodGroup")
        @Expose
        private Integer fldBloodGroup;
        /**
         * Kept as the raw string the server sends, with no date parsing. Sorting or comparing
         * birth dates needs an explicit parse with the server's format.
         */
        @SerializedName("fld_dob")
        @Expose
        private String fldDob;
        @SerializedName("fld_gender")
        @Expose
        private Integer fldGender;
        @SerializedName("fld_placeOfBirth")
        @Expose
        private String fldPlaceOfBirth;
        @SerializedName("fld_nationality")
        @Expose
        private String fldNationality;
        @SerializedName("fld_studentCategory")
        @Expose
        private Integer fldStudentCategory;
        @SerializedName("fld_studentReligion")
        @Expose
        private Integer fldStudentReligion;
        @SerializedName("fld_caste")
        @Expose
        private String fldCaste;
        @SerializedName("fld_motherTongue")
        @Expose
        private String fldMotherTongue;
        @SerializedName("fld_relationWithOther")
        @Expose
        private String fldRelationWithOther;
        @SerializedName("fld_healthProblem")
        @Expose
        private String fldHealthProblem;
        /**
         * The added and updated timestamps are unparsed strings, like the date of birth above.
         */
        @SerializedName("fld_addedOn")
        @Expose
        private String fldAddedOn;
        /**
         * A String, unlike the Integer code fields, so any status text is accepted as it arrives.
         */
        @SerializedName("fld_student_status")
        @Expose
        private String fldStudentStatus;
        @SerializedName("fld_updatedOn")
        @Expose
        private String fldUpdatedOn;
        @SerializedName("user_platform")
        @Expose
        private String userPlatform;
        /**
         * The field is static, so Gson leaves it out of the JSON; it applies only to Java
         * serialization of Datum.
         */
        private final static long serialVersionUID = -8866858609595636747L;

        public Integer getFldID() {
            return fldID;
        }

        public void setFldID(Integer fldID) {
            this.fldID = fldID;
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

        public Integer getFldStudentId() {
            return fldStudentId;
        }

        public void setFldStudentId(Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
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

        public Integer getFldTitle() {
            return fldTitle;
        }

        public void setFldTitle(Integer fldTitle) {
            this.fldTitle = fldTitle;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public Integer getFldBloodGroup() {
            return fldBloodGroup;
        }

        public void setFldBloodGroup(Integer fldBloodGroup) {
            this.fldBloodGroup = fldBloodGroup;
        }

        public String getFldDob() {
            return fldDob;
        }

        public void setFldDob(String fldDob) {
            this.fldDob = fldDob;
        }

        public Integer getFldGender() {
            return fldGender;
        }

        public void setFldGender(Integer fldGender) {
            this.fldGender = fldGender;
        }

        public String getFldPlaceOfBirth() {
            return fldPlaceOfBirth;
        }

        public void setFldPlaceOfBirth(String fldPlaceOfBirth) {
            this.fldPlaceOfBirth = fldPlaceOfBirth;
        }

        public String getFldNationality() {
            return fldNationality;
        }

        public void setFldNationality(String fldNationality) {
            this.fldNationality = fldNationality;
        }

        public Integer getFldStudentCategory() {
            return fldStudentCategory;
        }

        public void setFldStudentCategory(Integer fldStudentCategory) {
            this.fldStudentCategory = fldStudentCategory;
        }

        public Integer getFldStudentReligion() {
            return fldStudentReligion;
        }

        public void setFldStudentReligion(Integer fldStudentReligion) {
            this.fldStudentReligion = fldStudentReligion;
        }

        public String getFldCaste() {
            return fldCaste;
        }

        public void setFldCaste(String fldCaste) {
            this.fldCaste = fldCaste;
        }

        public String getFldMotherTongue() {
            return fldMotherTongue;
        }

        public void setFldMotherTongue(String fldMotherTongue) {
            this.fldMotherTongue = fldMotherTongue;
        }

        public String getFldRelationWithOther() {
            return fldRelationWithOther;
        }

        public void setFldRelationWithOther(String fldRelationWithOther) {
            this.fldRelationWithOther = fldRelationWithOther;
        }

        public String getFldHealthProblem() {
            return fldHealthProblem;
        }

        public void setFldHealthProblem(String fldHealthProblem) {
            this.fldHealthProblem = fldHealthProblem;
        }

        public String getFldAddedOn() {
            return fldAddedOn;
        }

        public void setFldAddedOn(String fldAddedOn) {
            this.fldAddedOn = fldAddedOn;
        }

        public String getFldStudentStatus() {
            return fldStudentStatus;
        }

        public void setFldStudentStatus(String fldStudentStatus) {
            this.fldStudentStatus = fldStudentStatus;
        }

        public String getFldUpdatedOn() {
            return fldUpdatedOn;
        }

        public void setFldUpdatedOn(String fldUpdatedOn) {
            this.fldUpdatedOn = fldUpdatedOn;
        }

        /**
         * Returns the "user_platform" value as the server sent it, or null when the key is absent.
         */
        public String getUserPlatform() {
            return userPlatform;
        }

        public void setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
        }

    }
}

/*
 * Maps a JSON reply whose "data" array carries student records, one Datum each, under the usual
 * status, statusCode and message fields. Gson writes every field by reflection, and the class adds
 * no logic, so any lookup, such as finding a row by fldStudentId, is left to the caller. Several
 * attributes, such as title, blood group, gender, category and religion, arrive as integer codes
 * and are stored without translation. Dates and other details stay as text.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherComplaintsStudentListResponse implements Serializable {

    /**
     * Fixed so that serialized instances stay readable; changing it makes earlier serialized
     * copies fail with InvalidClassException.
     */
    private final static long serialVersionUID = 9036496294937888017L;
    /**
     * The text status and the numeric statusCode are parsed separately, and nothing here checks
     * that they agree.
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
     * Null when the key is missing, so compare it with Integer.valueOf or equals rather than
     * unboxing it blindly.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null unless the reply carries a "data" key with a non-null value, so a caller must guard
     * against both null and an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(final String successMessage) {
        this.successMessage = successMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(final Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Hands back the stored list itself, so sorting or filtering it in place alters this response
     * for every other holder.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * Keeps the reference as given, null included, without copying.
     */
    public void setData(final List<Datum> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one with new requires an enclosing response instance;
     * each Datum is one student row.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 4026898030878813901L;
        /**
         * "fld_ID" and "fld_student_id" are separate keys in separate fields, and nothing here
         * ties one to the other.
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
        /**
         * Stored as a String, so any letters or leading zeros the server sends survive parsing.
         */
        @SerializedName("fld_registration_no")
        @Expose
        private String fldRegistrationNo;
        @SerializedName("fld_image")
        @Expose
        private String fldImage;
        /**
         * Integer codes are kept as sent, and a missing value is null rather than zero, so
         * unboxing without a check throws NullPointerException.
         */
        @SerializedName("fld_title")
        @Expose
        private Integer fldTitle;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("fld_bloodGroup")
        @Expose
        private Integer fldBloodGroup;
        /**
         * The date of birth is the server's raw string, with no parsing or format check here.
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
        /**
         * Free text that is null when the row lacks the key, so display code has to handle null.
         */
        @SerializedName("fld_healthProblem")
        @Expose
        private String fldHealthProblem;
        @SerializedName("fld_addedOn")
        @Expose
        private String fldAddedOn;
        /**
         * Unlike the integer-coded fields, the student status is stored as a string.
         */
        @SerializedName("fld_student_status")
        @Expose
        private String fldStudentStatus;
        /**
         * This reply uses the key "fld_updatedOn", while the other replies in this package use
         * "field_updatedOn", so each annotation must match its own endpoint.
         */
        @SerializedName("fld_updatedOn")
        @Expose
        private String fldUpdatedOn;

        public Integer getFldID() {
            return fldID;
        }

        public void setFldID(final Integer fldID) {
            this.fldID = fldID;
        }

        public Integer getFldSchoolId() {
            return fldSchoolId;
        }

        public void setFldSchoolId(final Integer fldSchoolId) {
            this.fldSchoolId = fldSchoolId;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(final Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        public Integer getFldStudentId() {
            return fldStudentId;
        }

        public void setFldStudentId(final Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
        }

        public String getFldRegistrationNo() {
            return fldRegistrationNo;
        }

        public void setFldRegistrationNo(final String fldRegistrationNo) {
            this.fldRegistrationNo = fldRegistrationNo;
        }

        public String getFldImage() {
            return fldImage;
        }

        public void setFldImage(final String fldImage) {
            this.fldImage = fldImage;
        }

        public Integer getFldTitle() {
            return fldTitle;
        }

        public void setFldTitle(final Integer fldTitle) {
            this.fldTitle = fldTitle;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(final String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public Integer getFldBloodGroup() {
            return fldBloodGroup;
        }

        public void setFldBloodGroup(final Integer fldBloodGroup) {
            this.fldBloodGroup = fldBloodGroup;
        }

        public String getFldDob() {
            return fldDob;
        }

        public void setFldDob(final String fldDob) {
            this.fldDob = fldDob;
        }

        /**
         * Returns the raw Integer code, which may be null.
         */
        public Integer getFldGender() {
            return fldGender;
        }

        public void setFldGender(final Integer fldGender) {
            this.fldGender = fldGender;
        }

        public String getFldPlaceOfBirth() {
            return fldPlaceOfBirth;
        }

        public void setFldPlaceOfBirth(final String fldPlaceOfBirth) {
            this.fldPlaceOfBirth = fldPlaceOfBirth;
        }

        public String getFldNationality() {
            return fldNationality;
        }

        public void setFldNationality(final String fldNationality) {
            this.fldNationality = fldNationality;
        }

        public Integer getFldStudentCategory() {
            return fldStudentCategory;
        }

        public void setFldStudentCategory(final Integer fldStudentCategory) {
            this.fldStudentCategory = fldStudentCategory;
        }

        public Integer getFldStudentReligion() {
            return fldStudentReligion;
        }

        public void setFldStudentReligion(final Integer fldStudentReligion) {
            this.fldStudentReligion = fldStudentReligion;
        }

        public String getFldCaste() {
            return fldCaste;
        }

        public void setFldCaste(final String fldCaste) {
            this.fldCaste = fldCaste;
        }

        public String getFldMotherTongue() {
            return fldMotherTongue;
        }

        public void setFldMotherTongue(final String fldMotherTongue) {
            this.fldMotherTongue = fldMotherTongue;
        }

        public String getFldRelationWithOther() {
            return fldRelationWithOther;
        }

        public void setFldRelationWithOther(final String fldRelationWithOther) {
            this.fldRelationWithOther = fldRelationWithOther;
        }

        public String getFldHealthProblem() {
            return fldHealthProblem;
        }

        public void setFldHealthProblem(final String fldHealthProblem) {
            this.fldHealthProblem = fldHealthProblem;
        }

        public String getFldAddedOn() {
            return fldAddedOn;
        }

        public void setFldAddedOn(final String fldAddedOn) {
            this.fldAddedOn = fldAddedOn;
        }

        public String getFldStudentStatus() {
            return fldStudentStatus;
        }

        public void setFldStudentStatus(final String fldStudentStatus) {
            this.fldStudentStatus = fldStudentStatus;
        }

        /**
         * Returns the update timestamp string unchanged.
         */
        public String getFldUpdatedOn() {
            return fldUpdatedOn;
        }

        public void setFldUpdatedOn(final String fldUpdatedOn) {
            this.fldUpdatedOn = fldUpdatedOn;
        }
    }
}

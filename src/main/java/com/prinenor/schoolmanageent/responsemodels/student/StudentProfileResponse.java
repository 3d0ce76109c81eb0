/*
 * Holds the decoded JSON reply to a student-profile request. The top level is an envelope with a
 * status, success and error messages and a numeric status code, plus one nested Data object filled
 * from the student record's keys. Gson fills each field by matching the exact key given in
 * @SerializedName, so a key missing from the JSON leaves its field null. Callers check the
 * envelope and then read values through the getters. The setters only assign, and both the outer
 * class and Data implement Serializable so an instance can be written with Java serialization.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Apart from the nested Data type, each member is a private field with a plain getter and setter,
 * so whatever Gson or a caller puts in comes back out unchecked.
 */
public class StudentProfileResponse implements Serializable {
    /**
     * Java serialization compares this fixed version number when it reads a stream. Changing it
     * makes instances written earlier fail to load with InvalidClassException, while keeping it
     * lets streams stay readable after fields are added.
     */
    private static final long serialVersionUID = 9121689801301554614L;

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Success and error text arrive under separate keys, and nothing in this class decides which
     * one applies. Callers choose from status or statusCode, and either message may be null.
     */
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Boxed Integer rather than int, so an absent key stays null instead of 0. An expression like
     * getStatusCode() == 200 unboxes it and throws NullPointerException when the key was missing.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Holds the whole student record. It is null when the reply has no data key or the key is JSON
     * null, so check it before calling its getters.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Returns whatever status string the server sent. The class defines no fixed set of values, so
     * comparisons are left to callers.
     */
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
     * Returns the same Data object Gson built, not a copy. Changes made through its setters are
     * therefore seen by every holder of this response.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Inner, not static nested, so each Data holds a hidden reference to an enclosing
     * StudentProfileResponse. Code outside must create one as response.new Data(), and
     * Java-serializing a Data also writes out that enclosing response.
     */
    public class Data implements Serializable {
        /**
         * Has its own version number, separate from the outer class, because the nested type is
         * written to the stream as a class descriptor of its own.
         */
        private static final long serialVersionUID = 8386837779489751231L;

        /**
         * Keys mix prefixes and capitalisation (fld_, User_, present_). Each string here must
         * match the server's key exactly, or the field is left null with no error, since Gson
         * skips keys it cannot match.
         */
        @SerializedName("fld_registration_no")
        @Expose
        private String fldRegistrationNo;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("gender_name")
        @Expose
        private String genderName;
        /**
         * The User_ keys use capitalised words, unlike most of the others. Lowercasing them here
         * would silently stop these three fields from being filled.
         */
        @SerializedName("User_LoginId")
        @Expose
        private String userLoginId;
        @SerializedName("User_EmailId")
        @Expose
        private String userEmailId;
        @SerializedName("User_MobileNo")
        @Expose
        private String userMobileNo;
        /**
         * Dates arrive and stay as raw strings, with no parsing in this class. The format is
         * whatever the server sends, and callers do any conversion.
         */
        @SerializedName("fld_dob")
        @Expose
        private String fldDob;
        @SerializedName("fld_placeOfBirth")
        @Expose
        private String fldPlaceOfBirth;
        @SerializedName("current_class")
        @Expose
        private String currentClass;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("caste_category_name")
        @Expose
        private String casteCategoryName;
        @SerializedName("religion_name")
        @Expose
        private String religionName;
        @SerializedName("fld_caste")
        @Expose
        private String fldCaste;
        @SerializedName("fld_nationality")
        @Expose
        private String fldNationality;
        @SerializedName("fld_motherTongue")
        @Expose
        private String fldMotherTongue;
        @SerializedName("blood_group")
        @Expose
        private String bloodGroup;
        /**
         * Stored exactly as the server's string; this class neither loads nor checks it.
         */
        @SerializedName("fld_image")
        @Expose
        private String fldImage;
        @SerializedName("title_name")
        @Expose
        private String titleName;
        @SerializedName("fld_admission_date")
        @Expose
        private String fldAdmissionDate;
        /**
         * Kept as a String, so any leading zeros or spacing the server sends are preserved, unlike
         * the Integer-typed keys below.
         */
        @SerializedName("fld_student_aadhar")
        @Expose
        private String fldStudentAadhar;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("medium_name")
        @Expose
        private String mediumName;
        @SerializedName("fld_prev_school")
        @Expose
        private String fldPrevSchool;
        /**
         * For Integer-typed keys Gson accepts a JSON number or a numeric string such as "1". A
         * value like "yes" or 1.5 fails the whole parse with JsonSyntaxException.
         */
        @SerializedName("fld_birth_certificate")
        @Expose
        private Integer fldBirthCertificate;
        @SerializedName("fld_caste_certificate")
        @Expose
        private Integer fldCasteCertificate;
        @SerializedName("fld_prev_school_marksheet")
        @Expose
        private Integer fldPrevSchoolMarksheet;
        @SerializedName("fld_handicapped")
        @Expose
        private Integer fldHandicapped;
        @SerializedName("admission_type")
        @Expose
        private String admissionType;
        /**
         * Held as a String, not a number, so any text the server puts here passes through
         * unchanged.
         */
        @SerializedName("fld_educational_gap")
        @Expose
        private String fldEducationalGap;
        @SerializedName("fld_prev_school_enroll_no")
        @Expose
        private String fldPrevSchoolEnrollNo;
        @SerializedName("fld_prev_school_start_date")
        @Expose
        private String fldPrevSchoolStartDate;
        @SerializedName("fld_prev_school_end_date")
        @Expose
        private String fldPrevSchoolEndDate;
        @SerializedName("fld_reason_of_leaving")
        @Expose
        private String fldReasonOfLeaving;
        /**
         * Present and permanent addresses are two parallel groups of keys with the same shape.
         * Filling one never copies into the other, so a reply that sends only one group leaves the
         * other group's fields null.
         */
        @SerializedName("fld_present_address")
        @Expose
        private String fldPresentAddress;
        @SerializedName("present_Country")
        @Expose
        private String presentCountry;
        @SerializedName("present_State")
        @Expose
        private String presentState;
        @SerializedName("present_District")
        @Expose
        private String presentDistrict;
        @SerializedName("fld_present_city")
        @Expose
        private String fldPresentCity;
        /**
         * A string value such as "04012" parses to 4012 and loses its leading zero. A value above
         * 2147483647 does not fit an Integer and fails the parse.
         */
        @SerializedName("fld_present_zip_code")
        @Expose
        private Integer fldPresentZipCode;
        @SerializedName("fld_permanent_address")
        @Expose
        private String fldPermanentAddress;
        @SerializedName("permanent_Country")
        @Expose
        private String permanentCountry;
        @SerializedName("permanent_State")
        @Expose
        private String permanentState;
        @SerializedName("permanent_District")
        @Expose
        private String permanentDistrict;
        @SerializedName("fld_permanent_city")
        @Expose
        private String fldPermanentCity;
        /**
         * Handled the same way as the present zip code; null if the key is absent.
         */
        @SerializedName("fld_permanent_zip_code")
        @Expose
        private Integer fldPermanentZipCode;
        @SerializedName("fld_father_name")
        @Expose
        private String fldFatherName;
        @SerializedName("father_qualification")
        @Expose
        private String fatherQualification;
        /**
         * Ages are Integer, so an absent key gives null, not 0. Guard against null before doing
         * arithmetic or unboxing.
         */
        @SerializedName("fld_father_age")
        @Expose
        private Integer fldFatherAge;
        @SerializedName("father_occupation")
        @Expose
        private String fatherOccupation;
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
        @SerializedName("mother_qualification")
        @Expose
        private String motherQualification;
        @SerializedName("fld_mother_age")
        @Expose
        private Integer fldMotherAge;
        /**
         * These guardian keys are spelled exactly as the server sends them, and that matching
         * spelling is what gets the fields filled.
         */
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
         * The getters in Data return the stored value as is. Each value is null until Gson or a
         * setter assigns it.
         */
        public String getFldRegistrationNo() {
            return fldRegistrationNo;
        }

        /**
         * The setters assign without validation, so null or empty input is stored unchanged and
         * later getters return it.
         */
        public void setFldRegistrationNo(String fldRegistrationNo) {
            this.fldRegistrationNo = fldRegistrationNo;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getGenderName() {
            return genderName;
        }

        public void setGenderName(String genderName) {
            this.genderName = genderName;
        }

        public String getUserLoginId() {
            return userLoginId;
        }

        public void setUserLoginId(String userLoginId) {
            this.userLoginId = userLoginId;
        }

        public String getUserEmailId() {
            return userEmailId;
        }

        public void setUserEmailId(String userEmailId) {
            this.userEmailId = userEmailId;
        }

        public String getUserMobileNo() {
            return userMobileNo;
        }

        public void setUserMobileNo(String userMobileNo) {
            this.userMobileNo = userMobileNo;
        }

        public String getFldDob() {
            return fldDob;
        }

        public void setFldDob(String fldDob) {
            this.fldDob = fldDob;
        }

        public String getFldPlaceOfBirth() {
            return fldPlaceOfBirth;
        }

        public void setFldPlaceOfBirth(String fldPlaceOfBirth) {
            this.fldPlaceOfBirth = fldPlaceOfBirth;
        }

        public String getCurrentClass() {
            return currentClass;
        }

        public void setCurrentClass(String currentClass) {
            this.currentClass = currentClass;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getCasteCategoryName() {
            return casteCategoryName;
        }

        public void setCasteCategoryName(String casteCategoryName) {
            this.casteCategoryName = casteCategoryName;
        }

        public String getReligionName() {
            return religionName;
        }

        public void setReligionName(String religionName) {
            this.religionName = religionName;
        }

        public String getFldCaste() {
            return fldCaste;
        }

        public void setFldCaste(String fldCaste) {
            this.fldCaste = fldCaste;
        }

        public String getFldNationality() {
            return fldNationality;
        }

        public void setFldNationality(String fldNationality) {
            this.fldNationality = fldNationality;
        }

        public String getFldMotherTongue() {
            return fldMotherTongue;
        }

        public void setFldMotherTongue(String fldMotherTongue) {
            this.fldMotherTongue = fldMotherTongue;
        }

        public String getBloodGroup() {
            return bloodGroup;
        }

        public void setBloodGroup(String bloodGroup) {
            this.bloodGroup = bloodGroup;
        }

        public String getFldImage() {
            return fldImage;
        }

        public void setFldImage(String fldImage) {
            this.fldImage = fldImage;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getFldAdmissionDate() {
            return fldAdmissionDate;
        }

        public void setFldAdmissionDate(String fldAdmissionDate) {
            this.fldAdmissionDate = fldAdmissionDate;
        }

        public String getFldStudentAadhar() {
            return fldStudentAadhar;
        }

        public void setFldStudentAadhar(String fldStudentAadhar) {
            this.fldStudentAadhar = fldStudentAadhar;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getMediumName() {
            return mediumName;
        }

        public void setMediumName(String mediumName) {
            this.mediumName = mediumName;
        }

        public String getFldPrevSchool() {
            return fldPrevSchool;
        }

        public void setFldPrevSchool(String fldPrevSchool) {
            this.fldPrevSchool = fldPrevSchool;
        }

        /**
         * Returns the boxed value. Comparing two Integer objects with == compares references, so
         * use equals, or unbox after a null check.
         */
        public Integer getFldBirthCertificate() {
            return fldBirthCertificate;
        }

        public void setFldBirthCertificate(Integer fldBirthCertificate) {
            this.fldBirthCertificate = fldBirthCertificate;
        }

        public Integer getFldCasteCertificate() {
            return fldCasteCertificate;
        }

        public void setFldCasteCertificate(Integer fldCasteCertificate) {
            this.fldCasteCertificate = fldCasteCertificate;
        }

        public Integer getFldPrevSchoolMarksheet() {
            return fldPrevSchoolMarksheet;
        }

        public void setFldPrevSchoolMarksheet(Integer fldPrevSchoolMarksheet) {
            this.fldPrevSchoolMarksheet = fldPrevSchoolMarksheet;
        }

        public Integer getFldHandicapped() {
            return fldHandicapped;
        }

        public void setFldHandicapped(Integer fldHandicapped) {
            this.fldHandicapped = fldHandicapped;
        }

        public String getAdmissionType() {
            return admissionType;
        }

        public void setAdmissionType(String admissionType) {
            this.admissionType = admissionType;
        }

        public String getFldEducationalGap() {
            return fldEducationalGap;
        }

        public void setFldEducationalGap(String fldEducationalGap) {
            this.fldEducationalGap = fldEducationalGap;
        }

        public String getFldPrevSchoolEnrollNo() {
            return fldPrevSchoolEnrollNo;
        }

        public void setFldPrevSchoolEnrollNo(String fldPrevSchoolEnrollNo) {
            this.fldPrevSchoolEnrollNo = fldPrevSchoolEnrollNo;
        }

        public String getFldPrevSchoolStartDate() {
            return fldPrevSchoolStartDate;
        }

        public void setFldPrevSchoolStartDate(String fldPrevSchoolStartDate) {
            this.fldPrevSchoolStartDate = fldPrevSchoolStartDate;
        }

        public String getFldPrevSchoolEndDate() {
            return fldPrevSchoolEndDate;
        }

        public void setFldPrevSchoolEndDate(String fldPrevSchoolEndDate) {
            this.fldPrevSchoolEndDate = fldPrevSchoolEndDate;
        }

        public String getFldReasonOfLeaving() {
            return fldReasonOfLeaving;
        }

        public void setFldReasonOfLeaving(String fldReasonOfLeaving) {
            this.fldReasonOfLeaving = fldReasonOfLeaving;
        }

        public String getFldPresentAddress() {
            return fldPresentAddress;
        }

        public void setFldPresentAddress(String fldPresentAddress) {
            this.fldPresentAddress = fldPresentAddress;
        }

        public String getPresentCountry() {
            return presentCountry;
        }

        public void setPresentCountry(String presentCountry) {
            this.presentCountry = presentCountry;
        }

        public String getPresentState() {
            return presentState;
        }

        public void setPresentState(String presentState) {
            this.presentState = presentState;
        }

        public String getPresentDistrict() {
            return presentDistrict;
        }

        public void setPresentDistrict(String presentDistrict) {
            this.presentDistrict = presentDistrict;
        }

        public String getFldPresentCity() {
            return fldPresentCity;
        }

        public void setFldPresentCity(String fldPresentCity) {
            this.fldPresentCity = fldPresentCity;
        }

        /**
         * May be null. Converting it with String.valueOf gives the text "null" rather than an
         * empty string.
         */
        public Integer getFldPresentZipCode() {
            return fldPresentZipCode;
        }

        public void setFldPresentZipCode(Integer fldPresentZipCode) {
            this.fldPresentZipCode = fldPresentZipCode;
        }

        public String getFldPermanentAddress() {
            return fldPermanentAddress;
        }

        public void setFldPermanentAddress(String fldPermanentAddress) {
            this.fldPermanentAddress = fldPermanentAddress;
        }

        public String getPermanentCountry() {
            return permanentCountry;
        }

        public void setPermanentCountry(String permanentCountry) {
            this.permanentCountry = permanentCountry;
        }

        public String getPermanentState() {
            return permanentState;
        }

        public void setPermanentState(String permanentState) {
            this.permanentState = permanentState;
        }

        public String getPermanentDistrict() {
            return permanentDistrict;
        }

        public void setPermanentDistrict(String permanentDistrict) {
            this.permanentDistrict = permanentDistrict;
        }

        public String getFldPermanentCity() {
            return fldPermanentCity;
        }

        public void setFldPermanentCity(String fldPermanentCity) {
            this.fldPermanentCity = fldPermanentCity;
        }

        public Integer getFldPermanentZipCode() {
            return fldPermanentZipCode;
        }

        public void setFldPermanentZipCode(Integer fldPermanentZipCode) {
            this.fldPermanentZipCode = fldPermanentZipCode;
        }

        public String getFldFatherName() {
            return fldFatherName;
        }

        public void setFldFatherName(String fldFatherName) {
            this.fldFatherName = fldFatherName;
        }

        public String getFatherQualification() {
            return fatherQualification;
        }

        public void setFatherQualification(String fatherQualification) {
            this.fatherQualification = fatherQualification;
        }

        public Integer getFldFatherAge() {
            return fldFatherAge;
        }

        public void setFldFatherAge(Integer fldFatherAge) {
            this.fldFatherAge = fldFatherAge;
        }

        public String getFatherOccupation() {
            return fatherOccupation;
        }

        public void setFatherOccupation(String fatherOccupation) {
            this.fatherOccupation = fatherOccupation;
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

        public String getMotherQualification() {
            return motherQualification;
        }

        public void setMotherQualification(String motherQualification) {
            this.motherQualification = motherQualification;
        }

        public Integer getFldMotherAge() {
            return fldMotherAge;
        }

        public void setFldMotherAge(Integer fldMotherAge) {
            this.fldMotherAge = fldMotherAge;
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

        /**
         * This is the last accessor of the record. Adding a new server key takes a new annotated
         * field plus a getter and setter like this pair; nothing else in the class needs to
         * change.
         */
        public void setFldGaurdianAddress(String fldGaurdianAddress) {
            this.fldGaurdianAddress = fldGaurdianAddress;
        }
    }
}

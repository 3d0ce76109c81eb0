/*
 * Holds a teacher-profile reply as Gson maps it from JSON. There are four top-level keys for
 * status, messages and a numeric code, plus a "data" list whose elements are inner Datum records
 * with one field per key. Nothing here calls a server or parses text: Gson sets the private fields
 * by reflection, using the @SerializedName keys, and other code reads them through the getters.
 * Every field has a reference type, so any key missing from the JSON leaves its field null. No
 * method checks status or statusCode against data, so callers decide which to trust.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A plain mutable holder with no declared constructor. Gson can build it through the implicit
 * no-arg constructor, which runs the field initializers, and then fill the fields. The setters
 * serve code that builds or edits a reply by hand.
 */
public class TeacherProfileResponse {

   @Expose
   @SerializedName("status")
   private String status;
   @Expose
   @SerializedName("successMessage")
   private String successMessage;
   @Expose
   @SerializedName("errorMessage")
   private String errorMessage;
   /**
    * statusCode is boxed, so it is null when the key is absent. Comparing it with an int literal
    * unboxes it and throws NullPointerException on null, so check for null first.
    */
   @Expose
   @SerializedName("statusCode")
   private Integer statusCode;
   /**
    * Starts as null and stays null when the JSON omits "data" or sends null. An empty JSON array
    * gives an empty list instead, so callers must check for null before calling size or iterating.
    */
   @Expose
   @SerializedName("data")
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
    * Returns the stored list itself, not a copy, so adding or removing through the result changes
    * this response.
    */
   public List<Datum> getData() {
      return data;
   }

   /**
    * Stores the reference as given. Null is accepted and getData will return it unchanged.
    */
   public void setData(List<Datum> data) {
      this.data = data;
   }

   /**
    * Datum is a non-static inner class. Outside code can create one only through an existing
    * response, as in response.new Datum(), and each instance keeps a hidden reference to that
    * enclosing response. Unlike the query models, it does not implement Serializable.
    */
   public class Datum {

      /**
       * fldId and fldStaffId come from two separate keys, and nothing here derives one from the
       * other or checks that they agree.
       */
      @Expose
      @SerializedName("fld_id")
      private Integer fldId;
      @Expose
      @SerializedName("fld_staff_id")
      private Integer fldStaffId;
      @Expose
      @SerializedName("fld_staff_code")
      private String fldStaffCode;
      @Expose
      @SerializedName("fld_school_id")
      private Integer fldSchoolId;
      @Expose
      @SerializedName("fld_session_id")
      private Integer fldSessionId;
      /**
       * The numeric fldStaffTitle is stored alongside the titleName string. The same pattern holds
       * for gender, blood group and department. Each value is read from its own key, and the
       * setters do not keep a number and its matching name in step.
       */
      @Expose
      @SerializedName("fld_staff_title")
      private Integer fldStaffTitle;
      @Expose
      @SerializedName("fld_staff_name")
      private String fldStaffName;
      @Expose
      @SerializedName("fld_staff_father_name")
      private String fldStaffFatherName;
      /**
       * The key mixes snake case with "bloodGroup". Gson matches keys case-sensitively, so the
       * string must match the server's key exactly, or the field stays null without any error.
       */
      @Expose
      @SerializedName("fld_staff_bloodGroup")
      private Integer fldStaffBloodGroup;
      @Expose
      @SerializedName("fld_staff_gender")
      private Integer fldStaffGender;
      @Expose
      @SerializedName("fld_staff_type")
      private Integer fldStaffType;
      @Expose
      @SerializedName("fld_staff_department")
      private Integer fldStaffDepartment;
      @Expose
      @SerializedName("fld_staff_nationality")
      private String fldStaffNationality;
      @Expose
      @SerializedName("fld_staff_family_info")
      private String fldStaffFamilyInfo;
      @Expose
      @SerializedName("fld_staff_hobbies")
      private String fldStaffHobbies;
      @Expose
      @SerializedName("fld_staff_marital_status")
      private Integer fldStaffMaritalStatus;
      /**
       * Experience years and months arrive as strings, so any arithmetic needs parsing first. For
       * example, "3" and "6" give 3 * 12 + 6 = 42 months. A null or non-numeric value makes
       * Integer.parseInt throw NumberFormatException.
       */
      @Expose
      @SerializedName("fld_staff_experience_year")
      private String fldStaffExperienceYear;
      @Expose
      @SerializedName("fld_staff_experience_month")
      private String fldStaffExperienceMonth;
      @Expose
      @SerializedName("fld_staff_category")
      private Integer fldStaffCategory;
      @Expose
      @SerializedName("fld_staff_religion")
      private Integer fldStaffReligion;
      @Expose
      @SerializedName("fld_staff_caste")
      private String fldStaffCaste;
      /**
       * fldStaffImage and teacherImage come from different keys and are held independently.
       * Neither is filled from the other.
       */
      @Expose
      @SerializedName("fld_staff_image")
      private String fldStaffImage;
      /**
       * Date-like values such as this one and the joining and relieving values are kept as the raw
       * strings sent. Nothing here parses or validates them, so comparing them as strings orders
       * them only by characters, not by time.
       */
      @Expose
      @SerializedName("fld_staff_dob")
      private String fldStaffDob;
      @Expose
      @SerializedName("fld_staff_joining_date")
      private String fldStaffJoiningDate;
      @Expose
      @SerializedName("fld_staff_relieving_date")
      private String fldStaffRelievingDate;
      @Expose
      @SerializedName("fld_staff_qualification")
      private String fldStaffQualification;
      @Expose
      @SerializedName("fld_relationWithOther")
      private String fldRelationWithOther;
      @Expose
      @SerializedName("fld_healthProblem")
      private String fldHealthProblem;
      @Expose
      @SerializedName("fld_addedOn")
      private String fldAddedOn;
      @Expose
      @SerializedName("fld_updatedOn")
      private String fldUpdatedOn;
      /**
       * The display-name keys from here on have no "fld_" prefix. Each value is read on its own
       * and is not looked up from the numeric fields above.
       */
      @Expose
      @SerializedName("user_platform")
      private String userPlatform;
      @Expose
      @SerializedName("department_name")
      private String departmentName;
      @Expose
      @SerializedName("gender_name")
      private String genderName;
      @Expose
      @SerializedName("title_name")
      private String titleName;
      @Expose
      @SerializedName("blood_group")
      private String bloodGroup;
      @Expose
      @SerializedName("teacher_image")
      private String teacherImage;

      public String getDepartmentName() {
         return departmentName;
      }

      public void setDepartmentName(String departmentName) {
         this.departmentName = departmentName;
      }

      public String getGenderName() {
         return genderName;
      }

      public void setGenderName(String genderName) {
         this.genderName = genderName;
      }

      public String getBloodGroup() {
         return bloodGroup;
      }

      public void setBloodGroup(String bloodGroup) {
         this.bloodGroup = bloodGroup;
      }

      public String getTitleName() {
         return titleName;
      }

      public void setTitleName(String titleName) {
         this.titleName = titleName;
      }

      public Integer getFldId() {
         return fldId;
      }

      public void setFldId(Integer fldId) {
         this.fldId = fldId;
      }

      public Integer getFldStaffId() {
         return fldStaffId;
      }

      public void setFldStaffId(Integer fldStaffId) {
         this.fldStaffId = fldStaffId;
      }

      public String getFldStaffCode() {
         return fldStaffCode;
      }

      public void setFldStaffCode(String fldStaffCode) {
         this.fldStaffCode = fldStaffCode;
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

      public Integer getFldStaffTitle() {
         return fldStaffTitle;
      }

      public void setFldStaffTitle(Integer fldStaffTitle) {
         this.fldStaffTitle = fldStaffTitle;
      }

      public String getFldStaffName() {
         return fldStaffName;
      }

      public void setFldStaffName(String fldStaffName) {
         this.fldStaffName = fldStaffName;
      }

      public String getFldStaffFatherName() {
         return fldStaffFatherName;
      }

      public void setFldStaffFatherName(String fldStaffFatherName) {
         this.fldStaffFatherName = fldStaffFatherName;
      }

      public Integer getFldStaffBloodGroup() {
         return fldStaffBloodGroup;
      }

      public void setFldStaffBloodGroup(Integer fldStaffBloodGroup) {
         this.fldStaffBloodGroup = fldStaffBloodGroup;
      }

      public Integer getFldStaffGender() {
         return fldStaffGender;
      }

      public void setFldStaffGender(Integer fldStaffGender) {
         this.fldStaffGender = fldStaffGender;
      }

      public Integer getFldStaffType() {
         return fldStaffType;
      }

      public void setFldStaffType(Integer fldStaffType) {
         this.fldStaffType = fldStaffType;
      }

      public Integer getFldStaffDepartment() {
         return fldStaffDepartment;
      }

      public void setFldStaffDepartment(Integer fldStaffDepartment) {
         this.fldStaffDepartment = fldStaffDepartment;
      }

      public String getFldStaffNationality() {
         return fldStaffNationality;
      }

      public void setFldStaffNationality(String fldStaffNationality) {
         this.fldStaffNationality = fldStaffNationality;
      }

      public String getFldStaffFamilyInfo() {
         return fldStaffFamilyInfo;
      }

      public void setFldStaffFamilyInfo(String fldStaffFamilyInfo) {
         this.fldStaffFamilyInfo = fldStaffFamilyInfo;
      }

      public String getFldStaffHobbies() {
         return fldStaffHobbies;
      }

      public void setFldStaffHobbies(String fldStaffHobbies) {
         this.fldStaffHobbies = fldStaffHobbies;
      }

      public Integer getFldStaffMaritalStatus() {
         return fldStaffMaritalStatus;
      }

      public void setFldStaffMaritalStatus(Integer fldStaffMaritalStatus) {
         this.fldStaffMaritalStatus = fldStaffMaritalStatus;
      }

      public String getFldStaffExperienceYear() {
         return fldStaffExperienceYear;
      }

      public void setFldStaffExperienceYear(String fldStaffExperienceYear) {
         this.fldStaffExperienceYear = fldStaffExperienceYear;
      }

      public String getFldStaffExperienceMonth() {
         return fldStaffExperienceMonth;
      }

      public void setFldStaffExperienceMonth(String fldStaffExperienceMonth) {
         this.fldStaffExperienceMonth = fldStaffExperienceMonth;
      }

      public Integer getFldStaffCategory() {
         return fldStaffCategory;
      }

      public void setFldStaffCategory(Integer fldStaffCategory) {
         this.fldStaffCategory = fldStaffCategory;
      }

      public Integer getFldStaffReligion() {
         return fldStaffReligion;
      }

      public void setFldStaffReligion(Integer fldStaffReligion) {
         this.fldStaffReligion = fldStaffReligion;
      }

      public String getFldStaffCaste() {
         return fldStaffCaste;
      }

      public void setFldStaffCaste(String fldStaffCaste) {
         this.fldStaffCaste = fldStaffCaste;
      }

      public String getFldStaffImage() {
         return fldStaffImage;
      }

      public void setFldStaffImage(String fldStaffImage) {
         this.fldStaffImage = fldStaffImage;
      }

      public String getFldStaffDob() {
         return fldStaffDob;
      }

      public void setFldStaffDob(String fldStaffDob) {
         this.fldStaffDob = fldStaffDob;
      }

      public String getFldStaffJoiningDate() {
         return fldStaffJoiningDate;
      }

      public void setFldStaffJoiningDate(String fldStaffJoiningDate) {
         this.fldStaffJoiningDate = fldStaffJoiningDate;
      }

      public String getFldStaffRelievingDate() {
         return fldStaffRelievingDate;
      }

      public void setFldStaffRelievingDate(String fldStaffRelievingDate) {
         this.fldStaffRelievingDate = fldStaffRelievingDate;
      }

      public String getFldStaffQualification() {
         return fldStaffQualification;
      }

      public void setFldStaffQualification(String fldStaffQualification) {
         this.fldStaffQualification = fldStaffQualification;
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

      public String getFldUpdatedOn() {
         return fldUpdatedOn;
      }

      public void setFldUpdatedOn(String fldUpdatedOn) {
         this.fldUpdatedOn = fldUpdatedOn;
      }

      public String getUserPlatform() {
         return userPlatform;
      }

      public void setUserPlatform(String userPlatform) {
         this.userPlatform = userPlatform;
      }

      /**
       * Returns whatever string arrived under "teacher_image", or null. No check is made that it
       * is a usable path or address.
       */
      public String getTeacherImage() {
         return teacherImage;
      }

      public void setTeacherImage(String teacherImage) {
         this.teacherImage = teacherImage;
      }

   }
}

/*
 * Holds the reply for one query. The top-level keys are the same as in the list reply, but "data"
 * maps to a single inner Data object rather than a list. Data carries the list row's fields except
 * sno and queryButtonflag, and it holds queryflag as an Integer instead of a String. Both classes
 * implement Serializable, and Gson fills them by their @SerializedName keys.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.queryanddoubt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherSingleViewQueryResponse implements Serializable {

   /**
    * Static, so Gson ignores it. Changing it breaks reading back instances written earlier through
    * Java serialization.
    */
   private final static long serialVersionUID = -3604765354148977634L;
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
    * Boxed, so it is null when the key is absent, and unboxing a null statusCode throws
    * NullPointerException.
    */
   @Expose
   @SerializedName("statusCode")
   private Integer statusCode;
   /**
    * A single object, not a list. If the server sends a JSON array under "data", Gson fails the
    * whole parse with JsonSyntaxException instead of filling this field.
    */
   @Expose
   @SerializedName("data")
   private Data data;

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

   public Data getData() {
      return data;
   }

   public void setData(Data data) {
      this.data = data;
   }

   /**
    * A non-static inner class, so it can be created directly only as response.new Data(), and
    * serializing it also writes the enclosing response.
    */
   public class Data implements Serializable {

      private final static long serialVersionUID = -8648407164651417887L;
      /**
       * queryId and the other id fields are boxed Integers that are null when their keys are
       * missing.
       */
      @Expose
      @SerializedName("query_id")
      private Integer queryId;
      @Expose
      @SerializedName("fld_school_id")
      private Integer fldSchoolId;
      @Expose
      @SerializedName("fld_session_id")
      private Integer fldSessionId;
      @Expose
      @SerializedName("fld_student_id")
      private Integer fldStudentId;
      @Expose
      @SerializedName("fld_subject_id")
      private Integer fldSubjectId;
      @Expose
      @SerializedName("subject_name")
      private String subjectName;
      @Expose
      @SerializedName("fld_studentName")
      private String fldStudentName;
      @Expose
      @SerializedName("class_name")
      private String className;
      @Expose
      @SerializedName("section_name")
      private String sectionName;
      @Expose
      @SerializedName("queryindetail")
      private String queryindetail;
      @Expose
      @SerializedName("queryansindetail")
      private String queryansindetail;
      /**
       * Kept as the raw strings received. Nothing here parses them or checks their order against
       * the answer time.
       */
      @Expose
      @SerializedName("query_question_time")
      private String queryQuestionTime;
      @Expose
      @SerializedName("query_answer_time")
      private String queryAnswerTime;
      /**
       * Held as an Integer here but as a String in the list row. A missing key leaves it null, and
       * unboxing it then throws NullPointerException.
       */
      @Expose
      @SerializedName("queryflag")
      private Integer queryflag;
      /**
       * This is the inner object's own "status" key, separate from the outer reply's status field.
       */
      @Expose
      @SerializedName("status")
      private String status;
      @Expose
      @SerializedName("field_updatedOn")
      private String fieldUpdatedOn;

      public Integer getQueryId() {
         return queryId;
      }

      public void setQueryId(Integer queryId) {
         this.queryId = queryId;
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

      public Integer getFldSubjectId() {
         return fldSubjectId;
      }

      public void setFldSubjectId(Integer fldSubjectId) {
         this.fldSubjectId = fldSubjectId;
      }

      public String getQueryindetail() {
         return queryindetail;
      }

      public void setQueryindetail(String queryindetail) {
         this.queryindetail = queryindetail;
      }

      public String getQueryansindetail() {
         return queryansindetail;
      }

      public void setQueryansindetail(String queryansindetail) {
         this.queryansindetail = queryansindetail;
      }

      public String getQueryQuestionTime() {
         return queryQuestionTime;
      }

      public void setQueryQuestionTime(String queryQuestionTime) {
         this.queryQuestionTime = queryQuestionTime;
      }

      public String getQueryAnswerTime() {
         return queryAnswerTime;
      }

      public void setQueryAnswerTime(String queryAnswerTime) {
         this.queryAnswerTime = queryAnswerTime;
      }

      public Integer getQueryflag() {
         return queryflag;
      }

      public void setQueryflag(Integer queryflag) {
         this.queryflag = queryflag;
      }

      public String getStatus() {
         return status;
      }

      public void setStatus(String status) {
         this.status = status;
      }

      public String getFieldUpdatedOn() {
         return fieldUpdatedOn;
      }

      public void setFieldUpdatedOn(String fieldUpdatedOn) {
         this.fieldUpdatedOn = fieldUpdatedOn;
      }

      public String getSubjectName() {
         return subjectName;
      }

      public void setSubjectName(String subjectName) {
         this.subjectName = subjectName;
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

      /**
       * Null when the object has no "section_name" key; the value is returned as sent, without
       * trimming or checks.
       */
      public String getSectionName() {
         return sectionName;
      }

      public void setSectionName(String sectionName) {
         this.sectionName = sectionName;
      }
   }
}

/*
 * Holds the reply to a teacher's query-list request. It has the same top-level status, message,
 * code and "data" keys as the other replies here, but "data" is a list of inner Datum rows with
 * keys such as query_id, sno, class_name, subject_name and two flags. Gson fills the fields by
 * their @SerializedName keys. Both the outer class and Datum implement Serializable, so a filled
 * reply can also go through Java object serialization.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.queryanddoubt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes each non-static field. The List in data must therefore be serializable
 * when written; the ArrayList that Gson creates for a List field by default is.
 */
public class TeacherQueryAndDoubtListResponse implements Serializable {

   /**
    * Static, so Gson skips it. Changing the value makes instances written under the old value fail
    * to read back with InvalidClassException.
    */
   private final static long serialVersionUID = -7079148493264209049L;
   @Expose
   @SerializedName("status")
   private String status;
   @Expose
   @SerializedName("successMessage")
   private String successMessage;
   @Expose
   @SerializedName("errorMessage")
   private String errorMessage;
   @Expose
   @SerializedName("statusCode")
   private Integer statusCode;
   /**
    * Null when the JSON has no "data" key or sends null. An empty array gives an empty list, so
    * check for null before iterating.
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

   public List<Datum> getData() {
      return data;
   }

   public void setData(List<Datum> data) {
      this.data = data;
   }

   /**
    * A non-static inner class, so serializing one Datum on its own also writes its enclosing
    * response through the hidden outer reference. That works only because the outer class is
    * Serializable too. Datum keeps its own serialVersionUID.
    */
   public class Datum implements Serializable {

      private final static long serialVersionUID = 8357789984392835783L;
      @Expose
      @SerializedName("query_id")
      private Integer queryId;
      /**
       * sno is read from its own key. Nothing here computes it from queryId or from the row's
       * position in the list.
       */
      @Expose
      @SerializedName("sno")
      private Integer sno;
      @Expose
      @SerializedName("class_name")
      private String className;
      @Expose
      @SerializedName("section_name")
      private String sectionName;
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
      @SerializedName("queryindetail")
      private String queryindetail;
      @Expose
      @SerializedName("queryansindetail")
      private String queryansindetail;
      /**
       * The question and answer times are kept as raw strings and never parsed here.
       */
      @Expose
      @SerializedName("query_question_time")
      private String queryQuestionTime;
      @Expose
      @SerializedName("query_answer_time")
      private String queryAnswerTime;
      /**
       * Both flags are Strings in this row, whereas the single-view Data holds queryflag as an
       * Integer. Code handling both must convert, for example comparing with "1".equals(flag) here
       * but with an Integer there.
       */
      @Expose
      @SerializedName("queryflag")
      private String queryflag;
      /**
       * This is the row-level "status" key inside each list element. It is separate from the outer
       * response's status, even though the JSON key is the same.
       */
      @Expose
      @SerializedName("status")
      private String status;
      @Expose
      @SerializedName("field_updatedOn")
      private String fieldUpdatedOn;
      @Expose
      @SerializedName("queryButtonflag")
      private String queryButtonflag;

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

      public String getQueryflag() {
         return queryflag;
      }

      public void setQueryflag(String queryflag) {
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

      public String getSectionName() {
         return sectionName;
      }

      public void setSectionName(String sectionName) {
         this.sectionName = sectionName;
      }

      public Integer getSno() {
         return sno;
      }

      public void setSno(Integer sno) {
         this.sno = sno;
      }

      /**
       * Null when a row lacks "queryButtonflag". The value is returned exactly as sent.
       */
      public String getQueryButtonflag() {
         return queryButtonflag;
      }

      public void setQueryButtonflag(String queryButtonflag) {
         this.queryButtonflag = queryButtonflag;
      }
   }
}

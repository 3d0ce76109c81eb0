/*
 * Holds the JSON reply for one exam lookup as plain fields that Gson fills by matching each
 * @SerializedName key, with the exam rows nested as a list of Datum objects. Nothing here checks
 * or converts values, so any meaning of the envelope fields is left to the code that reads them.
 * The class and its row type are Serializable, so an instance can also pass through Java
 * serialization.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of Fill_SchoolAdmin_Exam_List_By_ID. */
public class SAExamManageExamDetailResponse implements Serializable {

    /**
     * Changing this number makes Java deserialization of any instance written under the old value
     * fail with InvalidClassException.
     */
    private final static long serialVersionUID = -4017149964477640194L;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Stays null when the reply has no "data" key or sends it as JSON null, so check for null
     * before iterating; an empty JSON array gives an empty list instead.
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

    /**
     * Hands back the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One exam row; the ids are boxed Integers, so a missing key leaves null and unboxing it to
     * int throws NullPointerException.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 2658634703100463528L;
        @SerializedName("session_id")
        @Expose
        private Integer sessionId;
        @SerializedName("class_id")
        @Expose
        private Integer classId;
        @SerializedName("section_id")
        @Expose
        private Integer sectionId;
        @SerializedName("subject_id")
        @Expose
        private Integer subjectId;
        /**
         * Bound to the JSON key "exam_name"; renaming the Java field is harmless, but changing the
         * annotation string makes Gson skip the key and leave the field null.
         */
        @SerializedName("exam_name")
        @Expose
        private String examname;
        @SerializedName("exam_marks")
        @Expose
        private Integer exammarks;
        /**
         * Kept as the raw text the server sent; no date format is parsed or checked here, so
         * start_date and end_date must be parsed by whoever compares them.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;

        public Integer getSessionId() {
            return sessionId;
        }

        public void setSessionId(Integer sessionId) {
            this.sessionId = sessionId;
        }

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

        public Integer getSectionId() {
            return sectionId;
        }

        public void setSectionId(Integer sectionId) {
            this.sectionId = sectionId;
        }

        public Integer getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Integer subjectId) {
            this.subjectId = subjectId;
        }

        public String getExamname() {
            return examname;
        }

        public void setExamname(String examname) {
            this.examname = examname;
        }

        public Integer getExammarks() {
            return exammarks;
        }

        public void setExammarks(Integer exammarks) {
            this.exammarks = exammarks;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}

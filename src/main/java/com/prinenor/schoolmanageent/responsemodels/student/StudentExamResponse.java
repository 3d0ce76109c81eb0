/*
 * Models the exam-list reply: the shared status fields plus one Datum per exam in "data". Each
 * Datum gives an id, name, subject, marks, start and end dates, a status code and a joined value.
 * Gson fills everything by the annotated keys and leaves absent ones null, and no field is parsed
 * or derived here.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetExamList. */
public class StudentExamResponse implements Serializable {

    private final static long serialVersionUID = -8650102924258517065L;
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
     * Null when "data" is absent and empty when the array is empty, so callers must handle both
     * before reading entries.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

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
     * Inner class, so building one by hand needs an enclosing response, as in response.new
     * Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 2673003780987789445L;
        @SerializedName("exam_id")
        @Expose
        private Integer examId;
        @SerializedName("examname")
        @Expose
        private String examname;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        /**
         * Stored as a string, so numeric use needs parsing, which throws NumberFormatException on
         * anything that is not an integer.
         */
        @SerializedName("exammarks")
        @Expose
        private String exammarks;
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        /**
         * This Integer status belongs to each exam and is separate from the response's String
         * status. Inside Datum the bare name means this field; the outer one is reached as
         * StudentExamResponse.this.status.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        /**
         * Boxed integer passed through as sent; it is null when the key is missing, so check it
         * before unboxing.
         */
        @SerializedName("joined")
        @Expose
        private Integer joined;

        public Integer getExamId() {
            return examId;
        }

        public void setExamId(Integer examId) {
            this.examId = examId;
        }

        public String getExamname() {
            return examname;
        }

        public void setExamname(String examname) {
            this.examname = examname;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getExammarks() {
            return exammarks;
        }

        public void setExammarks(String exammarks) {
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

        /**
         * Returns the exam-level Integer, not the reply-level String of the same name on the
         * enclosing class.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getJoined() {
            return joined;
        }

        public void setJoined(Integer joined) {
            this.joined = joined;
        }
    }
}

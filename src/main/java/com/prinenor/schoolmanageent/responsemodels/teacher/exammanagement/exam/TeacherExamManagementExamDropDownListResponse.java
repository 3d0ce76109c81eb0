/*
 * Holds the reply that lists exams for a drop-down: the envelope fields plus data rows that each
 * pair an exam id with an exam name. Gson fills everything from the keys named in SerializedName,
 * and callers read the rows through getData. No value is checked, and absent keys stay null.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAddQuestionExamList. */
public class TeacherExamManagementExamDropDownListResponse implements Serializable {

    /**
     * Serialization version id; altering it breaks reading of instances stored earlier.
     */
    private final static long serialVersionUID = -4690385472967870206L;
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
     * Null when the reply has no data array, so guard before iterating. The getter returns this
     * list itself.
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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Exam id and name pair. It is an inner class, so each row references its enclosing response,
     * and Java serialization of a row writes that response too.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 7761081846622295390L;
        /**
         * Boxed, so a row without exam_id gives null, and unboxing it throws NullPointerException.
         */
        @SerializedName("exam_id")
        @Expose
        private Integer examId;
        @SerializedName("examname")
        @Expose
        private String examname;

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
    }
}

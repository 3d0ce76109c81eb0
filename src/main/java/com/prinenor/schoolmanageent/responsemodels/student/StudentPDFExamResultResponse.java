/*
 * Holds the decoded reply for an exam-result PDF request. Gson fills the envelope fields and a
 * single nested Data object whose only value is the "final_path" string. Unlike the list replies,
 * "data" here must be a JSON object; an array under that key makes Gson's parse fail.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of STUDENT_EXAM_RESULT_PDF. */
public class StudentPDFExamResultResponse implements Serializable {

    /**
     * Fixed serialization id that keeps older serialized copies readable.
     */
    private final static long serialVersionUID = -1372414415533120769L;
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
     * Null when the key is absent, so callers must check it before calling getFinalPath.
     */
    @SerializedName("data")
    @Expose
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

    public class Data implements Serializable {

        private final static long serialVersionUID = -9057133137258693986L;
        /**
         * Kept exactly as sent; nothing checks that it is a valid path or URL.
         */
        @SerializedName("final_path")
        @Expose
        private String finalPath;

        public String getFinalPath() {
            return finalPath;
        }

        public void setFinalPath(String finalPath) {
            this.finalPath = finalPath;
        }
    }
}

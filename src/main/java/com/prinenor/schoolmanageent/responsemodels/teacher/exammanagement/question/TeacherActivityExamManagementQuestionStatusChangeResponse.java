/*
 * Holds the decoded reply of an exam question status change: outcome, success and error messages,
 * a numeric code and a single string payload. Gson fills each field from the JSON key named in its
 * @SerializedName.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of UpdateExamQuestionAnswerStatusStaffLogin. */
public class TeacherActivityExamManagementQuestionStatusChangeResponse implements Serializable {

    private final static long serialVersionUID = -3204753697387399624L;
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
     * A boxed Integer, so a reply without statusCode leaves it null; comparing it with == or
     * unboxing it needs a null check first.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Gson also reads a JSON number or boolean here as its text, but a JSON object or array under
     * data fails to parse.
     */
    @SerializedName("data")
    @Expose
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

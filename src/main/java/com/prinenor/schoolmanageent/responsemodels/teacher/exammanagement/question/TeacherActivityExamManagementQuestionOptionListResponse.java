/*
 * Holds the decoded reply that lists the answer options of an exam question. The four top-level
 * fields carry the call's outcome and messages, and data carries one Datum per option. Gson fills
 * each field from the JSON key in its @SerializedName, so the keys must match the server, not the
 * Java names.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of EXAM_QUESTION_ANSWER_OPTION_STAFF_LIST. */
public class TeacherActivityExamManagementQuestionOptionListResponse implements Serializable {

    /**
     * Fixed so that Java serialization of a stored reply still reads after fields change; altering
     * it makes earlier serialized copies unreadable.
     */
    private final static long serialVersionUID = 4059595257106214320L;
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
     * Stays null when the reply has no data key or sends null, so callers must check it before
     * iterating.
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
     * An inner class rather than a static one, so outside Gson a Datum is made through an
     * enclosing response, as in response.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -5380384114846909500L;
        @SerializedName("answer_id")
        @Expose
        private Integer answerId;
        @SerializedName("answer")
        @Expose
        private String answer;
        /**
         * Boxed, so an absent answer_key leaves it null, and unboxing it to int would throw.
         */
        @SerializedName("answer_key")
        @Expose
        private Integer answerKey;

        public Integer getAnswerId() {
            return answerId;
        }

        public void setAnswerId(Integer answerId) {
            this.answerId = answerId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public Integer getAnswerKey() {
            return answerKey;
        }

        public void setAnswerKey(Integer answerKey) {
            this.answerKey = answerKey;
        }
    }
}

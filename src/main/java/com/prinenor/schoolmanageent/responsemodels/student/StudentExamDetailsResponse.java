/*
 * Maps the exam-detail reply into a three-level tree. Each Datum is one exam with its name,
 * subject, marks, dates and status, and holds a list of ExamQue questions; each ExamQue in turn
 * holds a list of Option answers. Gson builds the whole tree in one pass from the nested JSON
 * arrays, matching each field by its annotated key. The classes only store values: marks and dates
 * stay strings, and no check links one field to another.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetExamListDetail. */
public class StudentExamDetailsResponse implements Serializable {

    private final static long serialVersionUID = 3776660927070047421L;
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
     * Null when the reply has no "data" key, and an empty list for an empty array, so both cases
     * need handling before indexing into it.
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
     * Non-static, so it and the classes nested in it each need an enclosing instance when built by
     * hand, for example response.new Datum() and then datum.new ExamQue().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 3590882400606499595L;
        /**
         * Boxed, so it is null if the key is missing, and unboxing it to int then throws
         * NullPointerException.
         */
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
         * Marks arrive as a string, so sums or comparisons need Integer.parseInt or similar, which
         * throws NumberFormatException on non-numeric text.
         */
        @SerializedName("exammarks")
        @Expose
        private String exammarks;
        /**
         * Start and end dates stay as unparsed strings; comparing them as text orders them
         * correctly only if the server's format sorts that way.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        /**
         * An integer code whose values this class does not define; it is passed through unchanged
         * and is null when absent.
         */
        @SerializedName("exam_status")
        @Expose
        private Integer examStatus;
        /**
         * Null if the key is missing; otherwise one ExamQue for each element of the "exam_ques"
         * array, in the server's order.
         */
        @SerializedName("exam_ques")
        @Expose
        private List<ExamQue> examQues;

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

        public Integer getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(Integer examStatus) {
            this.examStatus = examStatus;
        }

        public List<ExamQue> getExamQues() {
            return examQues;
        }

        public void setExamQues(List<ExamQue> examQues) {
            this.examQues = examQues;
        }

        /**
         * One question of the exam, with its id, its text, an answer key and the list of options
         * offered.
         */
        public class ExamQue implements Serializable {

            private final static long serialVersionUID = 1589644970413757431L;
            @SerializedName("question_id")
            @Expose
            private Integer questionId;
            @SerializedName("question")
            @Expose
            private String question;
            /**
             * Boxed Integer, so compare it with equals; == between two Integer objects tests
             * identity and fails for equal values outside the cached range of -128 to 127.
             */
            @SerializedName("answer_key")
            @Expose
            private Integer answerKey;
            /**
             * The JSON key is the singular "option" even though it holds an array; the annotation
             * must keep that exact key for the list to fill.
             */
            @SerializedName("option")
            @Expose
            private List<Option> option;

            public Integer getQuestionId() {
                return questionId;
            }

            public void setQuestionId(Integer questionId) {
                this.questionId = questionId;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public Integer getAnswerKey() {
                return answerKey;
            }

            public void setAnswerKey(Integer answerKey) {
                this.answerKey = answerKey;
            }

            public List<Option> getOption() {
                return option;
            }

            public void setOption(List<Option> option) {
                this.option = option;
            }

            /**
             * Deepest level of the tree; as a nested inner class, creating one directly needs an
             * ExamQue instance, as in que.new Option().
             */
            public class Option implements Serializable {

                private final static long serialVersionUID = -4970341773896794259L;
                /**
                 * Boxed id, null when absent; like the answer key, compare it with equals rather
                 * than ==.
                 */
                @SerializedName("answer_id")
                @Expose
                private Integer answerId;
                @SerializedName("answer")
                @Expose
                private String answer;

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
            }
        }
    }
}

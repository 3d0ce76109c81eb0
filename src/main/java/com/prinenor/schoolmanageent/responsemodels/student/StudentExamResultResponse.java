/*
 * Holds an exam result reply whose "data" is a single object, not an array. That object groups the
 * student's details, the exam's details and a list with one entry per answered question. Gson maps
 * each nested JSON object to the matching inner class by annotated key and leaves missing keys
 * null. Every value is stored as delivered: marks stay strings and no totals or counts are
 * computed, so a caller that sums marks must parse each entry.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of STUDENT_EXAM_RESULT. */
public class StudentExamResultResponse implements Serializable {

    private final static long serialVersionUID = 7686433297730110840L;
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
     * An object here rather than a list, so a reply carrying a JSON array under "data" will not
     * map into this field.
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

    /**
     * Groups the three parts of the result, each in its own inner class, so the classes mirror the
     * JSON nesting one to one.
     */
    public class Data implements Serializable {

        private final static long serialVersionUID = -1511693249060776201L;
        /**
         * Null when the key is absent, so reading className or sectionName needs a null check on
         * this object first.
         */
        @SerializedName("student_detail")
        @Expose
        private StudentDetail studentDetail;
        @SerializedName("student_exam_detail")
        @Expose
        private StudentExamDetail studentExamDetail;
        /**
         * One entry per element of the JSON array, in the order sent; null if the key is missing.
         */
        @SerializedName("student_exam_answer")
        @Expose
        private List<StudentExamAnswer> studentExamAnswer;

        public StudentDetail getStudentDetail() {
            return studentDetail;
        }

        public void setStudentDetail(StudentDetail studentDetail) {
            this.studentDetail = studentDetail;
        }

        public StudentExamDetail getStudentExamDetail() {
            return studentExamDetail;
        }

        public void setStudentExamDetail(StudentExamDetail studentExamDetail) {
            this.studentExamDetail = studentExamDetail;
        }

        public List<StudentExamAnswer> getStudentExamAnswer() {
            return studentExamAnswer;
        }

        public void setStudentExamAnswer(List<StudentExamAnswer> studentExamAnswer) {
            this.studentExamAnswer = studentExamAnswer;
        }

        /**
         * Identifying details of the student who took the exam, all kept as strings exactly as
         * delivered.
         */
        public class StudentDetail implements Serializable {

            private final static long serialVersionUID = -2464915119569981067L;
            @SerializedName("student")
            @Expose
            private String student;
            @SerializedName("class_name")
            @Expose
            private String className;
            @SerializedName("section_name")
            @Expose
            private String sectionName;

            public String getStudent() {
                return student;
            }

            public void setStudent(String student) {
                this.student = student;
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
        }

        /**
         * The exam's own metadata: the same name, marks, subject and date fields the exam list
         * carries, but without an id, status or joined value.
         */
        public class StudentExamDetail implements Serializable {

            private final static long serialVersionUID = -1957280234686655197L;
            @SerializedName("examname")
            @Expose
            private String examname;
            /**
             * Total marks as a string; parse it before comparing it with the marks of individual
             * answers.
             */
            @SerializedName("exammarks")
            @Expose
            private String exammarks;
            @SerializedName("subject_name")
            @Expose
            private String subjectName;
            @SerializedName("start_date")
            @Expose
            private String startDate;
            @SerializedName("end_date")
            @Expose
            private String endDate;

            public String getExamname() {
                return examname;
            }

            public void setExamname(String examname) {
                this.examname = examname;
            }

            public String getExammarks() {
                return exammarks;
            }

            public void setExammarks(String exammarks) {
                this.exammarks = exammarks;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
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

        /**
         * One graded entry: the question text, the student's answer, the c_answer value, an answer
         * status code and the marks for it.
         */
        public class StudentExamAnswer implements Serializable {

            private final static long serialVersionUID = 7942663352753799674L;
            /**
             * Boxed serial number exactly as the server sends it; this class does not sort the
             * entries by it.
             */
            @SerializedName("sno")
            @Expose
            private Integer sno;
            @SerializedName("question")
            @Expose
            private String question;
            /**
             * The JSON key is matched exactly as spelled, and the field and its accessors keep
             * that spelling; renaming only the Java names is harmless as long as the annotation
             * value stays.
             */
            @SerializedName("sutudent_answer")
            @Expose
            private String sutudentAnswer;
            /**
             * Because the field is named cAnswer, its accessors are getCAnswer and setCAnswer,
             * while the JSON key stays c_answer.
             */
            @SerializedName("c_answer")
            @Expose
            private String cAnswer;
            /**
             * Integer code passed through unchanged; this class gives its values no meaning, and
             * it is null when the key is absent.
             */
            @SerializedName("answer_status")
            @Expose
            private Integer answerStatus;
            /**
             * Marks for this answer as a string. Totalling them means parsing each one: for
             * example, "2" and "3" give 5, and a non-numeric value throws NumberFormatException.
             */
            @SerializedName("marks")
            @Expose
            private String marks;

            public Integer getSno() {
                return sno;
            }

            public void setSno(Integer sno) {
                this.sno = sno;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getSutudentAnswer() {
                return sutudentAnswer;
            }

            public void setSutudentAnswer(String sutudentAnswer) {
                this.sutudentAnswer = sutudentAnswer;
            }

            public String getCAnswer() {
                return cAnswer;
            }

            public void setCAnswer(String cAnswer) {
                this.cAnswer = cAnswer;
            }

            public Integer getAnswerStatus() {
                return answerStatus;
            }

            public void setAnswerStatus(Integer answerStatus) {
                this.answerStatus = answerStatus;
            }

            public String getMarks() {
                return marks;
            }

            public void setMarks(String marks) {
                this.marks = marks;
            }
        }
    }
}

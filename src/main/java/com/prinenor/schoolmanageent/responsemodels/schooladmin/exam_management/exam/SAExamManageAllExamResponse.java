/*
 * Holds the decoded reply listing exams for school administration. Each Datum describes one exam:
 * its id; the school, session year, class, section and subject names; the exam name; the created,
 * start and end values; and two separate status strings. All values except the exam id are text,
 * stored exactly as sent. Gson fills each field from its @SerializedName key, and missing keys
 * stay null. Both classes are Serializable.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of SchoolAdmin_Exam_List. */
public class SAExamManageAllExamResponse implements Serializable {

    /**
     * This value is checked by Java deserialization against the stream, and a change makes
     * instances written before it unreadable with InvalidClassException.
     */
    private final static long serialVersionUID = -575155118019812734L;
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
     * Initialised to null, the same as the default, so a reply without data leaves this null and
     * callers must check it before iterating.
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
     * Because Datum is an inner class, each one created in code must come from an outer response,
     * as in reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 396107730509073000L;
        /**
         * The only numeric field in Datum. It is null when absent, and Gson accepts 5 or "5" but
         * throws JsonSyntaxException for non-numeric text.
         */
        @SerializedName("exam_id")
        @Expose
        private Integer examId;
        /**
         * The school, session, class, section and subject arrive as display names, not ids, so
         * this reply gives no id for filtering by any of them.
         */
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        /**
         * The key here is exam_name, while the parent results reply reads examname. Copying the
         * annotation from one model to the other would leave this field null.
         */
        @SerializedName("exam_name")
        @Expose
        private String examname;
        /**
         * The created, start and end values are raw strings with no date parsing, so sorting or
         * comparing them as dates needs explicit parsing and null handling.
         */
        @SerializedName("created")
        @Expose
        private String created;
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        /**
         * The status and exam_status keys are read into two independent fields, and neither is
         * derived from the other.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Held as text like status, so any value the server sends decodes without error, and
         * checks against it must compare strings.
         */
        @SerializedName("exam_status")
        @Expose
        private String examStatus;

        public Integer getExamId() {
            return examId;
        }

        public void setExamId(Integer examId) {
            this.examId = examId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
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

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getExamname() {
            return examname;
        }

        public void setExamname(String examname) {
            this.examname = examname;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(String examStatus) {
            this.examStatus = examStatus;
        }
    }
}

/*
 * Holds the decoded list of learning packages shown to staff; the top-level fields report the
 * outcome and data holds one Datum per package. Each Datum is made only of display strings: the
 * school, session year, class, subject and package names, a creation stamp and a status value,
 * with no ids. Gson binds every field through the key in its @SerializedName.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of LMS_STAFF_LIST. */
public class TeacherLMSViewPackageListResponse implements Serializable {

    /**
     * Kept constant so that serialized copies of this reply keep loading after edits.
     */
    private final static long serialVersionUID = 7754450616643872637L;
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
     * Null when the reply carries no data or sends null; an empty array gives an empty list.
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
     * A non-static inner class, so a hand-made Datum needs an enclosing response instance; Java
     * serialization of a Datum also writes that enclosing response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 4715666355112537509L;
        /**
         * Every Datum field is a String, so a JSON number under any of these keys is read as its
         * text, while an object or array would fail to parse.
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
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("package_name")
        @Expose
        private String packageName;
        /**
         * The creation stamp is kept as raw server text, with no date parsing here.
         */
        @SerializedName("created")
        @Expose
        private String created;
        /**
         * Bound to the mixed-case key ddlStatus, unlike the snake_case keys beside it, so the
         * spelling must match the server exactly.
         */
        @SerializedName("ddlStatus")
        @Expose
        private String ddlStatus;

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

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getDdlStatus() {
            return ddlStatus;
        }

        public void setDdlStatus(String ddlStatus) {
            this.ddlStatus = ddlStatus;
        }
    }
}

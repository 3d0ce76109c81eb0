/*
 * Carries one decoded ID-card reply. Gson fills the four envelope fields and a list of Datum rows
 * from the JSON keys named in each @SerializedName, and callers read the values back through the
 * getters. Each Datum is one card's text values, all kept as strings with no parsing or checks.
 * Fields whose keys are missing stay null, and no method here checks status against statusCode.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewStudentIDCard. */
public class StudentIdCardAllResponse implements Serializable {

    /**
     * Fixed serialization id, so a stream written by this class stays readable after compatible
     * field changes; changing the number makes older streams fail to load.
     */
    private final static long serialVersionUID = 8513877705337946956L;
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
     * Stays null when the reply has no "data" key, while an empty JSON array gives an empty list,
     * so callers must handle both before iterating.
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

    /**
     * Hands back the stored list itself, so adding or removing rows through it changes this
     * response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public class Datum implements Serializable {

        private final static long serialVersionUID = 6888976842887289438L;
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
        @SerializedName("fld_student_name")
        @Expose
        private String fldStudentName;
        /**
         * Filled from the "staff_id_card" key as plain text; no format is enforced here.
         */
        @SerializedName("staff_id_card")
        @Expose
        private String staffIdCard;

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

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getStaffIdCard() {
            return staffIdCard;
        }

        public void setStaffIdCard(String staffIdCard) {
            this.staffIdCard = staffIdCard;
        }
    }
}

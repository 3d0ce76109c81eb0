/*
 * Maps the reply listing registered students: Gson sets the outer status fields and builds one
 * Datum per element of the JSON array under data, in array order. Each Datum carries the
 * registration number, login, class, section, session year, school, contact details, user and
 * parent credentials, and the user status. All Datum fields are strings, so Gson stores numeric
 * JSON values as their text and the accessors do no conversion. Absent keys leave fields null.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetRegisteredStudent. */
public class SAMngSchoolMngStuViewRegStuAllResponse implements Serializable {

    /**
     * Keeping this value fixed lets earlier serialized instances load after compatible edits;
     * changing it makes them fail with InvalidClassException.
     */
    private final static long serialVersionUID = -284354031977914190L;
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
     * Null when the reply lacks data or sends JSON null; callers need a null check before looping,
     * while an empty array yields an empty list.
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
     * Non-static inner class, so each Datum holds a hidden reference to an enclosing response that
     * Java serialization writes along with it.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -4229824533437738416L;
        @SerializedName("fld_registration_no")
        @Expose
        private String fldRegistrationNo;
        /**
         * Key loginid has no underscore, unlike its neighbours, so the annotation must keep that
         * exact spelling or the field stays null.
         */
        @SerializedName("loginid")
        @Expose
        private String loginid;
        @SerializedName("fld_student_name")
        @Expose
        private String fldStudentName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("user_email_id")
        @Expose
        private String userEmailId;
        @SerializedName("user_mobile_no")
        @Expose
        private String userMobileNo;
        /**
         * Credential strings are copied as sent; nothing in this class transforms them, so the
         * getters return the reply's text unchanged.
         */
        @SerializedName("user_password")
        @Expose
        private String userPassword;
        /**
         * The casing of parentLoginID differs from the key parent_login_id; renaming the field is
         * harmless as long as the annotation string is unchanged.
         */
        @SerializedName("parent_login_id")
        @Expose
        private String parentLoginID;
        @SerializedName("parent_pass")
        @Expose
        private String parentPass;
        /**
         * String here, while the pending-student reply types the same key as Integer; a JSON
         * number such as 1 is stored as the text "1", so comparisons must use equals rather than
         * == or numeric checks.
         */
        @SerializedName("user_status")
        @Expose
        private String userStatus;

        public String getFldRegistrationNo() {
            return fldRegistrationNo;
        }

        public void setFldRegistrationNo(String fldRegistrationNo) {
            this.fldRegistrationNo = fldRegistrationNo;
        }

        public String getLoginid() {
            return loginid;
        }

        public void setLoginid(String loginid) {
            this.loginid = loginid;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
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

        public String getSessionYearName() {
            return sessionYearName;
        }

        public void setSessionYearName(String sessionYearName) {
            this.sessionYearName = sessionYearName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getUserEmailId() {
            return userEmailId;
        }

        public void setUserEmailId(String userEmailId) {
            this.userEmailId = userEmailId;
        }

        public String getUserMobileNo() {
            return userMobileNo;
        }

        public void setUserMobileNo(String userMobileNo) {
            this.userMobileNo = userMobileNo;
        }

        public String getUserPassword() {
            return userPassword;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }

        public String getParentLoginID() {
            return parentLoginID;
        }

        public void setParentLoginID(String parentLoginID) {
            this.parentLoginID = parentLoginID;
        }

        public String getParentPass() {
            return parentPass;
        }

        public void setParentPass(String parentPass) {
            this.parentPass = parentPass;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }
}

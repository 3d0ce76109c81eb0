/*
 * Gson model of a login reply: top-level status text, success and error messages, a numeric status
 * code and one Data object. Data holds the user's identifiers, role, status and school code, and
 * nests a Student with name, registration number, class and section. Reading goes response, then
 * getData(), then getStudent(), and each hop can be null when the server omits or nulls that key,
 * so every step needs its own check. Every instance field carries @Expose, so Gson reads the same
 * keys whether or not it excludes unexposed fields.
 */
package com.prinenor.schoolmanageent.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponse implements Serializable {

    /**
     * Fixed so Java serialization does not derive an id from the class shape; changing it makes
     * previously serialized instances fail to load with InvalidClassException.
     */
    private final static long serialVersionUID = -3326998061936439857L;
    /**
     * Status arrives both as free text here and as the numeric statusCode below; they are separate
     * keys and nothing here keeps them consistent.
     */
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
     * Boxed Integer: a missing or null statusCode stays null, so compare with equals or check for
     * null before unboxing to int.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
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
     * Inner class of LoginResponse; its JSON keys use the server's capitalised User_ prefix, which
     * must be matched character for character.
     */
    public class Data implements Serializable {

        private final static long serialVersionUID = 8820717921189647324L;
        @SerializedName("User_Code")
        @Expose
        private Integer userCode;
        @SerializedName("User_EmailId")
        @Expose
        private String userEmailId;
        @SerializedName("User_MobileNo")
        @Expose
        private String userMobileNo;
        @SerializedName("User_LoginId")
        @Expose
        private String userLoginId;
        @SerializedName("Student_LoginId")
        @Expose
        private String studentLoginId;
        /**
         * Role as a number; its display text arrives separately in UserRoll_Name, and the two
         * agree only as far as the server sends matching values.
         */
        @SerializedName("User_UserRoll")
        @Expose
        private Integer userUserRoll;
        @SerializedName("User_Status")
        @Expose
        private Integer userStatus;
        @SerializedName("UserRoll_Name")
        @Expose
        private String userRollName;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON token: a string becomes
         * String, a number becomes Double (5 reads as 5.0), an object becomes a Map, and null
         * stays null. Cast only after an instanceof check.
         */
        @SerializedName("encrypted_password")
        @Expose
        private Object encryptedPassword;
        /**
         * Null when the key is absent or JSON null, so check it before reading any Student field.
         */
        @SerializedName("student")
        @Expose
        private Student student;
        /**
         * Uses a lower-case snake_case key, unlike the User_ keys above, so the annotation strings
         * follow no single pattern.
         */
        @SerializedName("school_code")
        @Expose
        private Integer schoolCode;

        public Integer getUserCode() {
            return userCode;
        }

        public void setUserCode(Integer userCode) {
            this.userCode = userCode;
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

        public String getUserLoginId() {
            return userLoginId;
        }

        public void setUserLoginId(String userLoginId) {
            this.userLoginId = userLoginId;
        }

        public String getStudentLoginId() {
            return studentLoginId;
        }

        public void setStudentLoginId(String studentLoginId) {
            this.studentLoginId = studentLoginId;
        }

        public Integer getUserUserRoll() {
            return userUserRoll;
        }

        public void setUserUserRoll(Integer userUserRoll) {
            this.userUserRoll = userUserRoll;
        }

        public Integer getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(Integer userStatus) {
            this.userStatus = userStatus;
        }

        public String getUserRollName() {
            return userRollName;
        }

        public void setUserRollName(String userRollName) {
            this.userRollName = userRollName;
        }

        public Object getEncryptedPassword() {
            return encryptedPassword;
        }

        public void setEncryptedPassword(Object encryptedPassword) {
            this.encryptedPassword = encryptedPassword;
        }

        public Student getStudent() {
            return student;
        }

        public void setStudent(Student student) {
            this.student = student;
        }

        public Integer getSchoolCode() {
            return schoolCode;
        }

        public void setSchoolCode(Integer schoolCode) {
            this.schoolCode = schoolCode;
        }

        /**
         * Inner class two levels deep: each Student holds an implicit reference to its Data, which
         * in turn refers to its LoginResponse.
         */
        public class Student implements Serializable {

            private final static long serialVersionUID = 8959673246828910665L;
            @SerializedName("fld_image")
            @Expose
            private String fldImage;
            @SerializedName("fld_studentName")
            @Expose
            private String fldStudentName;
            @SerializedName("fld_registration_no")
            @Expose
            private String fldRegistrationNo;
            @SerializedName("class_name")
            @Expose
            private String className;
            @SerializedName("section_name")
            @Expose
            private String sectionName;

            public String getFldImage() {
                return fldImage;
            }

            public void setFldImage(String fldImage) {
                this.fldImage = fldImage;
            }

            public String getFldStudentName() {
                return fldStudentName;
            }

            public void setFldStudentName(String fldStudentName) {
                this.fldStudentName = fldStudentName;
            }

            public String getFldRegistrationNo() {
                return fldRegistrationNo;
            }

            public void setFldRegistrationNo(String fldRegistrationNo) {
                this.fldRegistrationNo = fldRegistrationNo;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            /**
             * Returns the stored section name as received, or null when the key was missing.
             */
            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }

        }
    }
}

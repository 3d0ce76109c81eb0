/*
 * Holds the parsed JSON reply that lists class-teacher assignments, one Datum per assigned class
 * and section. Each Datum carries numeric ids for the assignment, school, session, class and
 * section, plus display names, a numeric status and a creation date string. Gson sets every field
 * from its @SerializedName key, and the accessors pass values through untouched. Absent keys leave
 * their fields null.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewTeacherAssignToClassStaffLogin. */
public class TeacherActivityClassTeacherAssignToClassListResponse implements Serializable {

    /**
     * Version stamp for Java serialization; it must not change if serialized instances need to be
     * read back.
     */
    private final static long serialVersionUID = 7524226869941542617L;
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
     * Null when the statusCode key is missing, so check it before unboxing.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null when data is missing or JSON null; an empty array gives an empty list.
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

    /**
     * Returns the list Gson created, not a copy.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One class-teacher assignment row. As an inner class, it can only be constructed from Java
     * code through an enclosing reply, as in reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -6035886382440779098L;
        /**
         * Id of this assignment record itself, read from class_teacher_id.
         */
        @SerializedName("class_teacher_id")
        @Expose
        private Integer classTeacherId;
        /**
         * School, session, class and section ids, each boxed and null if absent.
         */
        @SerializedName("school_id")
        @Expose
        private Integer schoolId;
        @SerializedName("school_session_id")
        @Expose
        private Integer schoolSessionId;
        @SerializedName("class_id")
        @Expose
        private Integer classId;
        @SerializedName("section_id")
        @Expose
        private Integer sectionId;
        /**
         * Names shown alongside the ids, stored as received.
         */
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        /**
         * Typed Integer, unlike the envelope status, which is a String. A JSON number or numeric
         * string fills it, but non-numeric text under this key makes Gson fail to parse the whole
         * reply.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        /**
         * Creation date kept as the raw string from create_date, with no parsing.
         */
        @SerializedName("create_date")
        @Expose
        private String createDate;

        public Integer getClassTeacherId() {
            return classTeacherId;
        }

        public void setClassTeacherId(Integer classTeacherId) {
            this.classTeacherId = classTeacherId;
        }

        public Integer getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(Integer schoolId) {
            this.schoolId = schoolId;
        }

        public Integer getSchoolSessionId() {
            return schoolSessionId;
        }

        public void setSchoolSessionId(Integer schoolSessionId) {
            this.schoolSessionId = schoolSessionId;
        }

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

        public Integer getSectionId() {
            return sectionId;
        }

        public void setSectionId(Integer sectionId) {
            this.sectionId = sectionId;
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

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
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

        /**
         * Returns a boxed value that may be null, so compare it with equals or check for null
         * before unboxing.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}

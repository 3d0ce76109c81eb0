/*
 * Parses a reply whose "data" key is an array of section rows, each tying a section to its class,
 * session and school along with seat count, status and sort value. Gson fills the outer status
 * fields and creates one Datum per element, in array order, through the List<Datum> element type.
 * No row is filtered, sorted or checked here, so each value is exactly what the server sent, or
 * null when a key is absent.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_section;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAllSection. */
public class SAMSMSGetAllSectionResponse implements Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to load.
     */
    private final static long serialVersionUID = 2693292699341740171L;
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
     * Null when "data" is missing or null, so callers must guard before iterating; an empty JSON
     * array yields an empty list.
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
     * Non-static inner class, so each row refers to an outer instance; its fields map the keys of
     * one array element.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 3403905783658215143L;
        @SerializedName("section_id")
        @Expose
        private Integer sectionId;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        /**
         * The seat count is an Integer while section_status is a String: a number sent as the
         * status is kept as text, but a non-numeric seat value fails the whole parse.
         */
        @SerializedName("section_seat")
        @Expose
        private Integer sectionSeat;
        @SerializedName("section_status")
        @Expose
        private String sectionStatus;
        @SerializedName("class_id")
        @Expose
        private Integer classId;
        @SerializedName("class_name")
        @Expose
        private String className;
        /**
         * Reads the JSON key session_id, not the fld_session_id key used by the staff-type and
         * holiday rows, so the two keys are not interchangeable.
         */
        @SerializedName("session_id")
        @Expose
        private Integer fldSessionId;
        @SerializedName("session_year_name")
        @Expose
        private String sessionYearName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * Only carried: the list keeps the JSON array order, and nothing here sorts rows by this
         * value or checks it for duplicates.
         */
        @SerializedName("sort_order")
        @Expose
        private Integer sortOrder;

        public Integer getSectionId() {
            return sectionId;
        }

        public void setSectionId(Integer sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public Integer getSectionSeat() {
            return sectionSeat;
        }

        public void setSectionSeat(Integer sectionSeat) {
            this.sectionSeat = sectionSeat;
        }

        public String getSectionStatus() {
            return sectionStatus;
        }

        public void setSectionStatus(String sectionStatus) {
            this.sectionStatus = sectionStatus;
        }

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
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

        public Integer getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(Integer sortOrder) {
            this.sortOrder = sortOrder;
        }
    }
}

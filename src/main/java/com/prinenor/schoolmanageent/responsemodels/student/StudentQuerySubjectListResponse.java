/*
 * Holds the decoded subject list for a query request. Gson fills the envelope fields and turns
 * each element of the "data" array into a Datum with its id, name, session id and teacher id. Two
 * Java names differ from their keys: id reads "subject_id" and subjectTeacher reads
 * "fld_teacher_id", so the JSON must use those key names. Absent keys leave the boxed fields null.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetQuerySubjectList. */
public class StudentQuerySubjectListResponse implements Serializable {

    /**
     * Fixed serialization id for Java serialization compatibility.
     */
    private final static long serialVersionUID = -5091262851008692631L;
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
     * Null if "data" is absent, and empty for an empty array.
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
     * Returns the stored list itself, not a copy.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public class Datum implements Serializable {

        private final static long serialVersionUID = 4309178203503646164L;
        /**
         * Filled from "subject_id", not "id"; a reply that sends "id" leaves this null.
         */
        @SerializedName("subject_id")
        @Expose
        private Integer id;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        /**
         * Holds the numeric value of "fld_teacher_id"; it is an Integer id, not a display name.
         */
        @SerializedName("fld_teacher_id")
        @Expose
        private Integer subjectTeacher;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        /**
         * Returns null when the key was missing, so unbox with care.
         */
        public Integer getSubjectTeacher() {
            return subjectTeacher;
        }

        public void setSubjectTeacher(Integer subjectTeacher) {
            this.subjectTeacher = subjectTeacher;
        }
    }
}

/*
 * Maps the JSON reply that lists CC records. The outer fields take the shared status keys, and the
 * "data" array becomes a list of Datum rows, one per student entry. Every row value is stored as
 * sent, as text, except the numeric student id. The class only carries data: callers read the list
 * through getData() and each row through its getters.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_cc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ManageCCList. */
public class SAMngCertCCListResponse implements Serializable {

    private final static long serialVersionUID = -2128538462250581248L;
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
     * Explicitly null from the start, and it stays null when the "data" key is missing, so check
     * it before iterating.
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
     * One row of the CC list. Gson fills it straight from the row's keys, with no conversion.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -7823488865078854415L;
        /**
         * The capitalised key "Student_ID" lands in fldStudentId. Gson matches keys
         * case-sensitively, so the spelling must match exactly.
         */
        @SerializedName("Student_ID")
        @Expose
        private Integer fldStudentId;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        @SerializedName("fld_father_name")
        @Expose
        private String fldFatherName;
        /**
         * Class and section arrive as display names rather than ids.
         */
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        /**
         * The row status arrives as text, so compare it with equals rather than ==.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The creation time as the server formats it, so parse it before comparing or sorting.
         */
        @SerializedName("created")
        @Expose
        private String created;
        /**
         * Only the file name as sent; building any path or URL from it is left to the caller.
         */
        @SerializedName("file_name")
        @Expose
        private String fileName;

        public Integer getFldStudentId() {
            return fldStudentId;
        }

        public void setFldStudentId(Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getFldFatherName() {
            return fldFatherName;
        }

        public void setFldFatherName(String fldFatherName) {
            this.fldFatherName = fldFatherName;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}

/*
 * Maps the JSON reply that lists TC records. The outer fields take the shared status keys, and the
 * "data" array becomes a list of Datum rows, one per student entry. Each row holds a student id
 * and name, two status texts, a creation time and a file name, all stored exactly as sent. The
 * class adds no logic: callers read the list through getData() and each row through its getters.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_tc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ManageTCList. */
public class SAMngCertTCListResponse implements Serializable {

    private final static long serialVersionUID = 4813959071021174803L;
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
     * Starts null and stays null if the reply lacks "data". A value there that is not an array
     * makes Gson reject the reply.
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
     * One TC row, which Gson fills directly from the row's keys.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -4369744268088614848L;
        /**
         * The key "Student_ID" is read into a field named id, so getId() returns whatever the
         * server sends under Student_ID.
         */
        @SerializedName("Student_ID")
        @Expose
        private Integer id;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        /**
         * status_name and fld_status_name are two distinct keys kept in two fields, and neither is
         * derived from the other.
         */
        @SerializedName("status_name")
        @Expose
        private String statusName;
        @SerializedName("fld_status_name")
        @Expose
        private String fldStatusName;
        /**
         * The creation time as server text, so parse it before comparing.
         */
        @SerializedName("created")
        @Expose
        private String created;
        /**
         * The file name as sent, with no path added.
         */
        @SerializedName("file_name")
        @Expose
        private String fileName;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getFldStatusName() {
            return fldStatusName;
        }

        public void setFldStatusName(String fldStatusName) {
            this.fldStatusName = fldStatusName;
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

/*
 * Holds the reply that lists character certificates, which Gson fills from the JSON keys named in
 * @SerializedName. The outer class has the shared status, message and code fields, and data holds
 * one Datum per certificate entry. Each Datum is a flat set of strings with no parsing, so date or
 * status values arrive exactly as the server sends them. Both levels implement Serializable, so
 * the object can be Java-serialized as a whole.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of CharacterCertificateList. */
public class ParentsCharacterCertificateListResponse implements Serializable {

    private final static long serialVersionUID = -1451575032765387228L;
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
     * Null when the key is absent; unboxing it then throws.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null when the reply omits data; an empty JSON array gives an empty list instead.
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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One certificate entry, all string fields; any key missing from an entry leaves its field
     * null.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 8153079704154669779L;
        @SerializedName("fld_student_name")
        @Expose
        private String fldStudentName;
        /**
         * status_name and fld_status_name are separate JSON keys, each filled on its own; a reply
         * may send either one, both or neither.
         */
        @SerializedName("status_name")
        @Expose
        private String statusName;
        @SerializedName("fld_status_name")
        @Expose
        private String fldStatusName;
        /**
         * Kept as the raw string from the JSON; any date formatting is left to the code that shows
         * it.
         */
        @SerializedName("created")
        @Expose
        private String created;
        /**
         * The file name exactly as the reply gives it, or null when the key is missing.
         */
        @SerializedName("file_name")
        @Expose
        private String fileName;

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

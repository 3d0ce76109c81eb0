/*
 * Holds the decoded topic list for a study package. Gson fills the envelope fields and maps each
 * "data" element to a Datum with an id, topic title, file type and file name. File type and name
 * are plain strings, and nothing here checks that they agree or that the file exists. Fields whose
 * keys are absent stay null.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetTopic_List_Student_Package. */
public class StudentStudyTopicListResponse implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading of previously serialized copies.
     */
    private final static long serialVersionUID = -2870399088600260735L;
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
     * Null if the reply omits "data", while an empty array gives an empty list.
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
     * Returns the same list instance that was stored.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public class Datum implements Serializable {

        private final static long serialVersionUID = 8434500363907346424L;
        /**
         * Read from the plain "id" key, unlike the subject rows, which map their ids from prefixed
         * keys.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("fld_topic_title")
        @Expose
        private String fldTopicTitle;
        /**
         * Raw type text from "file_type"; callers that choose how to open a topic must compare it
         * as a string.
         */
        @SerializedName("file_type")
        @Expose
        private String fileType;
        /**
         * Holds only the name from "file_name"; no path or URL is built here.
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

        public String getFldTopicTitle() {
            return fldTopicTitle;
        }

        public void setFldTopicTitle(String fldTopicTitle) {
            this.fldTopicTitle = fldTopicTitle;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}

/*
 * Holds the JSON reply listing book authors. Gson fills the outer status fields and maps each
 * element of the array under data onto a Datum with id, name, school name, creation date and
 * status. Callers read getData() and take those values from each entry; the date stays as the text
 * the server sent and is not parsed here.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_author;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewManageBookAuthorInSchoolAdmin. */
public class SAManageBAuthorAllResponse implements Serializable {

    private final static long serialVersionUID = -1607870442785147176L;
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
     * Null when the reply has no data key and empty for an empty array; getData returns this same
     * list, not a copy.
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
     * A non-static inner class, so each Datum carries an implicit reference to an enclosing
     * response that Java serialization writes too.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -5998804440507419368L;
        @SerializedName("author_id")
        @Expose
        private Integer authorId;
        @SerializedName("author_name")
        @Expose
        private String authorName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * Kept as a String in whatever format the server sends; a caller needing a date must parse
         * it with a matching pattern.
         */
        @SerializedName("creation_date")
        @Expose
        private String creationDate;
        /**
         * Mapped from status_id although the field is authorStatus; the field can be renamed
         * freely, but the key string has to keep matching the JSON.
         */
        @SerializedName("status_id")
        @Expose
        private Integer authorStatus;

        public Integer getAuthorId() {
            return authorId;
        }

        public void setAuthorId(Integer authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public Integer getAuthorStatus() {
            return authorStatus;
        }

        public void setAuthorStatus(Integer authorStatus) {
            this.authorStatus = authorStatus;
        }

    }
}

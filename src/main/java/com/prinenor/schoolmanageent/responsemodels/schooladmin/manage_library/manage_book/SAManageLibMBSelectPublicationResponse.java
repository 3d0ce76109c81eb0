/*
 * Holds the JSON reply listing publications. Gson fills the outer status fields and turns each
 * element of the array under data into a Datum with an id and a publication name. Callers read
 * getData() and take both values from each entry.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of SelectPublicationInSchoolAdmin. */
public class SAManageLibMBSelectPublicationResponse implements Serializable {

    private final static long serialVersionUID = 7347836998611932876L;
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
     * Null when data is absent and empty for an empty array; the getter returns the stored list
     * itself.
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
     * Declared as an inner class, so each Datum holds an implicit reference to an enclosing
     * response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 5083713605948142662L;
        /**
         * The id is read from publisher_id while the name comes from publication_name; each key
         * has to match the server's JSON exactly or the field stays null.
         */
        @SerializedName("publisher_id")
        @Expose
        private Integer publisherId;
        @SerializedName("publication_name")
        @Expose
        private String publicationName;

        public Integer getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(Integer publisherId) {
            this.publisherId = publisherId;
        }

        public String getPublicationName() {
            return publicationName;
        }

        public void setPublicationName(String publicationName) {
            this.publicationName = publicationName;
        }

    }
}

/*
 * Holds the parsed reply that lists book publishers. Gson fills the top-level status, messages and
 * statusCode, and it turns each element of the "data" array into a Datum that carries the
 * publisher's id, publication and publisher names, email, contact and status. Callers check the
 * top-level outcome, then read the rows through getData(). The getters and setters only return or
 * replace references, so the list and its rows are shared with whoever holds them.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_publishers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewBookPublisherInSchoolAdmin. */
public class SAManageLibPubListResponse implements Serializable {

    /**
     * Changing this fixed value makes Java-serialized replies stored under the old one fail to
     * load with InvalidClassException.
     */
    private final static long serialVersionUID = -432886729302883418L;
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
     * This is a boxed Integer, so a missing key yields null rather than 0, and unboxing it without
     * a check throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Gson reads the element type Datum from this generic declaration. A missing key leaves null,
     * while an empty JSON array gives an empty list.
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
     * Returns the list object held here rather than a copy, so edits made by the caller change
     * this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Datum is a non-static inner class, so creating one with new needs an instance of the
     * enclosing response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 1096918594166176616L;
        @SerializedName("publisher_id")
        @Expose
        private Integer publisherId;
        /**
         * publication_name and publisher_name are separate keys that fill two separate fields.
         * Mixing up the annotation strings would silently swap the two values.
         */
        @SerializedName("publication_name")
        @Expose
        private String publicationName;
        @SerializedName("publisher_name")
        @Expose
        private String publisherName;
        @SerializedName("publisher_email")
        @Expose
        private String publisherEmail;
        /**
         * Typed as String, so a contact that the JSON sends as a number is still accepted and
         * stored as its text.
         */
        @SerializedName("publisher_contact")
        @Expose
        private String publisherContact;
        /**
         * This is a boxed Integer, so a missing publisher_status is null, and unboxing it without
         * a check throws NullPointerException.
         */
        @SerializedName("publisher_status")
        @Expose
        private Integer publisherStatus;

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

        public String getPublisherName() {
            return publisherName;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public String getPublisherEmail() {
            return publisherEmail;
        }

        public void setPublisherEmail(String publisherEmail) {
            this.publisherEmail = publisherEmail;
        }

        public String getPublisherContact() {
            return publisherContact;
        }

        public void setPublisherContact(String publisherContact) {
            this.publisherContact = publisherContact;
        }

        public Integer getPublisherStatus() {
            return publisherStatus;
        }

        public void setPublisherStatus(Integer publisherStatus) {
            this.publisherStatus = publisherStatus;
        }

    }
}

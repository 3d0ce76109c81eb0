/*
 * Holds the JSON reply listing authors to choose from. The outer class keeps the status fields,
 * and Gson turns each element of the array under data into a Datum pairing an author id with a
 * name. A caller reads getData() and takes the id and name from each entry.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of SelectAuthorInSchoolAdmin. */
public class SAManageLibMBSelectAuthorResponse implements Serializable {

    private final static long serialVersionUID = 3220930768472517682L;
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
     * Null if data is missing from the reply; getData and setData hand over the list reference
     * itself, with no copy.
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
     * Inner, not static, so each Datum carries a hidden reference to an enclosing response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 6151887962502384625L;
        /**
         * Null when an entry has no author_id, so check before unboxing to int.
         */
        @SerializedName("author_id")
        @Expose
        private Integer authorId;
        @SerializedName("author_name")
        @Expose
        private String authorName;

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

    }
}

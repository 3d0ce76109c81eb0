/*
 * Holds the JSON reply listing book categories. Gson fills the outer status fields and turns each
 * element of the array under data into a Datum with a category id and name. A caller reads
 * getData() and takes the id and name from each entry.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of SelectBookCategoryInSchoolAdmin. */
public class SAManageLibMBSelectBookCategoryResponse implements Serializable {

    private final static long serialVersionUID = -3510935241653313823L;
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
     * An empty JSON array gives an empty list and a missing key gives null, so callers check both
     * before indexing; the getter returns the stored list, not a copy.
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
     * Being a non-static inner class, Datum holds a hidden reference to an enclosing response that
     * Java serialization also writes.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 8672382293866581042L;
        /**
         * Keys book_category_id and book_category_name must match the server's JSON exactly; a
         * mismatch leaves the field null without an error.
         */
        @SerializedName("book_category_id")
        @Expose
        private Integer bookCategoryId;
        @SerializedName("book_category_name")
        @Expose
        private String bookCategoryName;

        public Integer getBookCategoryId() {
            return bookCategoryId;
        }

        public void setBookCategoryId(Integer bookCategoryId) {
            this.bookCategoryId = bookCategoryId;
        }

        public String getBookCategoryName() {
            return bookCategoryName;
        }

        public void setBookCategoryName(String bookCategoryName) {
            this.bookCategoryName = bookCategoryName;
        }

    }
}

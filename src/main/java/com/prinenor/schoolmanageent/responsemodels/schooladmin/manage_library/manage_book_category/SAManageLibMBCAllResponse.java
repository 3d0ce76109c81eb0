/*
 * Holds the parsed reply that lists book categories. Gson fills the five top-level fields from the
 * JSON keys named in each @SerializedName annotation, and it builds one Datum per element of the
 * "data" array. Callers check status, statusCode and the two message fields to judge the outcome,
 * then walk getData() for the rows. The setters only replace stored references, and nothing is
 * validated or derived here.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewBookCategoryInSchoolAdmin. */
public class SAManageLibMBCAllResponse implements Serializable {

    /**
     * A fixed value keeps Java-serialized replies readable after recompiling. Changing it makes
     * instances written under the old value fail to deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = 7686335713001809444L;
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
     * This is a boxed Integer, so an absent statusCode key leaves null rather than 0, and unboxing
     * it without a check throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Gson takes the element type Datum from this generic declaration. A missing "data" key leaves
     * null rather than an empty list, while an empty JSON array gives an empty list.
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
     * Returns the stored list itself, not a copy, so a caller that edits it changes this response
     * too.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Datum is a non-static inner class, so code can only create one with new through an instance
     * of the enclosing response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 22756609181472492L;
        @SerializedName("book_category_id")
        @Expose
        private Integer bookCategoryId;
        @SerializedName("book_category_name")
        @Expose
        private String bookCategoryName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("creation_date")
        @Expose
        private String creationDate;
        /**
         * The JSON key status_id differs from the field name. Renaming the field is harmless, but
         * editing the annotation string stops the value from being read.
         */
        @SerializedName("status_id")
        @Expose
        private Integer bookCategoryStatus;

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

        public Integer getBookCategoryStatus() {
            return bookCategoryStatus;
        }

        public void setBookCategoryStatus(Integer bookCategoryStatus) {
            this.bookCategoryStatus = bookCategoryStatus;
        }

    }
}

/*
 * Gson target for a reply that lists books as id and name pairs under "data", wrapped in the same
 * status, message and code envelope. Values are kept exactly as parsed, and a key missing from the
 * JSON leaves its field null.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_issue_book;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetBookListInIssueBookInSchoolAdmin. */
public class SAMngIssueBookBookListResponse implements Serializable {

    /**
     * Fixed so serialized copies stay readable while the field layout is unchanged; a new value
     * rejects old copies with InvalidClassException.
     */
    private final static long serialVersionUID = 79025569958846148L;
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
     * Stays null when the reply has no "data" key, so callers must check it before iterating.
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
     * This is an inner class, so creating a row directly needs an enclosing response instance.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 3043034235411568520L;
        /**
         * Boxed so a missing "book_id" reads as null, not 0; a non-numeric id makes the parse
         * throw JsonSyntaxException.
         */
        @SerializedName("book_id")
        @Expose
        private Integer bookId;
        @SerializedName("book_name")
        @Expose
        private String bookName;

        public Integer getBookId() {
            return bookId;
        }

        public void setBookId(Integer bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

    }
}

/*
 * Maps a JSON reply onto plain fields. Gson fills the envelope (status text, success or error
 * message, numeric code) and turns each element of the "data" array into a Datum row. Each row
 * describes one book issue: school, student, registration number, class, section, book, ISBN and
 * three date strings. Nothing is computed here, and every getter returns exactly what parsing or a
 * setter stored. A key absent from the JSON leaves its field null, so read the envelope and
 * null-check getData() before walking the rows.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_issue_book;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewIssueBookInSchoolAdmin. */
public class SAMngIssueBookAllResponse implements Serializable {

    /**
     * Pins the Java serialization identity so a stored reply still reads back while the fields
     * stay compatible; changing the number makes copies written earlier fail with
     * InvalidClassException.
     */
    private final static long serialVersionUID = 4201516914538587464L;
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
     * Boxed Integer rather than int, so a missing or null "statusCode" stays null instead of 0,
     * and unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Has no initializer, so it stays null until Gson finds a "data" key; an empty JSON array
     * gives an empty list instead.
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
     * Returns the stored list itself, so adding or removing rows through it changes this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * This is an inner (non-static) class, so building a row in code needs an enclosing response,
     * as in response.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 2484653011806967305L;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("fld_student_name")
        @Expose
        private String fldStudentName;
        @SerializedName("fld_registration_no")
        @Expose
        private String fldRegistrationNo;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("book_name")
        @Expose
        private String bookName;
        @SerializedName("book_isbn")
        @Expose
        private String bookIsbn;
        /**
         * The date keys stay as the raw strings the server sends, and no format is parsed or
         * checked, so comparing due_date with return_date needs parsing by the caller.
         */
        @SerializedName("issued_date")
        @Expose
        private String issuedDate;
        @SerializedName("due_date")
        @Expose
        private String dueDate;
        /**
         * Like the other dates it is kept as text, and a JSON null or missing key leaves it null.
         */
        @SerializedName("return_date")
        @Expose
        private String returnDate;
        /**
         * Gson reads this as a whole number: a non-numeric value fails the whole parse with
         * JsonSyntaxException, and a missing key leaves null.
         */
        @SerializedName("return_status")
        @Expose
        private Integer returnStatus;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getFldRegistrationNo() {
            return fldRegistrationNo;
        }

        public void setFldRegistrationNo(String fldRegistrationNo) {
            this.fldRegistrationNo = fldRegistrationNo;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookIsbn() {
            return bookIsbn;
        }

        public void setBookIsbn(String bookIsbn) {
            this.bookIsbn = bookIsbn;
        }

        public String getIssuedDate() {
            return issuedDate;
        }

        public void setIssuedDate(String issuedDate) {
            this.issuedDate = issuedDate;
        }

        public String getDueDate() {
            return dueDate;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public Integer getReturnStatus() {
            return returnStatus;
        }

        public void setReturnStatus(Integer returnStatus) {
            this.returnStatus = returnStatus;
        }

        /**
         * Only a getter exists for the student name, so Java code cannot change it after parsing;
         * Gson still fills it by reflection from "fld_student_name".
         */
        public String getFldStudentName() {
            return fldStudentName;
        }

    }
}

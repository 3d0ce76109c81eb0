/*
 * Holds the parsed reply that lists book languages. Gson fills the top-level status, message and
 * statusCode fields, and it turns each element of the "data" array into a Datum row with id, name,
 * school and status. Callers check the top-level fields first, then read the rows from getData().
 * Nothing here validates, sorts or copies data.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewBookLanguageInSchoolAdmin. */
public class SAManageLibBookLanguageListResponse implements Serializable {

    /**
     * A fixed value keeps stored Java-serialized replies loadable after recompiling. Changing it
     * causes InvalidClassException on those copies.
     */
    private final static long serialVersionUID = -2805911603509136826L;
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
     * This is a boxed Integer, so a missing statusCode reads back as null, and unboxing it without
     * a check throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Gson learns the row type Datum from this generic declaration. An absent key leaves null
     * rather than an empty list, so check before iterating.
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
     * Hands out the stored list itself, so any edit the caller makes also changes this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Datum is a non-static inner class, so new instances can only be made with new through an
     * enclosing response object.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -3489685451938541833L;
        @SerializedName("language_id")
        @Expose
        private Integer languageId;
        @SerializedName("language_name")
        @Expose
        private String languageName;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        /**
         * The JSON key status_id maps to languageStatus. Renaming the field is safe for parsing,
         * but changing the annotation string drops the value.
         */
        @SerializedName("status_id")
        @Expose
        private Integer languageStatus;

        public Integer getLanguageId() {
            return languageId;
        }

        public void setLanguageId(Integer languageId) {
            this.languageId = languageId;
        }

        public String getLanguageName() {
            return languageName;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public Integer getLanguageStatus() {
            return languageStatus;
        }

        public void setLanguageStatus(Integer languageStatus) {
            this.languageStatus = languageStatus;
        }

    }
}

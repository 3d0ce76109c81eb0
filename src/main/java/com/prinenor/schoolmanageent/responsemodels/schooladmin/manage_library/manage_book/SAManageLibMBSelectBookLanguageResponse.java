/*
 * Holds the JSON reply listing book languages. Gson fills the outer status fields and maps each
 * element of the array under data onto a Datum holding a language id and name. Callers read
 * getData() and take both values from each entry.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of SelectBookLanguageInSchoolAdmin. */
public class SAManageLibMBSelectBookLanguageResponse implements Serializable {

    private final static long serialVersionUID = -4508264228194451534L;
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
     * Null when the reply omits data; the same list object is returned by getData, so edits
     * through it change this reply.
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
     * Non-static inner class: each instance has an implicit field for its enclosing response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -316580231940714733L;
        /**
         * Integer so a missing language_id reads as null instead of 0; unboxing it then throws
         * NullPointerException.
         */
        @SerializedName("language_id")
        @Expose
        private Integer languageId;
        /**
         * Stays null if language_name is absent or spelled differently in the JSON, since Gson
         * skips keys it does not map.
         */
        @SerializedName("language_name")
        @Expose
        private String languageName;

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

    }
}

/*
 * Maps the JSON reply that lists quotations. The outer fields take the shared status keys, and the
 * "data" array becomes a list of Datum rows, one per quotation. Each row stores its values exactly
 * as sent: dates and contact details as text, and the status as a number. Several row fields have
 * getters but no setters, so only Gson's reflective field writes, or Java deserialization, ever
 * fill them.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_quotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewQuotationInSchoolAdmin. */
public class SAMngAssetsMngQuotationAllResponse implements Serializable {

    private final static long serialVersionUID = -1670024129300158332L;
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
     * This is null, not an empty list, when the reply has no "data" key. A value that is not a
     * JSON array makes Gson reject the whole reply.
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
     * One quotation row. Gson fills every field directly, whether or not the field has a setter.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 6843530631343102183L;
        /**
         * The row key from the server, held as a boxed Integer that stays null if the row lacks
         * "id".
         */
        @SerializedName("id")
        @Expose
        private Integer quotId;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("quot_no")
        @Expose
        private String quotNo;
        /**
         * The contact name, mobile and email arrive under separate keys and are kept as text, with
         * no format checks.
         */
        @SerializedName("quot_contact_person_name")
        @Expose
        private String quotContactPersonName;
        /**
         * This field and the next three (detail, mobile, email) have getters but no setters, so
         * code that builds a Datum by hand cannot set them.
         */
        @SerializedName("quot_subject")
        @Expose
        private String quotSubject;
        @SerializedName("quot_detail")
        @Expose
        private String quotDetail;
        @SerializedName("quot_contact_person_mobile")
        @Expose
        private String quotContactPersonMobile;
        @SerializedName("quot_contact_person_email")
        @Expose
        private String quotContactPersonEmail;
        /**
         * The start and end dates stay as the server's text, and nothing checks that the start
         * comes before the end.
         */
        @SerializedName("quot_start_date")
        @Expose
        private String quotStartDate;
        @SerializedName("quot_end_date")
        @Expose
        private String quotEndDate;
        /**
         * This row-level "status" is an Integer, unlike the outer status, which is a String under
         * the same key name.
         */
        @SerializedName("status")
        @Expose
        private Integer status;

        public Integer getQuotId() {
            return quotId;
        }

        public void setQuotId(Integer quotId) {
            this.quotId = quotId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getQuotNo() {
            return quotNo;
        }

        public void setQuotNo(String quotNo) {
            this.quotNo = quotNo;
        }

        public String getQuotContactPersonName() {
            return quotContactPersonName;
        }

        public void setQuotContactPersonName(String quotContactPersonName) {
            this.quotContactPersonName = quotContactPersonName;
        }

        public String getQuotSubject() {
            return quotSubject;
        }

        public String getQuotDetail() {
            return quotDetail;
        }

        public String getQuotContactPersonMobile() {
            return quotContactPersonMobile;
        }

        public String getQuotContactPersonEmail() {
            return quotContactPersonEmail;
        }

        public String getQuotStartDate() {
            return quotStartDate;
        }

        public void setQuotStartDate(String quotStartDate) {
            this.quotStartDate = quotStartDate;
        }

        public String getQuotEndDate() {
            return quotEndDate;
        }

        public void setQuotEndDate(String quotEndDate) {
            this.quotEndDate = quotEndDate;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

    }
}

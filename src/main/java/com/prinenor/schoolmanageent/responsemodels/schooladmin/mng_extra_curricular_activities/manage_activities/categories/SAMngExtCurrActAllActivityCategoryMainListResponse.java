/*
 * Models the full list of activity categories a school admin manages. Gson parses the envelope
 * fields, then turns each object in the data array into a Datum holding a category's id, school
 * name, category name and status. Rows keep exactly the keys the server sends, and missing ones
 * leave nulls. The list and its rows are plain mutable holders, with no filtering or sorting here.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewActivityCategoryInSchoolAdmin. */
public class SAMngExtCurrActAllActivityCategoryMainListResponse implements Serializable {

    /**
     * Fixed so serialized instances stay compatible; Datum declares its own id.
     */
    private final static long serialVersionUID = 4031111872043669774L;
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
     * Boxed, so an absent code yields null and unboxing it throws a NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null when data is missing or JSON null, and empty for an empty array; both must be handled
     * before looping over it.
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
     * Hands back the stored list itself, so edits through the returned reference change this
     * object too.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One category row; the school name and status fields set it apart from the shorter category
     * row used in the dropdown-style reply.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 391545901667754581L;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("activity_category_name")
        @Expose
        private String activityCategoryName;
        /**
         * Bound to the JSON key status_id although the field is called status, so renaming either
         * one must keep the annotation matching the server.
         */
        @SerializedName("status_id")
        @Expose
        private String status;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getActivityCategoryName() {
            return activityCategoryName;
        }

        public void setActivityCategoryName(String activityCategoryName) {
            this.activityCategoryName = activityCategoryName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}

/*
 * Decodes a JSON reply whose "data" key holds an array of rows, and it turns each row into a
 * Datum. Gson fills the outer status, messages and status code the same way as in the
 * single-result replies, then builds one Datum per array element. Each Datum carries a numeric id
 * and a set of text fields. Callers go through getData and then through each row's getters.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewSportsInSchoolAdmin. */
public class SAMngExtCurrActMngSportAllResponse implements Serializable {

    /**
     * The outer class and Datum each keep their own fixed serialVersionUID, and changing either
     * one breaks the reading of copies serialized earlier.
     */
    private final static long serialVersionUID = -7639044360356166576L;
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
     * This field reads as null when the key is missing, so a null check is needed before it is
     * compared with an int.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * This field stays null when "data" is absent and becomes an empty list for an empty array.
     * Callers should handle both cases before they iterate.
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
     * Datum is a non-static inner class, so Java ties each instance to an instance of the
     * enclosing response. Java serialization of a Datum writes that enclosing response along with
     * it.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 7533430644459656361L;
        /**
         * The id is the only numeric field in a row and is null when the key is missing.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("sport_name")
        @Expose
        private String sportName;
        /**
         * The player counts arrive as Strings, so arithmetic needs a parse first, and that parse
         * fails on empty or non-numeric text.
         */
        @SerializedName("sport_player")
        @Expose
        private String sportPlayer;
        @SerializedName("sport_extra_player")
        @Expose
        private String sportExtraPlayer;
        /**
         * Because the display order is text, a text sort puts "10" before "9", and numeric
         * ordering needs a parse first.
         */
        @SerializedName("display_order")
        @Expose
        private String displayOrder;
        /**
         * The JSON key "status_id" is bound to a field named status. Datum's getStatus therefore
         * returns this per-row value, not the outer reply's status string.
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

        public String getSportName() {
            return sportName;
        }

        public void setSportName(String sportName) {
            this.sportName = sportName;
        }

        public String getSportPlayer() {
            return sportPlayer;
        }

        public void setSportPlayer(String sportPlayer) {
            this.sportPlayer = sportPlayer;
        }

        public String getSportExtraPlayer() {
            return sportExtraPlayer;
        }

        public void setSportExtraPlayer(String sportExtraPlayer) {
            this.sportExtraPlayer = sportExtraPlayer;
        }

        public String getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(String displayOrder) {
            this.displayOrder = displayOrder;
        }

        /**
         * This getter returns the value from "status_id", not the outer reply's "status" key.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}

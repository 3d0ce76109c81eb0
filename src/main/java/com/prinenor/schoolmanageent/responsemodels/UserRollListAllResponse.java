/*
 * Carries the reply that lists user roles, which Gson fills from the JSON keys named in
 * @SerializedName. The top level holds the common status, message and code fields, and data holds
 * one Datum per role. Both classes implement Serializable, so Datum's fields must stay
 * serializable types as well.
 */
package com.prinenor.schoolmanageent.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetUserRollListInSchoolAdmin. */
public class UserRollListAllResponse implements Serializable {

    private final static long serialVersionUID = 3212457948233049840L;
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
     * Null when the reply has no data key; callers need to check before iterating.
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
     * One role entry: a numeric code and a display name.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 8732692667188649968L;
        /**
         * The JSON key differs from the Java name, so the field can be renamed safely, but
         * changing this string breaks the mapping.
         */
        @SerializedName("User_UserRoll")
        @Expose
        private Integer userRollCode;
        /**
         * Null if the key is absent or not a string in the reply.
         */
        @SerializedName("user_roll_name")
        @Expose
        private String userRollName;

        public Integer getUserRollCode() {
            return userRollCode;
        }

        public void setUserRollCode(Integer userRollCode) {
            this.userRollCode = userRollCode;
        }

        public String getUserRollName() {
            return userRollName;
        }

        public void setUserRollName(String userRollName) {
            this.userRollName = userRollName;
        }
    }
}

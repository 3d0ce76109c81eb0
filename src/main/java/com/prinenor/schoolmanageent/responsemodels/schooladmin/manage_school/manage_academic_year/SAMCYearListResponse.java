/*
 * Gson target for a reply made of the status envelope and a "data" array. Each element becomes a
 * Datum that holds only a name string. List order follows the JSON array, and missing keys leave
 * fields null.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_academic_year;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of schoolAdminMSYearListRequest, which no screen sends. */
public class SAMCYearListResponse implements Serializable {

    /**
     * Pins serialization compatibility; changing it breaks reading copies stored under the old
     * value.
     */
    private final static long serialVersionUID = -9149848398838515079L;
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
     * Null by default and replaced only if the reply has a "data" key, so null-check getData()
     * before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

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
     * This is an inner class, so creating one outside parsing needs an enclosing response, as in
     * response.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -169828193092980786L;
        /**
         * Read from the "name" key, and null when that key is missing or null.
         */
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

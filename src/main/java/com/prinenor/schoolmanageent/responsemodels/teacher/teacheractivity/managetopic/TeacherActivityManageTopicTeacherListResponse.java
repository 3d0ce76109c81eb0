/*
 * A Gson model of one server reply: status text, success and error messages, a numeric status
 * code, and a list of staff entries, each an id and a name. Gson fills each field from the JSON
 * key named in its SerializedName, and Expose marks it for Gson instances built to include only
 * exposed fields. The reply and its entries both implement Serializable, each with its own
 * serialVersionUID.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ManageTopicStaffList. */
public class TeacherActivityManageTopicTeacherListResponse implements Serializable {

    private final static long serialVersionUID = -3032430651354916224L;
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
     * Starts as null and stays null when the JSON has no "data" key or it is null, so getData can
     * return null as well as an empty list.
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
     * Datum is a non-static inner class, so each Datum holds its enclosing reply and Java
     * serialization of a Datum writes that reply too.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 2480759717006308956L;
        /**
         * Boxed Integer: null when an entry lacks fld_staff_id, so unboxing the getter's result
         * without a check throws NullPointerException.
         */
        @SerializedName("fld_staff_id")
        @Expose
        private Integer fldStaffId;
        @SerializedName("fld_staff_name")
        @Expose
        private String fldStaffName;

        public Integer getFldStaffId() {
            return fldStaffId;
        }

        public void setFldStaffId(Integer fldStaffId) {
            this.fldStaffId = fldStaffId;
        }

        public String getFldStaffName() {
            return fldStaffName;
        }

        public void setFldStaffName(String fldStaffName) {
            this.fldStaffName = fldStaffName;
        }
    }
}

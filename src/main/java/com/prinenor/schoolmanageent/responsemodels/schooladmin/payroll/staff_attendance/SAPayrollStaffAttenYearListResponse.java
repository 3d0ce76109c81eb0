/*
 * Decodes a JSON reply whose "data" key holds an array of integers alongside the usual status,
 * messages and status code. Gson binds the fields by their @SerializedName keys, and the getters
 * return them unchanged.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of getYearForSchool. */
public class SAPayrollStaffAttenYearListResponse implements Serializable {

    private final static long serialVersionUID = -1756418426822815639L;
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
     * The boxed code reads as null when its key is missing.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Each element must be a JSON integer. A fractional number or non-numeric text makes Gson fail
     * the parse. The list stays null when "data" is absent.
     */
    @SerializedName("data")
    @Expose
    private List<Integer> data = null;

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
     * Elements come back as Integer, so unboxing an element that is a JSON null would throw.
     */
    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}

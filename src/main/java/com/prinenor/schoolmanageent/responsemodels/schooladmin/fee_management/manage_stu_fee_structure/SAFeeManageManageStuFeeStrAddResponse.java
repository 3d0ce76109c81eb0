/*
 * Holds the JSON reply to a fee-structure insert in four status fields that Gson fills by key and
 * callers read through getters. A data key, if sent, is ignored because no field maps to it.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_stu_fee_structure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of InsertFeeStructureSchooladmin. */
public class SAFeeManageManageStuFeeStrAddResponse implements Serializable {

    private final static long serialVersionUID = 5191107682095645048L;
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
     * Boxed and left null when the key is absent, so compare it with equals or check for null
     * before unboxing.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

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
}

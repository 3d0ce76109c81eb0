/*
 * Gson reads the JSON answer to removing a purchase item into this object: status and two messages
 * as text, a numeric statusCode, and data as a string. Each field is matched to its JSON key only
 * by its @SerializedName value, and the accessors read or replace fields without any checks, so
 * the caller judges success from status and statusCode.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of DeletePurchaseItemInSchoolAdmin (the FunctionName the item purchase list sends for a delete). */
public class SAMngAssetsMngItemPurchaseDeleteResponse implements Serializable {

    /**
     * Serialization version; a change makes copies serialized under the current number fail to
     * load.
     */
    private final static long serialVersionUID = -1745616114371811381L;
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
     * The value is null rather than zero when the key is missing, so check for null before
     * unboxing it to int.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

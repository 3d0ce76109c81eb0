/*
 * Gson turns the JSON reply to a sale item listing into this envelope and a list of Datum rows,
 * one per sold item, holding its number, name, who ordered the sale, the sale value, the sale date
 * and a numeric status. Status text, messages and statusCode sit next to the list, and callers
 * loop over getData() and read each row's getters. Every field is bound to a snake_case key by
 * @SerializedName, so those strings are what must match the server.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_sale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewSaleItemInSchoolAdmin. */
public class SAMngAssetsMngItemSaleAllResponse implements Serializable {

    /**
     * This is the envelope's serialization version, separate from the one in Datum; changing it
     * breaks reading back earlier serialized envelopes.
     */
    private final static long serialVersionUID = 1189833894789147041L;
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
     * The list is null when the data key is missing and empty for an empty JSON array, so loops
     * over it need a null guard.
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
     * Datum is one sale row, named from other classes as SAMngAssetsMngItemSaleAllResponse.Datum.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -7385965179027516619L;
        /**
         * Gson fills itemId from the JSON key id, because it follows the annotation rather than
         * the field name.
         */
        @SerializedName("id")
        @Expose
        private Integer itemId;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("item_no")
        @Expose
        private String itemNo;
        @SerializedName("item_name")
        @Expose
        private String itemName;
        @SerializedName("item_sale_order_by")
        @Expose
        private String itemSaleOrderBy;
        /**
         * The sale value is a string, so totals or comparisons need parsing first, and any
         * non-numeric value fails at that point, not during Gson parsing.
         */
        @SerializedName("item_sale_value")
        @Expose
        private String itemSaleValue;
        /**
         * The sale date stays as the raw server string; nothing here parses or checks its format.
         */
        @SerializedName("item_sale_date")
        @Expose
        private String itemSaleDate;
        /**
         * The item status is numeric, so Gson throws JsonSyntaxException on a non-numeric JSON
         * value, and a missing key leaves null, which fails on unboxing.
         */
        @SerializedName("item_status")
        @Expose
        private Integer itemStatus;

        public Integer getItemId() {
            return itemId;
        }

        public void setItemId(Integer itemId) {
            this.itemId = itemId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemSaleOrderBy() {
            return itemSaleOrderBy;
        }

        public void setItemSaleOrderBy(String itemSaleOrderBy) {
            this.itemSaleOrderBy = itemSaleOrderBy;
        }

        public String getItemSaleValue() {
            return itemSaleValue;
        }

        public void setItemSaleValue(String itemSaleValue) {
            this.itemSaleValue = itemSaleValue;
        }

        public String getItemSaleDate() {
            return itemSaleDate;
        }

        public void setItemSaleDate(String itemSaleDate) {
            this.itemSaleDate = itemSaleDate;
        }

        public Integer getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(Integer itemStatus) {
            this.itemStatus = itemStatus;
        }

    }
}

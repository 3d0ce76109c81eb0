/*
 * Gson parses the JSON reply to a purchase item listing into this envelope and a list of Datum
 * rows, one per purchased item, holding its number, name, who ordered it, order and received
 * dates, and a numeric status. The envelope's status, messages and statusCode arrive next to the
 * list, and callers iterate getData() and read each row through its getters. Every field is bound
 * to its key through @SerializedName.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewPurchaseItemInSchoolAdmin. */
public class SAMngAssetsMngItemPurchaseAllResponse implements Serializable {

    /**
     * This is the serialization version of the envelope; Datum has its own. Altering either one
     * breaks reading back earlier serialized copies.
     */
    private final static long serialVersionUID = 6494224390573828728L;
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
     * The list is null when the reply lacks a data key and empty for an empty array, so loops over
     * it need a null guard.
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
     * Datum is one purchase row, named from outside as
     * SAMngAssetsMngItemPurchaseAllResponse.Datum.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -1209334698747674602L;
        /**
         * The JSON key is id while the field is itemId; Gson uses the annotation, so only the key
         * string must match the server.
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
        @SerializedName("item_ordered_by")
        @Expose
        private String itemOrderedBy;
        /**
         * The order date stays as the server's raw string with no parsing, so any format check
         * belongs to the caller.
         */
        @SerializedName("item_order_date")
        @Expose
        private String itemOrderDate;
        /**
         * The received date is likewise an unparsed string, and it is null if the reply omits the
         * key.
         */
        @SerializedName("item_received_date")
        @Expose
        private String itemReceivedDate;
        /**
         * The item status is an Integer, so a non-numeric JSON value makes Gson throw
         * JsonSyntaxException, and a missing key leaves null, which throws on unboxing.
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

        public String getItemOrderedBy() {
            return itemOrderedBy;
        }

        public void setItemOrderedBy(String itemOrderedBy) {
            this.itemOrderedBy = itemOrderedBy;
        }

        public String getItemOrderDate() {
            return itemOrderDate;
        }

        public void setItemOrderDate(String itemOrderDate) {
            this.itemOrderDate = itemOrderDate;
        }

        public String getItemReceivedDate() {
            return itemReceivedDate;
        }

        public void setItemReceivedDate(String itemReceivedDate) {
            this.itemReceivedDate = itemReceivedDate;
        }

        public Integer getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(Integer itemStatus) {
            this.itemStatus = itemStatus;
        }

    }
}

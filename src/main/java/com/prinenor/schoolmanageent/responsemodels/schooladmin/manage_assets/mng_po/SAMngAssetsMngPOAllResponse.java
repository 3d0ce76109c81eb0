/*
 * Maps the JSON reply that lists POs. Gson reads the status keys into the outer fields and turns
 * the "data" array into a list of Datum rows, one per PO. Row values are copied exactly as sent,
 * dates stay as text, and nothing is parsed or checked. Callers fetch the list with getData() and
 * read each row through its getters.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_po;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewPOInSchoolAdmin. */
public class SAMngAssetsMngPOAllResponse implements Serializable {

    private final static long serialVersionUID = -4394306744389800248L;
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
     * Gson builds this list from a JSON array. If "data" is absent or null, the field stays null
     * rather than empty, so check it before iterating.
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
     * One PO row from the "data" array. Gson fills it by the JSON keys, and the accessors add no
     * logic.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 7058175907787368903L;
        /**
         * The JSON key "id" lands in poId. Renaming the field does no harm, but changing the
         * annotation breaks the mapping.
         */
        @SerializedName("id")
        @Expose
        private Integer poId;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("po_no")
        @Expose
        private String poNo;
        @SerializedName("po_name")
        @Expose
        private String poName;
        /**
         * Kept as the text the server sends, so parse it into a date before comparing or sorting.
         */
        @SerializedName("po_due_date")
        @Expose
        private String poDueDate;
        /**
         * A numeric status code, held as a boxed Integer, so it is null when the key is missing.
         */
        @SerializedName("po_status")
        @Expose
        private Integer poStatus;

        public Integer getPoId() {
            return poId;
        }

        public void setPoId(Integer poId) {
            this.poId = poId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getPoNo() {
            return poNo;
        }

        public void setPoNo(String poNo) {
            this.poNo = poNo;
        }

        public String getPoName() {
            return poName;
        }

        public void setPoName(String poName) {
            this.poName = poName;
        }

        public String getPoDueDate() {
            return poDueDate;
        }

        public void setPoDueDate(String poDueDate) {
            this.poDueDate = poDueDate;
        }

        public Integer getPoStatus() {
            return poStatus;
        }

        public void setPoStatus(Integer poStatus) {
            this.poStatus = poStatus;
        }

    }
}

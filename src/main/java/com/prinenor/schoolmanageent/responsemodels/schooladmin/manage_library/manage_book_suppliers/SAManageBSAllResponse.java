/*
 * Holds the parsed reply that lists book suppliers. Gson fills the top-level status, messages and
 * statusCode, and it builds one Datum per element of the "data" array with the supplier's id,
 * name, firm name, GST number, email, contact and status. Callers check the outcome fields, then
 * read the rows from getData(). Each row field has both a getter and a setter except the GST
 * number, which has only a getter, so code can change it only by reflection, as Gson does while
 * parsing.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_suppliers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewManageBookSupplierInSchoolAdmin. */
public class SAManageBSAllResponse implements Serializable {

    /**
     * Changing this fixed value makes stored Java-serialized replies fail to load with
     * InvalidClassException.
     */
    private final static long serialVersionUID = 8260886551268379961L;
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
     * This is a boxed Integer, so a missing statusCode yields null, and unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Gson uses this generic declaration to build Datum rows. An absent key leaves null rather
     * than an empty list, so check before looping.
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

    /**
     * Returns the held list itself, so changes made by the caller are visible through this
     * response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Datum is a non-static inner class, so new rows can only be created with new through an
     * enclosing response instance.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 9212816774938429997L;
        @SerializedName("supplier_id")
        @Expose
        private Integer supplierId;
        @SerializedName("supplier_name")
        @Expose
        private String supplierName;
        @SerializedName("supplier_firm_name")
        @Expose
        private String supplierFirmName;
        /**
         * This field has no setter, so after parsing it keeps whatever Gson read from
         * supplier_gst_no, or null if the key was absent.
         */
        @SerializedName("supplier_gst_no")
        @Expose
        private String supplierGstNo;
        @SerializedName("supplier_email")
        @Expose
        private String supplierEmail;
        /**
         * Stored as String, so a contact sent as a JSON number is accepted and kept as its text.
         */
        @SerializedName("supplier_contact")
        @Expose
        private String supplierContact;
        /**
         * This is a boxed Integer, so a missing supplier_status stays null, and unboxing it
         * without a check throws NullPointerException.
         */
        @SerializedName("supplier_status")
        @Expose
        private Integer supplierStatus;

        public Integer getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(Integer supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSupplierFirmName() {
            return supplierFirmName;
        }

        public void setSupplierFirmName(String supplierFirmName) {
            this.supplierFirmName = supplierFirmName;
        }

        public String getSupplierEmail() {
            return supplierEmail;
        }

        public void setSupplierEmail(String supplierEmail) {
            this.supplierEmail = supplierEmail;
        }

        public String getSupplierContact() {
            return supplierContact;
        }

        public void setSupplierContact(String supplierContact) {
            this.supplierContact = supplierContact;
        }

        public Integer getSupplierStatus() {
            return supplierStatus;
        }

        public void setSupplierStatus(Integer supplierStatus) {
            this.supplierStatus = supplierStatus;
        }

        /**
         * The only accessor for the GST number. It returns the value exactly as parsed, with no
         * formatting or check.
         */
        public String getSupplierGstNo() {
            return supplierGstNo;
        }

    }
}

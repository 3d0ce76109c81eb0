/*
 * Describes the JSON reply for one fee structure as Java objects that Gson fills by their
 * SerializedName keys. The top level holds status, message and status code strings plus a Data
 * object. Data holds school, session and class ids, a fee id and a list of Sturecture rows, each
 * with a description, an amount and an id. Nothing here checks or computes values: each getter
 * returns what the parser set, or null when the key was absent.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SAFeeManageManageStuFeeStrViewSingleFeeResponse implements Serializable {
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
     * The status code is kept as a String, so any check against it has to compare text such as
     * "200", not an int.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * A fixed serialVersionUID lets Java deserialization read earlier serialized instances while
     * the fields stay compatible; changing it makes those instances unreadable.
     */
    private final static long serialVersionUID = 3008257765905671351L;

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

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so each instance holds a hidden reference to its enclosing
     * response, and serializing a Data also writes that response.
     */
    public class Data implements Serializable {

        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        @SerializedName("fld_session_id")
        @Expose
        private Integer fldSessionId;
        /**
         * The fee id is a String while the school, session and class ids are Integer, so code that
         * compares or joins them has to convert one side.
         */
        @SerializedName("Fee_id")
        @Expose
        private String feeId;
        @SerializedName("fld_class_id")
        @Expose
        private Integer fldClassId;
        /**
         * This stays null, not an empty list, when the reply has no Sturecture key, so callers
         * need a null check before iterating.
         */
        @SerializedName("Sturecture")
        @Expose
        private List<Sturecture> sturecture = null;
        private final static long serialVersionUID = 3395984731381480187L;

        public String getFeeId() {
            return feeId;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public Integer getFldClassId() {
            return fldClassId;
        }

        public void setFldClassId(Integer fldClassId) {
            this.fldClassId = fldClassId;
        }

        public Integer getFldSchoolId() {
            return fldSchoolId;
        }

        public void setFldSchoolId(Integer fldSchoolId) {
            this.fldSchoolId = fldSchoolId;
        }

        public Integer getFldSessionId() {
            return fldSessionId;
        }

        public void setFldSessionId(Integer fldSessionId) {
            this.fldSessionId = fldSessionId;
        }

        public List<Sturecture> getSturecture() {
            return sturecture;
        }

        public void setSturecture(List<Sturecture> sturecture) {
            this.sturecture = sturecture;
        }

        public class Sturecture implements Serializable {
            @SerializedName("fee_description")
            @Expose
            private String feeDescription;
            /**
             * This is a boxed Integer, so a missing or null fee_amount leaves it null, and
             * unboxing it into an int would throw a NullPointerException.
             */
            @SerializedName("fee_amount")
            @Expose
            private Integer feeAmount;
            @SerializedName("id")
            @Expose
            private Integer id;
            private final static long serialVersionUID = 3896872004441632498L;

            public String getFeeDescription() {
                return feeDescription;
            }

            public void setFeeDescription(String feeDescription) {
                this.feeDescription = feeDescription;
            }

            public Integer getFeeAmount() {
                return feeAmount;
            }

            public void setFeeAmount(Integer feeAmount) {
                this.feeAmount = feeAmount;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

        }
    }

}

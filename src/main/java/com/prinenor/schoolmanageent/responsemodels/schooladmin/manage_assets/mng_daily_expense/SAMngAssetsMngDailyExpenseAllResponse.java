/*
 * Gson turns the JSON reply to an expense listing into this envelope and a list of Datum rows, one
 * per expense, each with an id, school name, expense name, amount and creation date. The
 * envelope's status, messages and statusCode come next to the list, and callers walk getData() to
 * read each row. Every row field is bound to its JSON key by @SerializedName, so only those key
 * strings have to match the server.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_daily_expense;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewExpensesInSchoolAdmin. */
public class SAMngAssetsMngDailyExpenseAllResponse implements Serializable {

    /**
     * This is the envelope's own serialization version, separate from the one in Datum; changing
     * it stops older serialized envelopes from reading back.
     */
    private final static long serialVersionUID = -4450266145293942651L;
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
     * The list is null if the reply has no data key, and empty for an empty JSON array.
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
     * Datum is one expense row, reached from outside as
     * SAMngAssetsMngDailyExpenseAllResponse.Datum.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 8999106438289874321L;
        /**
         * Gson fills expenseId from the JSON key id, not from a key named after the field.
         */
        @SerializedName("id")
        @Expose
        private Integer expenseId;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("expense_name")
        @Expose
        private String expenseName;
        /**
         * The amount is kept as a string, so summing or comparing amounts means parsing it first,
         * and a non-numeric value would then fail at that step, not during Gson parsing.
         */
        @SerializedName("expense_amount")
        @Expose
        private String expenseAmount;
        /**
         * The creation date is the raw server string; this class does no date parsing.
         */
        @SerializedName("create_date")
        @Expose
        private String createDate;

        public Integer getExpenseId() {
            return expenseId;
        }

        public void setExpenseId(Integer expenseId) {
            this.expenseId = expenseId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getExpenseName() {
            return expenseName;
        }

        public void setExpenseName(String expenseName) {
            this.expenseName = expenseName;
        }

        public String getExpenseAmount() {
            return expenseAmount;
        }

        public void setExpenseAmount(String expenseAmount) {
            this.expenseAmount = expenseAmount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

    }
}

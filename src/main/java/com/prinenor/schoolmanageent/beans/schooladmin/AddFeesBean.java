package com.prinenor.schoolmanageent.beans.schooladmin;

/**
 * One editable fee structure row: description, fee amount and the stored row id ("" for a new row).
 */
public class AddFeesBean {

    private String description;
    private String feeAmount;
    private String id;

    public AddFeesBean(String description, String feeAmount, String id) {
        this.description = description;
        this.feeAmount = feeAmount;
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }
}

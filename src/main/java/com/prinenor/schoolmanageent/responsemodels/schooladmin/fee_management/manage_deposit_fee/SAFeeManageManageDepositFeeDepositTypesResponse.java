/*
 * Holds the deposit payment types that a fee-management response lists, one per JSON key, as plain
 * strings. Gson fills each field through its @SerializedName key, and a key missing from the JSON
 * leaves that field null.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SAFeeManageManageDepositFeeDepositTypesResponse implements Serializable {

    @SerializedName("cash")
    @Expose
    private String cash;
    @SerializedName("chaque")
    @Expose
    private String chaque;
    @SerializedName("dd")
    @Expose
    private String dd;
    /**
     * The JSON key is the capitalized "Other". Gson matches keys case-sensitively, so a lowercase
     * "other" in the payload would leave this field null.
     */
    @SerializedName("Other")
    @Expose
    private String other;
    /**
     * The field is static, so Gson's default exclusion keeps it out of the JSON; it serves only
     * Java serialization.
     */
    private final static long serialVersionUID = 5765063091812938L;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getChaque() {
        return chaque;
    }

    public void setChaque(String chaque) {
        this.chaque = chaque;
    }

    public String getDd() {
        return dd;
    }

    public void setDd(String dd) {
        this.dd = dd;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

}

/*
 * Mutable holder that pairs a deposit key string with a value string. The constructor sets both,
 * and the setters can change them later, with no checks on either.
 */
package com.prinenor.schoolmanageent.beans.schooladmin;

public class DepositTypesBean {

    private String depositKey,depositValue;

    public DepositTypesBean(String depositKey, String depositValue) {
        this.depositKey = depositKey;
        this.depositValue = depositValue;
    }

    public String getDepositKey() {
        return depositKey;
    }

    public void setDepositKey(String depositKey) {
        this.depositKey = depositKey;
    }

    public String getDepositValue() {
        return depositValue;
    }

    public void setDepositValue(String depositValue) {
        this.depositValue = depositValue;
    }
}

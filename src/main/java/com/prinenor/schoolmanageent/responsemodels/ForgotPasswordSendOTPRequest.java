/*
 * Gson model pairing a Boolean error flag with a nested Data object that carries a status string
 * plus login id, mobile number and OTP text. Gson fills each field from the JSON key named in its
 * @SerializedName, so Java field names can change freely while the annotation strings must match
 * the server's keys exactly. Keys absent from the JSON leave the matching field null.
 */
package com.prinenor.schoolmanageent.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPasswordSendOTPRequest implements Serializable
{

    private final static long serialVersionUID = -1187795427553848335L;
    /**
     * Boxed Boolean, so a missing key yields null; unboxing it directly in a condition would throw
     * NullPointerException.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Data instance holds an implicit reference to its enclosing
     * object.
     */
    public class Data implements Serializable
    {

        private final static long serialVersionUID = -7972892352755238138L;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("User_MobileNo")
        @Expose
        private String userMobileNo;
        @SerializedName("User_LoginId")
        @Expose
        private String userLoginId;
        @SerializedName("User_OTP")
        @Expose
        private String userOTP;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserMobileNo() {
            return userMobileNo;
        }

        public void setUserMobileNo(String userMobileNo) {
            this.userMobileNo = userMobileNo;
        }

        public String getUserLoginId() {
            return userLoginId;
        }

        public void setUserLoginId(String userLoginId) {
            this.userLoginId = userLoginId;
        }

        public String getUserOTP() {
            return userOTP;
        }

        public void setUserOTP(String userOTP) {
            this.userOTP = userOTP;
        }

    }
}

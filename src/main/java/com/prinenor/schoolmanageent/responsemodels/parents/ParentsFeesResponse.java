/*
 * Gson target for a fees reply whose "data" is a single object rather than an array. Data groups
 * two lists: fee heads with a description and an integer amount, and transport charges per vehicle
 * route. It also holds the deposited, waiver and concession totals as strings. Callers reach the
 * nested lists through getData() and then getFeeFetails() or getTransportFee(), and must
 * null-check each level, because a missing key leaves its field null.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentsFeesResponse {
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
     * Maps a JSON object; if "data" arrives as an array, Gson throws because the declared type
     * expects an object.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * Matched literally as "Fee_Fetails"; Gson's key matching is case-sensitive, so
         * "fee_fetails" would be ignored and leave this null.
         */
        @SerializedName("Fee_Fetails")
        @Expose
        private List<FeeFetail> feeFetails = null;
        @SerializedName("Transport_Fee")
        @Expose
        private List<TransportFee> transportFee = null;
        /**
         * These totals are Strings, so Gson accepts either a JSON string or a number and keeps the
         * text. Doing arithmetic with the integer fee amounts needs parsing first: "1500" must
         * become 1500 before it can be compared with amounts of 1000 and 500 that sum to 1500.
         */
        @SerializedName("Deposited_Fee")
        @Expose
        private String depositedFee;
        @SerializedName("Waiver_Fee")
        @Expose
        private String waiverFee;
        @SerializedName("Concession_Fee")
        @Expose
        private String concessionFee;

        public List<FeeFetail> getFeeFetails() {
            return feeFetails;
        }

        public void setFeeFetails(List<FeeFetail> feeFetails) {
            this.feeFetails = feeFetails;
        }

        public List<TransportFee> getTransportFee() {
            return transportFee;
        }

        public void setTransportFee(List<TransportFee> transportFee) {
            this.transportFee = transportFee;
        }

        public String getDepositedFee() {
            return depositedFee;
        }

        public void setDepositedFee(String depositedFee) {
            this.depositedFee = depositedFee;
        }

        public String getWaiverFee() {
            return waiverFee;
        }

        public void setWaiverFee(String waiverFee) {
            this.waiverFee = waiverFee;
        }

        public String getConcessionFee() {
            return concessionFee;
        }

        public void setConcessionFee(String concessionFee) {
            this.concessionFee = concessionFee;
        }

        /**
         * One fee head; a list of these is only as long as the JSON array, so an empty array means
         * no fee heads rather than an error.
         */
        public class FeeFetail {

            @SerializedName("fee_desc")
            @Expose
            private String feeDesc;
            /**
             * Boxed Integer, so a missing amount is null. Summing amounts 1000, null, 500 by
             * unboxing each one throws at the second element, so a total needs a null check or a
             * default.
             */
            @SerializedName("fee_amount")
            @Expose
            private Integer feeAmount;

            public String getFeeDesc() {
                return feeDesc;
            }

            public void setFeeDesc(String feeDesc) {
                this.feeDesc = feeDesc;
            }

            public Integer getFeeAmount() {
                return feeAmount;
            }

            public void setFeeAmount(Integer feeAmount) {
                this.feeAmount = feeAmount;
            }

        }

        public class TransportFee {

            @SerializedName("vehicle_route_name")
            @Expose
            private String vehicleRouteName;
            /**
             * Route fee and tax are text here, whereas ParentsViewChildFeesResponse reads
             * route_fee as Integer. The class used for parsing therefore decides whether a
             * non-numeric route fee is accepted.
             */
            @SerializedName("route_fee")
            @Expose
            private String routeFee;
            @SerializedName("fee_tax")
            @Expose
            private String feeTax;

            public String getRouteFee() {
                return routeFee;
            }

            public void setRouteFee(String routeFee) {
                this.routeFee = routeFee;
            }

            public String getVehicleRouteName() {
                return vehicleRouteName;
            }

            public void setVehicleRouteName(String vehicleRouteName) {
                this.vehicleRouteName = vehicleRouteName;
            }

            public String getFeeTax() {
                return feeTax;
            }

            public void setFeeTax(String feeTax) {
                this.feeTax = feeTax;
            }

        }


    }
}

/*
 * Gson target for a child-fees reply that mirrors ParentsFeesResponse field for field: the status
 * envelope, a "data" object with fee-detail and transport-fee lists, and string totals. The one
 * difference is that the transport route fee is read as an Integer. The nested types are separate
 * classes from those in ParentsFeesResponse, so a list from one response cannot be used where the
 * other's element type is expected without copying.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentsViewChildFeesResponse {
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
     * A single object, not a list; a JSON array under "data" makes Gson throw, and a missing key
     * leaves this null.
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

    /**
     * Groups the two fee lists and the three totals; each list field starts null and stays null
     * when its key is absent.
     */
    public class Data {
        @SerializedName("Fee_Fetails")
        @Expose
        private List<FeeFetail> feeFetails = null;
        @SerializedName("Transport_Fee")
        @Expose
        private List<TransportFee> transportFee = null;
        /**
         * Kept as text even when the server sends a number, for example 2500 is stored as "2500";
         * parse it before adding it to Integer fee amounts.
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

        public class FeeFetail {
            @SerializedName("fee_desc")
            @Expose
            private String feeDesc;
            /**
             * Boxed; a missing "fee_amount" gives null, which throws NullPointerException if a
             * summing loop unboxes it.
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

        /**
         * One route charge: the route name, an integer fee and the tax as text.
         */
        public class TransportFee {
            @SerializedName("vehicle_route_name")
            @Expose
            private String vehicleRouteName;
            /**
             * Integer here: a JSON number like 1200 or a numeric string "1200" both parse.
             * Fractional or non-numeric text throws JsonSyntaxException and fails the whole
             * response.
             */
            @SerializedName("route_fee")
            @Expose
            private Integer routeFee;
            @SerializedName("fee_tax")
            @Expose
            private String feeTax;

            /**
             * Returns null, not 0, when the route fee was absent.
             */
            public Integer getRouteFee() {
                return routeFee;
            }

            public void setRouteFee(Integer routeFee) {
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

/*
 * Holds one payroll pay-scale summary response that Gson decodes. The top level is an envelope of
 * status text, success and error messages, a status code and a nested Data object, and Data in
 * turn nests an EmpDetails object. Each field is bound to a JSON key through @SerializedName, so
 * Java field names may differ from the keys, but the annotation strings must match the server's
 * keys exactly. The three classes share no state beyond nesting: a reader goes from the envelope
 * to getData() and then to getEmpDetails(), and any step can yield null when its key is absent.
 * Every class implements Serializable, and each has its own version id.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SAPayRollStaffPayScaleSummaryResponse implements Serializable {

    /**
     * Fixes the Java serialization version. Changing it makes instances written under the old
     * value fail to read back with InvalidClassException.
     */
    private final static long serialVersionUID = 572043475373505317L;

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("successMessage")
    private String successMessage;
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;
    /**
     * Declared as a String, so a numeric code in the JSON is read as its text: a JSON 200 arrives
     * as "200". Compare it against strings, not ints.
     */
    @Expose
    @SerializedName("statusCode")
    private String statusCode;
    /**
     * Null when the JSON has no "data" key or has an explicit null, so check it before chaining
     * getData().getEmpDetails().
     */
    @Expose
    @SerializedName("data")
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

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the held Data reference itself, so calling setters on the result changes this
     * response.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * A non-static inner class: creating an instance with new needs an enclosing response
     * (outer.new Data()). Java serialization also writes that enclosing reference along with the
     * fields.
     */
    public class Data implements Serializable {


        /**
         * A separate version id from the outer class. Each nested Serializable type is versioned
         * on its own.
         */
        private final static long serialVersionUID = -7587191229336447601L;
        /**
         * The day counts are boxed Integers, so a missing key leaves null, and unboxing that null
         * into an int throws NullPointerException.
         */
        @Expose
        @SerializedName("totaldays")
        private Integer totaldays;
        @Expose
        @SerializedName("workingdays")
        private Integer workingdays;
        /**
         * Present and leave days are held as text, unlike the Integer day counts beside them. Any
         * arithmetic on them needs Integer.parseInt first, which throws NumberFormatException on
         * non-numeric text.
         */
        @Expose
        @SerializedName("presentdays")
        private String presentdays;
        @Expose
        @SerializedName("leavedays")
        private String leavedays;
        /**
         * Stored exactly as received. Nothing in this class derives it from the day counts or from
         * the EmpDetails salary figures.
         */
        @Expose
        @SerializedName("paidsalary")
        private Integer paidsalary;
        @Expose
        @SerializedName("paySlip")
        private String paySlip;
        /**
         * The JSON key is capitalized as "EmpDetails" while the field is camel-case. The
         * annotation must keep the server's exact casing because Gson matches keys
         * case-sensitively.
         */
        @Expose
        @SerializedName("EmpDetails")
        private EmpDetails empDetails;

        public String getPaySlip() {
            return paySlip;
        }

        public void setPaySlip(String paySlip) {
            this.paySlip = paySlip;
        }

        public Integer getTotaldays() {
            return totaldays;
        }

        public void setTotaldays(Integer totaldays) {
            this.totaldays = totaldays;
        }

        public Integer getWorkingdays() {
            return workingdays;
        }

        public void setWorkingdays(Integer workingdays) {
            this.workingdays = workingdays;
        }

        public String getPresentdays() {
            return presentdays;
        }

        public void setPresentdays(String presentdays) {
            this.presentdays = presentdays;
        }

        public String getLeavedays() {
            return leavedays;
        }

        public void setLeavedays(String leavedays) {
            this.leavedays = leavedays;
        }

        public Integer getPaidsalary() {
            return paidsalary;
        }

        public void setPaidsalary(Integer paidsalary) {
            this.paidsalary = paidsalary;
        }

        public EmpDetails getEmpDetails() {
            return empDetails;
        }

        public void setEmpDetails(EmpDetails empDetails) {
            this.empDetails = empDetails;
        }


        /**
         * Also a non-static inner class, nested two levels deep. Building one directly needs a
         * Data instance (data.new EmpDetails()), which in turn needs an outer response.
         */
        public class EmpDetails implements Serializable {


            private final static long serialVersionUID = -3123545904191119526L;
            /**
             * The added-on value is kept as an unparsed string, so any date handling and its
             * format are left to callers.
             */
            @Expose
            @SerializedName("fld_addedOn")
            private String fldAddedOn;
            @Expose
            @SerializedName("fld_staff_code")
            private String fldStaffCode;
            @Expose
            @SerializedName("fld_staff_name")
            private String fldStaffName;
            @Expose
            @SerializedName("department_name")
            private String departmentName;
            @Expose
            @SerializedName("staff_type_name")
            private String staffTypeName;
            /**
             * Salary components are boxed Integers holding whole units only. A fractional JSON
             * value such as 1500.5 cannot be read into them, and it makes Gson fail the whole
             * parse.
             */
            @Expose
            @SerializedName("Sal_Basic")
            private Integer salBasic;
            @Expose
            @SerializedName("Sal_HRA")
            private Integer salHRA;
            @Expose
            @SerializedName("Sal_Dear_Allowance")
            private Integer salDearAllowance;
            @Expose
            @SerializedName("Sal_Trans_Allowances")
            private Integer salTransAllowances;
            @Expose
            @SerializedName("Sal_Medi_Allowances")
            private Integer salMediAllowances;
            @Expose
            @SerializedName("Sal_Phone_Allowances")
            private Integer salPhoneAllowances;
            @Expose
            @SerializedName("Sal_Other_Allowances")
            private Integer salOtherAllowances;
            @Expose
            @SerializedName("Sal_Ex_Gratia")
            private Integer salExGratia;
            @Expose
            @SerializedName("Sal_Daily_Allowance")
            private Integer salDailyAllowance;
            /**
             * The total is stored as sent and never recomputed here, so changing a component
             * through its setter leaves it unchanged. For example, raising salBasic by 1000 does
             * not raise salTotal.
             */
            @Expose
            @SerializedName("Sal_Total")
            private Integer salTotal;
            /**
             * School identity and contact fields sit inside the employee block rather than at the
             * Data level, so they are reached through getData().getEmpDetails().
             */
            @Expose
            @SerializedName("school_name")
            private String schoolName;
            @Expose
            @SerializedName("school_gst")
            private String schoolGst;
            @Expose
            @SerializedName("school_primary_email")
            private String schoolPrimaryEmail;
            @Expose
            @SerializedName("school_primary_contact")
            private String schoolPrimaryContact;

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getSchoolGst() {
                return schoolGst;
            }

            public void setSchoolGst(String schoolGst) {
                this.schoolGst = schoolGst;
            }

            public String getSchoolPrimaryEmail() {
                return schoolPrimaryEmail;
            }

            public void setSchoolPrimaryEmail(String schoolPrimaryEmail) {
                this.schoolPrimaryEmail = schoolPrimaryEmail;
            }

            public String getSchoolPrimaryContact() {
                return schoolPrimaryContact;
            }

            public void setSchoolPrimaryContact(String schoolPrimaryContact) {
                this.schoolPrimaryContact = schoolPrimaryContact;
            }

            public String getFldStaffName() {
                return fldStaffName;
            }

            public void setFldStaffName(String fldStaffName) {
                this.fldStaffName = fldStaffName;
            }

            public String getFldStaffCode() {
                return fldStaffCode;
            }

            public void setFldStaffCode(String fldStaffCode) {
                this.fldStaffCode = fldStaffCode;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getStaffTypeName() {
                return staffTypeName;
            }

            public void setStaffTypeName(String staffTypeName) {
                this.staffTypeName = staffTypeName;
            }

            public String getFldAddedOn() {
                return fldAddedOn;
            }

            public void setFldAddedOn(String fldAddedOn) {
                this.fldAddedOn = fldAddedOn;
            }

            public Integer getSalBasic() {
                return salBasic;
            }

            public void setSalBasic(Integer salBasic) {
                this.salBasic = salBasic;
            }

            public Integer getSalHRA() {
                return salHRA;
            }

            public void setSalHRA(Integer salHRA) {
                this.salHRA = salHRA;
            }

            public Integer getSalDearAllowance() {
                return salDearAllowance;
            }

            public void setSalDearAllowance(Integer salDearAllowance) {
                this.salDearAllowance = salDearAllowance;
            }

            public Integer getSalTransAllowances() {
                return salTransAllowances;
            }

            public void setSalTransAllowances(Integer salTransAllowances) {
                this.salTransAllowances = salTransAllowances;
            }

            public Integer getSalMediAllowances() {
                return salMediAllowances;
            }

            public void setSalMediAllowances(Integer salMediAllowances) {
                this.salMediAllowances = salMediAllowances;
            }

            public Integer getSalPhoneAllowances() {
                return salPhoneAllowances;
            }

            public void setSalPhoneAllowances(Integer salPhoneAllowances) {
                this.salPhoneAllowances = salPhoneAllowances;
            }

            public Integer getSalOtherAllowances() {
                return salOtherAllowances;
            }

            public void setSalOtherAllowances(Integer salOtherAllowances) {
                this.salOtherAllowances = salOtherAllowances;
            }

            public Integer getSalExGratia() {
                return salExGratia;
            }

            public void setSalExGratia(Integer salExGratia) {
                this.salExGratia = salExGratia;
            }

            public Integer getSalDailyAllowance() {
                return salDailyAllowance;
            }

            public void setSalDailyAllowance(Integer salDailyAllowance) {
                this.salDailyAllowance = salDailyAllowance;
            }

            /**
             * Returns the stored total, which is null when the key was absent.
             */
            public Integer getSalTotal() {
                return salTotal;
            }

            /**
             * Overwrites only the total; none of the component fields are adjusted to match it.
             */
            public void setSalTotal(Integer salTotal) {
                this.salTotal = salTotal;
            }

        }
    }

}

/*
 * Models a leave-record list response that Gson decodes: an envelope of status, success and error
 * messages, a numeric status code and a list of Datum records. Each Datum maps one leave entry
 * with its ids, date strings, reason text, approval fields and two button-state strings, each
 * bound to a JSON key through @SerializedName. The classes only nest and no method computes
 * anything, so every value is exactly what the JSON supplied or what a setter last stored. Both
 * types implement Serializable with separate version ids.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentLeaveDetailsResponse implements Serializable {

    /**
     * Fixes the serialization version. A changed value makes previously serialized instances
     * unreadable.
     */
    private final static long serialVersionUID = -2492160817681307907L;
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
     * An Integer here, unlike the String status code in the payroll summary response. Gson reads a
     * JSON 200 or "200" into it, but a non-numeric value fails the parse, and a missing key leaves
     * null.
     */
    @Expose
    @SerializedName("statusCode")
    private Integer statusCode;
    /**
     * Starts as null, so an absent "data" key yields null rather than an empty list. Check before
     * iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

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
     * Returns the same list reference held here, not a copy.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so instances built with new need an enclosing response, and Java
     * serialization carries that reference along.
     */
    public class Datum implements Serializable {


        private final static long serialVersionUID = 2519574832972366353L;
        /**
         * The approving or rejecting party is held as an Integer id, while the approved remark and
         * rejected reason are separate strings. Which of them are filled depends on the JSON, not
         * on this class.
         */
        @Expose
        @SerializedName("Emp_Leave_ApproveReject_By")
        private Integer empLeaveApproveRejectBy;
        @Expose
        @SerializedName("Leave_Approved_Remark")
        private String leaveApprovedRemark;
        @Expose
        @SerializedName("Leave_Rejected_Reason")
        private String leaveRejectedReason;
        @Expose
        @SerializedName("Emp_Leave_ID")
        private Integer empLeaveID;
        @Expose
        @SerializedName("Employee_ID")
        private Integer employeeID;
        /**
         * Two leave type ids arrive as independent keys; nothing here relates them to each other
         * or to Leave_Type_Name.
         */
        @Expose
        @SerializedName("Leave_Type_ID_1")
        private Integer leaveTypeID1;
        @Expose
        @SerializedName("Leave_Type_ID_2")
        private Integer leaveTypeID2;
        /**
         * Start, end and creation dates are unparsed strings. Comparing or sorting them by date
         * needs parsing in the server's format first.
         */
        @Expose
        @SerializedName("Leave_StartDate")
        private String leaveStartDate;
        @Expose
        @SerializedName("Leave_EndDate")
        private String leaveEndDate;
        @Expose
        @SerializedName("CreationDate")
        private String creationDate;
        @Expose
        @SerializedName("Leave_Type_Name")
        private String leaveTypeName;
        @Expose
        @SerializedName("Leave_Reason")
        private String leaveReason;
        @Expose
        @SerializedName("Leave_Name")
        private String leaveName;
        /**
         * Status codes are raw Integers with no mapping in this class; any meaning given to a
         * value lives in the caller.
         */
        @Expose
        @SerializedName("Emp_Leave_Status")
        private Integer empLeaveStatus;
        @Expose
        @SerializedName("Emp_Leave_Detail_ID")
        private Integer empLeaveDetailID;
        /**
         * The used and back-date-used values are boxed Integers too. A missing key leaves null,
         * and unboxing that null to an int throws NullPointerException.
         */
        @Expose
        @SerializedName("Emp_Leave_Used_Status")
        private Integer empLeaveUsedStatus;
        @Expose
        @SerializedName("Emp_Leave_BackDate_Used_Status")
        private Integer empLeaveBackDateUsedStatus;
        @Expose
        @SerializedName("Leave_Subject")
        private String leaveSubject;
        @Expose
        @SerializedName("fld_school_id")
        private Integer fldSchoolId;
        @Expose
        @SerializedName("fld_updatedOn")
        private String fldUpdatedOn;
        /**
         * The key is spelled "ButtonCancle" exactly, and the field and accessors keep the same
         * spelling. Changing the annotation string to any other spelling would stop it matching
         * the JSON key.
         */
        @Expose
        @SerializedName("ButtonCancle")
        private String buttonCancle;
        /**
         * The button state is a string, not a boolean, so checks against it must compare text.
         */
        @Expose
        @SerializedName("Button_Leave_Status")
        private String buttonLeaveStatus;

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public String getLeaveName() {
            return leaveName;
        }

        public void setLeaveName(String leaveName) {
            this.leaveName = leaveName;
        }

        public String getLeaveSubject() {
            return leaveSubject;
        }

        public void setLeaveSubject(String leaveSubject) {
            this.leaveSubject = leaveSubject;
        }

        public String getLeaveReason() {
            return leaveReason;
        }

        public void setLeaveReason(String leaveReason) {
            this.leaveReason = leaveReason;
        }

        public Integer getEmpLeaveBackDateUsedStatus() {
            return empLeaveBackDateUsedStatus;
        }

        public void setEmpLeaveBackDateUsedStatus(Integer empLeaveBackDateUsedStatus) {
            this.empLeaveBackDateUsedStatus = empLeaveBackDateUsedStatus;
        }

        public Integer getEmpLeaveDetailID() {
            return empLeaveDetailID;
        }

        public void setEmpLeaveDetailID(Integer empLeaveDetailID) {
            this.empLeaveDetailID = empLeaveDetailID;
        }

        public Integer getEmpLeaveID() {
            return empLeaveID;
        }

        public void setEmpLeaveID(Integer empLeaveID) {
            this.empLeaveID = empLeaveID;
        }

        public Integer getFldSchoolId() {
            return fldSchoolId;
        }

        public void setFldSchoolId(Integer fldSchoolId) {
            this.fldSchoolId = fldSchoolId;
        }

        public Integer getEmployeeID() {
            return employeeID;
        }

        public void setEmployeeID(Integer employeeID) {
            this.employeeID = employeeID;
        }

        public String getLeaveStartDate() {
            return leaveStartDate;
        }

        public void setLeaveStartDate(String leaveStartDate) {
            this.leaveStartDate = leaveStartDate;
        }

        public Integer getLeaveTypeID1() {
            return leaveTypeID1;
        }

        public void setLeaveTypeID1(Integer leaveTypeID1) {
            this.leaveTypeID1 = leaveTypeID1;
        }

        public String getLeaveEndDate() {
            return leaveEndDate;
        }

        public void setLeaveEndDate(String leaveEndDate) {
            this.leaveEndDate = leaveEndDate;
        }

        public Integer getLeaveTypeID2() {
            return leaveTypeID2;
        }

        public void setLeaveTypeID2(Integer leaveTypeID2) {
            this.leaveTypeID2 = leaveTypeID2;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        /**
         * Returns the raw status code, which may be null.
         */
        public Integer getEmpLeaveStatus() {
            return empLeaveStatus;
        }

        public void setEmpLeaveStatus(Integer empLeaveStatus) {
            this.empLeaveStatus = empLeaveStatus;
        }

        public Integer getEmpLeaveUsedStatus() {
            return empLeaveUsedStatus;
        }

        public void setEmpLeaveUsedStatus(Integer empLeaveUsedStatus) {
            this.empLeaveUsedStatus = empLeaveUsedStatus;
        }

        public Integer getEmpLeaveApproveRejectBy() {
            return empLeaveApproveRejectBy;
        }

        public void setEmpLeaveApproveRejectBy(Integer empLeaveApproveRejectBy) {
            this.empLeaveApproveRejectBy = empLeaveApproveRejectBy;
        }

        public String getLeaveApprovedRemark() {
            return leaveApprovedRemark;
        }

        public void setLeaveApprovedRemark(String leaveApprovedRemark) {
            this.leaveApprovedRemark = leaveApprovedRemark;
        }

        public String getLeaveRejectedReason() {
            return leaveRejectedReason;
        }

        public void setLeaveRejectedReason(String leaveRejectedReason) {
            this.leaveRejectedReason = leaveRejectedReason;
        }

        public String getFldUpdatedOn() {
            return fldUpdatedOn;
        }

        public void setFldUpdatedOn(String fldUpdatedOn) {
            this.fldUpdatedOn = fldUpdatedOn;
        }

        public String getButtonLeaveStatus() {
            return buttonLeaveStatus;
        }

        public void setButtonLeaveStatus(String buttonLeaveStatus) {
            this.buttonLeaveStatus = buttonLeaveStatus;
        }

        /**
         * Returns the text exactly as received, with no conversion to a flag.
         */
        public String getButtonCancle() {
            return buttonCancle;
        }

        public void setButtonCancle(String buttonCancle) {
            this.buttonCancle = buttonCancle;
        }

    }

}

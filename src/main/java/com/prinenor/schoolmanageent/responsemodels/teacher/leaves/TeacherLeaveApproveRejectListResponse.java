/*
 * Holds the JSON reply listing leave requests: a text status, success and error messages, a
 * numeric status code and a list of Datum rows. Each Datum describes one request with its ids,
 * start and end dates with their own type ids, reason, status codes, approval or rejection details
 * and two button strings sent by the server. Gson fills every field through its @SerializedName
 * key by reflection, and the getters and setters only pass values through, with no validation or
 * conversion. Both classes implement Serializable with fixed serialVersionUID values.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.leaves;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherLeaveApproveRejectListResponse implements Serializable {

    /**
     * Must stay unchanged across compatible edits of this class; Datum has its own value, so the
     * outer and inner serialized forms are versioned separately.
     */
    private static final long serialVersionUID = 7352335443638187812L;
    /**
     * The reply carries both this text status and the numeric statusCode as separate keys; nothing
     * here keeps them consistent, so a check should rely on one of them deliberately.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Each message field is null when the reply lacks its key, so display code must null-check
     * both before use.
     */
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Boxed Integer: null when statusCode is absent, and unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Stays null if data is missing, while [] gives an empty list; a loop over getData() needs a
     * null check first.
     */
    @SerializedName("data")
    @Expose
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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public class Datum implements Serializable{

        private static final long serialVersionUID = -8842672710800030842L;
        /**
         * Every Integer id in this row is null when its key is missing or null, so unboxing any of
         * them throws NullPointerException.
         */
        @SerializedName("Emp_Leave_ID")
        @Expose
        private Integer empLeaveID;
        @SerializedName("Employee_ID")
        @Expose
        private Integer employeeID;
        @SerializedName("Emp_Leave_Map_ID")
        @Expose
        private Integer empLeaveMapID;
        @SerializedName("Leave_Cat_ID")
        @Expose
        private Integer leaveCatID;
        @SerializedName("Leave_Name")
        @Expose
        private String leaveName;
        @SerializedName("Leave_Subject")
        @Expose
        private String leaveSubject;
        /**
         * The start date is read alongside Leave_Type_ID_1 and the end date alongside
         * Leave_Type_ID_2; both dates are raw strings and both type ids are stored as received,
         * with no check that the end falls on or after the start.
         */
        @SerializedName("Leave_StartDate")
        @Expose
        private String leaveStartDate;
        @SerializedName("Leave_Type_ID_1")
        @Expose
        private Integer leaveTypeID1;
        @SerializedName("Leave_EndDate")
        @Expose
        private String leaveEndDate;
        @SerializedName("Leave_Type_ID_2")
        @Expose
        private Integer leaveTypeID2;
        @SerializedName("Leave_Reason")
        @Expose
        private String leaveReason;
        @SerializedName("CreationDate")
        @Expose
        private String creationDate;
        /**
         * The three status fields are integer codes stored exactly as sent; this class maps none
         * of them to names, and each is null when its key is missing.
         */
        @SerializedName("Emp_Leave_Status")
        @Expose
        private Integer empLeaveStatus;
        @SerializedName("Emp_Leave_Used_Status")
        @Expose
        private Integer empLeaveUsedStatus;
        @SerializedName("Emp_Leave_BackDate_Used_Status")
        @Expose
        private Integer empLeaveBackDateUsedStatus;
        /**
         * Holds a numeric id rather than a name, and is null on rows the server sends without it.
         */
        @SerializedName("Emp_Leave_ApproveReject_By")
        @Expose
        private Integer empLeaveApproveRejectBy;
        /**
         * The approval remark and the rejection reason are separate keys; either can be null, so
         * code that shows one must not assume the other is set.
         */
        @SerializedName("Leave_Approved_Remark")
        @Expose
        private String leaveApprovedRemark;
        @SerializedName("Leave_Rejected_Reason")
        @Expose
        private String leaveRejectedReason;
        @SerializedName("fld_updatedOn")
        @Expose
        private String fldUpdatedOn;
        /**
         * Button status and action arrive as text from the server, and this class does not
         * interpret or restrict their values.
         */
        @SerializedName("Button_Leave_Status")
        @Expose
        private String buttonLeaveStatus;
        @SerializedName("Button_Leave_Action")
        @Expose
        private String buttonLeaveAction;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
        /**
         * Leave_Type_Name is its own key; nothing here links it to the two numeric type id fields.
         */
        @SerializedName("Leave_Type_Name")
        @Expose
        private String leaveTypeName;
        @SerializedName("empname")
        @Expose
        private String empname;
        /**
         * A separate key from Employee_ID; both ids are kept as sent, with no check that they
         * refer to the same person.
         */
        @SerializedName("staff_id")
        @Expose
        private Integer staffId;

        public Integer getStaffId() {
            return staffId;
        }

        public void setStaffId(Integer staffId) {
            this.staffId = staffId;
        }

        public String getEmpname() {
            return empname;
        }

        public void setEmpname(String empname) {
            this.empname = empname;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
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

        public Integer getEmpLeaveMapID() {
            return empLeaveMapID;
        }

        public void setEmpLeaveMapID(Integer empLeaveMapID) {
            this.empLeaveMapID = empLeaveMapID;
        }

        public Integer getLeaveCatID() {
            return leaveCatID;
        }

        public void setLeaveCatID(Integer leaveCatID) {
            this.leaveCatID = leaveCatID;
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

        public String getLeaveReason() {
            return leaveReason;
        }

        public void setLeaveReason(String leaveReason) {
            this.leaveReason = leaveReason;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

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

        public Integer getEmpLeaveBackDateUsedStatus() {
            return empLeaveBackDateUsedStatus;
        }

        public void setEmpLeaveBackDateUsedStatus(Integer empLeaveBackDateUsedStatus) {
            this.empLeaveBackDateUsedStatus = empLeaveBackDateUsedStatus;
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

        public String getButtonLeaveAction() {
            return buttonLeaveAction;
        }

        public void setButtonLeaveAction(String buttonLeaveAction) {
            this.buttonLeaveAction = buttonLeaveAction;
        }
    }
}

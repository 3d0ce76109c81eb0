/*
 * Holds the parsed result of a JSON reply that carries an error flag and a list of leave records,
 * mapped by Gson through the @SerializedName keys. The outer object owns the list, and each Datum
 * is a plain value holder whose getters and setters only read and write its own field, with no
 * checks or conversions. Dates and remarks stay as the strings the server sends, and the numeric
 * codes stay as Integer, so nothing here validates or interprets them. Both classes are
 * Serializable, so a parsed instance can also go through Java serialization.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level reply; Gson fills it by matching JSON keys to the serialized names, so a key absent
 * from the JSON leaves the matching field null.
 */
public class StudentManageMyLeavesListResponse implements Serializable {

    /**
     * Boxed Boolean rather than boolean: a missing "error" key yields null, and a caller that
     * unboxes it directly, as in if (getError()), gets a NullPointerException instead of false.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;
    /**
     * Starts null and stays null when the reply has no "data" key, while an empty JSON array gives
     * an empty list, so callers must check for both cases before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data=null;
    /**
     * Fixed version tag for Java serialization; changing it makes instances serialized under the
     * old value fail to read back with InvalidClassException.
     */
    private final static long serialVersionUID = -1794954065045738634L;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference, so later changes made to that list show through
     * getData.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Datum holds a hidden reference to its enclosing response,
     * and serializing a Datum on its own also serializes that enclosing object and its whole list.
     */
    public class Datum implements Serializable
    {

        /**
         * The quoted keys must match the server's JSON exactly, including case; renaming the Java
         * field is harmless, but editing the string stops that value from being filled.
         */
        @SerializedName("Emp_Leave_ID")
        @Expose
        private Integer empLeaveID;
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;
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
         * Kept as raw text: no date parsing happens here, so comparing, sorting or formatting the
         * start and end dates needs parsing elsewhere, in whatever format the server uses.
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
         * Status codes are boxed Integers with no mapping to meanings in this class; a missing key
         * gives null rather than 0, so compare with equals or check for null before unboxing.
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
        @SerializedName("Emp_Leave_ApproveReject_By")
        @Expose
        private Integer empLeaveApproveRejectBy;
        @SerializedName("Leave_Approved_Remark")
        @Expose
        private String leaveApprovedRemark;
        @SerializedName("Leave_Rejected_Reason")
        @Expose
        private String leaveRejectedReason;
        @SerializedName("fld_updatedOn")
        @Expose
        private String fldUpdatedOn;
        @SerializedName("Leave_Type_Name")
        @Expose
        private String leaveTypeName;
        /**
         * Key spelled ButtonCancle exactly as the JSON sends it; the value is a string, not a
         * boolean, and is passed through unchanged.
         */
        @SerializedName("ButtonCancle")
        @Expose
        private String buttonCancle;
        /**
         * Separate version tag for the inner class, under the same rule as the outer one.
         */
        private final static long serialVersionUID = -8326117019483144691L;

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
            this.leaveName= leaveName;
        }

        public String getLeaveSubject() {
            return leaveSubject;
        }

        public void setLeaveSubject(String leaveSubject) {
            this.leaveSubject= leaveSubject;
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
            this.leaveTypeID1= leaveTypeID1;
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
            this.empLeaveStatus= empLeaveStatus;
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
            this.empLeaveApproveRejectBy= empLeaveApproveRejectBy;
        }

        public String getLeaveApprovedRemark() {
            return leaveApprovedRemark;
        }

        public void setLeaveApprovedRemark(String leaveApprovedRemark) {
            this.leaveApprovedRemark= leaveApprovedRemark;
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

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public String getButtonCancle() {
            return buttonCancle;
        }

        public void setButtonCancle(String buttonCancle) {
            this.buttonCancle = buttonCancle;
        }
    }
}

/*
 * Holds the parsed result of a JSON reply with an error flag and a list of per-category leave
 * summaries, filled by Gson through the @SerializedName keys. Each Datum only stores what the
 * server sends, with no totals computed here, so the counts are never checked against each other.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentManageMyLeavesResponse implements Serializable {
    /**
     * Fixed serialization version; changing it breaks reading back instances serialized under the
     * old value.
     */
    private static final long serialVersionUID = -8857921139440795296L;
    @SerializedName("error")
    @Expose
    private Boolean error;
    /**
     * Null until Gson finds a "data" key, while an empty array yields an empty list, so callers
     * check both.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Inner, not static, so a serialized Datum carries its enclosing response with it.
     */
    public class Datum implements Serializable {


        @SerializedName("Emp_Leave_Map_ID")
        @Expose
        private Integer empLeaveMapID;
        @SerializedName("Leave_Category_Name")
        @Expose
        private String leaveCategoryName;
        /**
         * Leave_Days is numeric while the scheduled, used and pending counts below are strings, so
         * any arithmetic such as days minus used needs parsing first, and Integer.parseInt on a
         * non-numeric string throws NumberFormatException.
         */
        @SerializedName("Leave_Days")
        @Expose
        private Integer leaveDays;
        @SerializedName("Leave_Scheduled")
        @Expose
        private String leaveScheduled;
        @SerializedName("Leave_Used")
        @Expose
        private String leaveUsed;
        @SerializedName("Leave_Pending")
        @Expose
        private String leavePending;
        @SerializedName("Leave_Cat_ID")
        @Expose
        private Integer leaveCatID;
        /**
         * Year kept as text exactly as received; nothing here filters or sorts by it.
         */
        @SerializedName("Leave_Year")
        @Expose
        private String leaveYear;
        private static final long serialVersionUID = -8143050819116052507L;

        public Integer getEmpLeaveMapID() {
            return empLeaveMapID;
        }

        public void setEmpLeaveMapID(Integer empLeaveMapID) {
            this.empLeaveMapID= empLeaveMapID;
        }

        public String getLeaveCategoryName() {
            return leaveCategoryName;
        }

        public void setLeaveCategoryName(String leaveCategoryName) {
            this.leaveCategoryName = leaveCategoryName;
        }

        public Integer getLeaveDays() {
            return leaveDays;
        }

        public void setLeaveDays(Integer leaveDays) {
            this.leaveDays = leaveDays;
        }

        public String getLeaveScheduled() {
            return leaveScheduled;
        }

        public void setLeaveScheduled(String leaveScheduled) {
            this.leaveScheduled = leaveScheduled;
        }

        public String getLeaveUsed() {
            return leaveUsed;
        }

        public void setLeaveUsed(String leaveUsed) {
            this.leaveUsed = leaveUsed;
        }

        public String getLeavePending() {
            return leavePending;
        }

        public void setLeavePending(String leavePending) {
            this.leavePending= leavePending;
        }

        public Integer getLeaveCatID() {
            return leaveCatID;
        }

        public void setLeaveCatID(Integer leaveCatID) {
            this.leaveCatID = leaveCatID;
        }

        public String getLeaveYear() {
            return leaveYear;
        }

        public void setLeaveYear(String leaveYear) {
            this.leaveYear = leaveYear;
        }
    }
}

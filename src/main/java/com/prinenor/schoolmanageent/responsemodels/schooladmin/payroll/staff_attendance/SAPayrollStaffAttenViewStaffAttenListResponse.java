/*
 * Holds the decoded reply of the staff attendance list request. Gson maps each JSON key named in
 * @SerializedName onto a field: it fills the top-level status, messages and code, then a Data
 * object. Data holds one AttendacneDetail with the month's totals and a list of Attendancedetail
 * rows. The two nested type names differ only in spelling and case, and Gson matches keys exactly,
 * so "AttendacneDetail" must carry a JSON object and "Attendancedetail" an array. No method
 * computes anything: setters and getters only store and return what Gson or a caller puts in.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SAPayrollStaffAttenViewStaffAttenListResponse implements Serializable
{

    /**
     * Non-static inner class, so each Data keeps a hidden reference to its enclosing response.
     * Java serialization of a Data therefore also writes that response, which works because the
     * outer class implements Serializable; the same holds for the two classes nested inside.
     */
    public class Data implements Serializable{

        /**
         * Month summary read from the "AttendacneDetail" object. It keeps the counts as sent and
         * derives nothing from the rows, so an absent key leaves its field null rather than zero.
         */
        public class AttendacneDetail implements Serializable{

            @SerializedName("Total_days")
            @Expose
            private Integer totalDays;
            /**
             * The JSON key is spelled "wokring_days" here; changing the annotation to any other
             * spelling stops the match, and the field silently stays null.
             */
            @SerializedName("wokring_days")
            @Expose
            private Integer wokringDays;
            @SerializedName("monthName")
            @Expose
            private String monthName;
            /**
             * Kept as a String, so Gson reads a JSON number here as its text: 5 arrives as "5".
             * Compare it as text, not as a number.
             */
            @SerializedName("year")
            @Expose
            private String year;
            /**
             * Fixes the Java serialization version, so changing it makes instances serialized
             * earlier fail to read back. Gson skips static fields, so it never appears in JSON.
             */
            private final static long serialVersionUID = 9116305962460559445L;

            public Integer getTotalDays() {
                return totalDays;
            }

            public void setTotalDays(Integer totalDays) {
                this.totalDays = totalDays;
            }

            public Integer getWokringDays() {
                return wokringDays;
            }

            public void setWokringDays(Integer wokringDays) {
                this.wokringDays = wokringDays;
            }

            public String getMonthName() {
                return monthName;
            }

            public void setMonthName(String monthName) {
                this.monthName = monthName;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

        }

        /**
         * One element of the "Attendancedetail" array. Each field is filled by its own key and
         * left null when that key is missing or holds JSON null.
         */
        public class Attendancedetail implements Serializable{

            @SerializedName("staff_attend_id")
            @Expose
            private Integer staffAttendId;
            @SerializedName("machine_id")
            @Expose
            private Integer machineId;
            @SerializedName("attender_id")
            @Expose
            private Integer attenderId;
            @SerializedName("fld_staff_name")
            @Expose
            private String fldStaffName;
            @SerializedName("staff_id")
            @Expose
            private Integer staffId;
            @SerializedName("remark")
            @Expose
            private String remark;
            @SerializedName("school_id")
            @Expose
            private Integer schoolId;
            /**
             * Typed Object, so Gson chooses the Java type from the JSON value: a number becomes a
             * Double (5 gives 5.0), a string a String, an object a map, and null stays null.
             * Callers must check the type before using it.
             */
            @SerializedName("session_id")
            @Expose
            private Object sessionId;
            /**
             * Unlike isHalfDay and attendanceStatus, this flag is a String, so test it as text; a
             * JSON number sent here arrives as its digits.
             */
            @SerializedName("present")
            @Expose
            private String present;
            @SerializedName("attendance_day")
            @Expose
            private String attendanceDay;
            @SerializedName("attendance_in_time")
            @Expose
            private String attendanceInTime;
            @SerializedName("attendance_out_time")
            @Expose
            private String attendanceOutTime;
            /**
             * Integer fields take a JSON integer or a quoted one such as "1". A fractional value
             * like 0.5 makes Gson fail the whole parse, not just this field.
             */
            @SerializedName("is_half_day")
            @Expose
            private Integer isHalfDay;
            @SerializedName("attendance_status")
            @Expose
            private Integer attendanceStatus;
            @SerializedName("creationdate")
            @Expose
            private String creationdate;
            @SerializedName("field_updatedon")
            @Expose
            private String fieldUpdatedon;
            private final static long serialVersionUID = 4334711870867496913L;

            public String getFldStaffName() {
                return fldStaffName;
            }

            public void setFldStaffName(String fldStaffName) {
                this.fldStaffName = fldStaffName;
            }

            public Integer getStaffAttendId() {
                return staffAttendId;
            }

            public void setStaffAttendId(Integer staffAttendId) {
                this.staffAttendId = staffAttendId;
            }

            public Integer getMachineId() {
                return machineId;
            }

            public void setMachineId(Integer machineId) {
                this.machineId = machineId;
            }

            public Integer getAttenderId() {
                return attenderId;
            }

            public void setAttenderId(Integer attenderId) {
                this.attenderId = attenderId;
            }

            public Integer getStaffId() {
                return staffId;
            }

            public void setStaffId(Integer staffId) {
                this.staffId = staffId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Integer getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Integer schoolId) {
                this.schoolId = schoolId;
            }

            public Object getSessionId() {
                return sessionId;
            }

            public void setSessionId(Object sessionId) {
                this.sessionId = sessionId;
            }

            public String getPresent() {
                return present;
            }

            public void setPresent(String present) {
                this.present = present;
            }

            public String getAttendanceDay() {
                return attendanceDay;
            }

            public void setAttendanceDay(String attendanceDay) {
                this.attendanceDay = attendanceDay;
            }

            public String getAttendanceInTime() {
                return attendanceInTime;
            }

            public void setAttendanceInTime(String attendanceInTime) {
                this.attendanceInTime = attendanceInTime;
            }

            public String getAttendanceOutTime() {
                return attendanceOutTime;
            }

            public void setAttendanceOutTime(String attendanceOutTime) {
                this.attendanceOutTime = attendanceOutTime;
            }

            public Integer getIsHalfDay() {
                return isHalfDay;
            }

            public void setIsHalfDay(Integer isHalfDay) {
                this.isHalfDay = isHalfDay;
            }

            public Integer getAttendanceStatus() {
                return attendanceStatus;
            }

            public void setAttendanceStatus(Integer attendanceStatus) {
                this.attendanceStatus = attendanceStatus;
            }

            public String getCreationdate() {
                return creationdate;
            }

            public void setCreationdate(String creationdate) {
                this.creationdate = creationdate;
            }

            public String getFieldUpdatedon() {
                return fieldUpdatedon;
            }

            public void setFieldUpdatedon(String fieldUpdatedon) {
                this.fieldUpdatedon = fieldUpdatedon;
            }

        }

        /**
         * Gson matches this key case-sensitively, so the field fills only from "AttendacneDetail"
         * and never from "Attendancedetail", which feeds the list below.
         */
        @SerializedName("AttendacneDetail")
        @Expose
        private AttendacneDetail attendacneDetail;
        /**
         * Starts null and stays null when the key is absent; an empty JSON array gives an empty
         * list instead, so callers must handle both cases before iterating.
         */
        @SerializedName("Attendancedetail")
        @Expose
        private List<Attendancedetail> attendancedetail = null;
        private final static long serialVersionUID = -7640206440567918502L;

        public AttendacneDetail getAttendacneDetail() {
            return attendacneDetail;
        }

        public void setAttendacneDetail(AttendacneDetail attendacneDetail) {
            this.attendacneDetail = attendacneDetail;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this Data.
         */
        public List<Attendancedetail> getAttendancedetail() {
            return attendancedetail;
        }

        public void setAttendancedetail(List<Attendancedetail> attendancedetail) {
            this.attendancedetail = attendancedetail;
        }

    }




    /**
     * Nothing in this class ties status or statusCode to data, so data may be null even in a reply
     * that decoded without error; check it before reading the rows.
     */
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
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Java serialization version for the outer class; Data and its nested types each keep their
     * own value.
     */
    private final static long serialVersionUID = 4435968476741145L;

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

}

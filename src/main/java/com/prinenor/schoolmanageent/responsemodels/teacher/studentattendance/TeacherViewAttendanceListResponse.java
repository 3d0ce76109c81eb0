/*
 * Holds the parsed JSON reply that lists attendance entries, one Datum per entry. Each entry has a
 * process date, an attendance status text, a present value and a remark, all kept as strings. Gson
 * fills the fields from the keys given in @SerializedName, and the getters and setters neither
 * convert nor check values. A key missing from an element leaves that field null.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.studentattendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewStudentAttendanceByLeftMenu. */
public class TeacherViewAttendanceListResponse implements Serializable {

    /**
     * Serialization version stamp; keep it fixed so stored instances still deserialize.
     */
    private final static long serialVersionUID = 3867835918576503805L;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("successMessage")
    @Expose
    private String successMessage;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Boxed status code; it is null when absent, so unboxing needs a null check.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null if the reply has no data key. An empty array gives an empty list, which callers should
     * handle separately from null.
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

    /**
     * Inner class: creating one from Java code needs an enclosing reply, as in reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 3054153681522664052L;
        /**
         * Date kept as the raw JSON string, with no parsing or format check.
         */
        @SerializedName("process_date")
        @Expose
        private String processDate;
        @SerializedName("attendance_status")
        @Expose
        private String attendanceStatus;
        /**
         * Typed String here, while the class-teacher attendance summary in this document types its
         * present key as Integer. Gson reads a JSON number into this field as its text.
         */
        @SerializedName("present")
        @Expose
        private String present;
        /**
         * Free text, null when the key is absent.
         */
        @SerializedName("remark")
        @Expose
        private String remark;

        public String getProcessDate() {
            return processDate;
        }

        public void setProcessDate(String processDate) {
            this.processDate = processDate;
        }

        public String getAttendanceStatus() {
            return attendanceStatus;
        }

        public void setAttendanceStatus(String attendanceStatus) {
            this.attendanceStatus = attendanceStatus;
        }

        public String getPresent() {
            return present;
        }

        public void setPresent(String present) {
            this.present = present;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

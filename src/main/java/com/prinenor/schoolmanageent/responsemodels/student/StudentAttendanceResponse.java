/*
 * Models the attendance-list reply. Gson fills the shared status fields and turns the "data" array
 * into Datum objects, one per element, each carrying a day and a present value as raw strings.
 * Nothing is converted or checked here, so callers must parse both strings themselves.
 */
package com.prinenor.schoolmanageent.responsemodels.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAttendanceList. */
public class StudentAttendanceResponse implements Serializable {

    private final static long serialVersionUID = -3211596852031379946L;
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
     * Null, not an empty list, when the reply has no "data" key; an empty JSON array gives an
     * empty list, so callers must handle both cases.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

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
     * Non-static inner class, so creating one by hand needs an enclosing instance, as in
     * response.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 7698465791629534485L;
        @SerializedName("attendance_day")
        @Expose
        private String attendanceDay;
        /**
         * Kept as the raw string from the JSON; this class gives it no meaning and does not
         * convert it to a boolean.
         */
        @SerializedName("present")
        @Expose
        private String present;

        public String getAttendanceDay() {
            return attendanceDay;
        }

        public void setAttendanceDay(String attendanceDay) {
            this.attendanceDay = attendanceDay;
        }

        public String getPresent() {
            return present;
        }

        public void setPresent(String present) {
            this.present = present;
        }
    }
}

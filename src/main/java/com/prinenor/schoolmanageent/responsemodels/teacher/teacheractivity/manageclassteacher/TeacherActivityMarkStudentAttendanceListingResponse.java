/*
 * Holds the parsed JSON reply that lists students for attendance marking. Gson fills the five
 * top-level fields from the keys named in their @SerializedName annotations, and turns each
 * element of the data array into a Datum with one student's id, name, registration number, present
 * value and remark. Outcome is reported through status, statusCode and the two message fields,
 * while data carries the rows. Nothing here checks that these agree. Both classes implement
 * Serializable, so an instance can also go through Java serialization.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewStudentListClasstaffLogin. */
public class TeacherActivityMarkStudentAttendanceListingResponse implements Serializable {

    /**
     * Fixed stream identifier for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = -1449370084588232063L;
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
     * Stays null when the reply has no data key or sends null, so callers must null-check before
     * iterating. An empty JSON array gives an empty list instead.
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
     * Declared as a non-static inner class, so Java serialization of a Datum also writes its
     * enclosing response object.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -6166103241910261747L;
        /**
         * Boxed Integer, so an absent or null key yields null rather than 0. Unboxing without a
         * check throws NullPointerException.
         */
        @SerializedName("fld_student_id")
        @Expose
        private Integer fldStudentId;
        @SerializedName("fld_student_name")
        @Expose
        private String fldStudentName;
        @SerializedName("fld_registration_no")
        @Expose
        private String fldRegistrationNo;
        @SerializedName("present")
        @Expose
        private String present;
        @SerializedName("remark")
        @Expose
        private String remark;

        public Integer getFldStudentId() {
            return fldStudentId;
        }

        public void setFldStudentId(Integer fldStudentId) {
            this.fldStudentId = fldStudentId;
        }

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getFldRegistrationNo() {
            return fldRegistrationNo;
        }

        public void setFldRegistrationNo(String fldRegistrationNo) {
            this.fldRegistrationNo = fldRegistrationNo;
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

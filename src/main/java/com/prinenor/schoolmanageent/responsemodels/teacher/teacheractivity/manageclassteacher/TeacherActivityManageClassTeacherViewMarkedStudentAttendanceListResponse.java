/*
 * Holds the parsed JSON reply that lists students with their marked attendance for one listing.
 * Each Datum carries the student name, a registration number, a remark and four separate marker
 * strings for present, absent, medical and leave. Gson maps every field from its @SerializedName
 * key, and the getters and setters pass the text through unchanged. Nothing here reads the markers
 * or checks that they agree with one another.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewStudentAttendanceListing. */
public class TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse implements Serializable {

    /**
     * Serialization version stamp; keep it stable across edits.
     */
    private final static long serialVersionUID = 3990180080829412733L;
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
     * Boxed status code, null when absent.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null when data is absent or JSON null; an empty list when it is an empty array.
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
     * One student row. Being an inner class, it needs an enclosing reply when created in Java
     * code, as in reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 4634379510627601791L;
        @SerializedName("fld_student_name")
        @Expose
        private String fldStudentName;
        /**
         * Kept as text, so it is stored exactly as sent, including any leading zeros or non-digit
         * characters.
         */
        @SerializedName("fld_registration_no")
        @Expose
        private String fldRegistrationNo;
        @SerializedName("remark")
        @Expose
        private String remark;
        /**
         * First of four independent marker strings: prechecked, absechecked, medchecked and
         * leavechecked. No code here enforces that only one is set per student, and no marker
         * value is interpreted.
         */
        @SerializedName("prechecked")
        @Expose
        private String prechecked;
        @SerializedName("absechecked")
        @Expose
        private String absechecked;
        @SerializedName("medchecked")
        @Expose
        private String medchecked;
        @SerializedName("leavechecked")
        @Expose
        private String leavechecked;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the raw marker string, or null if the key was absent.
         */
        public String getPrechecked() {
            return prechecked;
        }

        public void setPrechecked(String prechecked) {
            this.prechecked = prechecked;
        }

        public String getAbsechecked() {
            return absechecked;
        }

        public void setAbsechecked(String absechecked) {
            this.absechecked = absechecked;
        }

        public String getMedchecked() {
            return medchecked;
        }

        public void setMedchecked(String medchecked) {
            this.medchecked = medchecked;
        }

        public String getLeavechecked() {
            return leavechecked;
        }

        public void setLeavechecked(String leavechecked) {
            this.leavechecked = leavechecked;
        }
    }
}

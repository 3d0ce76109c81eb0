/*
 * Holds the parsed JSON reply that summarizes attendance per student. Each Datum carries a name,
 * class and section names, boxed counts for total, present, absent, medical and on-leave days, and
 * an att_date string. Gson fills the fields from their @SerializedName keys, and the accessors do
 * no arithmetic or checking, so any percentage or sum is left to callers. A missing count key
 * leaves that count null rather than 0.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewStudentAttendance. */
public class TeacherActivityManageClassTeacherViewStudentAttendanceListResponse implements Serializable {

    /**
     * Java serialization stamp; altering it makes earlier serialized instances unreadable.
     */
    private final static long serialVersionUID = -2253895537498160772L;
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
     * Null when statusCode is missing, so guard before unboxing.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null if the reply lacks data; an empty array gives an empty list.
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
     * Summary row for one student. Because it is an inner class, Java code must create it through
     * an enclosing reply, as in reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 1556302378943770265L;
        @SerializedName("fld_student_name")
        @Expose
        private String fldStudentName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        /**
         * Total is boxed and may be null. For a rate, check for null and zero first, since int
         * division by 0 throws ArithmeticException. Also multiply before dividing: with present 15
         * and total 20, 15/20 is 0, but 15*100/20 is 75.
         */
        @SerializedName("total")
        @Expose
        private Integer total;
        /**
         * Present, absent, medical and on-leave counts, each boxed and null when absent. Nothing
         * here checks that they add up to total; for example, 15+3+1+1 = 20 matches only if the
         * server sent it that way.
         */
        @SerializedName("present")
        @Expose
        private Integer present;
        @SerializedName("absent")
        @Expose
        private Integer absent;
        @SerializedName("medical")
        @Expose
        private Integer medical;
        @SerializedName("onleave")
        @Expose
        private Integer onleave;
        /**
         * Filled from the JSON key att_date, though the field is named presentDates. The string is
         * stored unparsed, and no split into single dates happens here.
         */
        @SerializedName("att_date")
        @Expose
        private String presentDates;

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getPresent() {
            return present;
        }

        public void setPresent(Integer present) {
            this.present = present;
        }

        public Integer getAbsent() {
            return absent;
        }

        public void setAbsent(Integer absent) {
            this.absent = absent;
        }

        public Integer getMedical() {
            return medical;
        }

        public void setMedical(Integer medical) {
            this.medical = medical;
        }

        public Integer getOnleave() {
            return onleave;
        }

        public void setOnleave(Integer onleave) {
            this.onleave = onleave;
        }

        /**
         * Returns the raw att_date text, or null when the key was missing.
         */
        public String getPresentDates() {
            return presentDates;
        }

        public void setPresentDates(String presentDates) {
            this.presentDates = presentDates;
        }
    }
}

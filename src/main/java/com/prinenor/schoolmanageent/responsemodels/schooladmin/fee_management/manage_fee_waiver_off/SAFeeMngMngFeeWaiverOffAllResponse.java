/*
 * Models the reply that lists waiver-fee records: a status block of four fields plus a data array
 * that Gson maps element by element into Datum objects. Each Datum carries display text for
 * school, session, class, section and student, along with the record id, timestamp, remark and its
 * own status. Values arrive exactly as the server sends them; nothing here parses the timestamp or
 * checks either status. All mapping rides on the @SerializedName keys, so Java field names can
 * change freely but the key strings must match the JSON exactly.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_waiver_off;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetAllWaiverfeeSchoolAdmin. */
public class SAFeeMngMngFeeWaiverOffAllResponse implements Serializable {

    private final static long serialVersionUID = 1234472997146972848L;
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
     * Non-static inner class, so code outside Gson needs an enclosing response to create one
     * (reply.new Datum()), and Java-serializing a Datum also writes that enclosing response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -2557430527924822025L;
        /**
         * JSON key WaiverfeeID lands in the field id; renaming the field is harmless, but the key
         * string must match the server's exactly, letter case included, or the field silently
         * stays null.
         */
        @SerializedName("WaiverfeeID")
        @Expose
        private Integer id;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("session_name")
        @Expose
        private String sessionName;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("student_name")
        @Expose
        private String studentName;
        /**
         * Kept as the raw text sent by the server; no date parsing happens here, so any format
         * conversion or date comparison falls to the reader.
         */
        @SerializedName("timestamp")
        @Expose
        private String timestamp;
        @SerializedName("remark")
        @Expose
        private String remark;
        /**
         * Per-record status, separate from the top-level status field of the same name on the
         * enclosing reply.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSessionName() {
            return sessionName;
        }

        public void setSessionName(String sessionName) {
            this.sessionName = sessionName;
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

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

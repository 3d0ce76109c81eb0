/*
 * Holds the decoded list of students tied to an assignment, for staff; the top-level fields report
 * the outcome and data holds one Datum per entry. Each Datum pairs a student name and an
 * assignment title with a student-side status, a staff-side status, and created and updated
 * stamps, all as strings. Gson binds every field through the key in its @SerializedName.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of STUDENT_LIST_ATTEND_STAFF_ASSIGNMENT. */
public class TeacherAssignmentAttendantUserListResponse implements Serializable {

    /**
     * Kept constant so that stored serialized lists still load after the class changes.
     */
    private final static long serialVersionUID = 6328183449089562144L;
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
     * Null when the reply lacks data; an empty JSON array yields an empty list instead.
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
     * An inner class rather than a static one, so creating one by hand needs an enclosing
     * response, and Java serialization of a Datum also writes that response.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 6489897485698772378L;
        /**
         * Bound to fld_student_name; the fld prefix carries into the Java name and accessors, and
         * renaming the field does not change the key.
         */
        @SerializedName("fld_student_name")
        @Expose
        private String fldStudentName;
        @SerializedName("fld_assignment_title")
        @Expose
        private String fldAssignmentTitle;
        /**
         * Two separate status strings, one for the student side and one for staff, each null if
         * its key is missing.
         */
        @SerializedName("student_status")
        @Expose
        private String studentStatus;
        @SerializedName("staff_status")
        @Expose
        private String staffStatus;
        /**
         * The created and updated stamps stay as raw server text, with no date parsing here.
         */
        @SerializedName("created")
        @Expose
        private String created;
        @SerializedName("updated")
        @Expose
        private String updated;

        public String getFldStudentName() {
            return fldStudentName;
        }

        public void setFldStudentName(String fldStudentName) {
            this.fldStudentName = fldStudentName;
        }

        public String getFldAssignmentTitle() {
            return fldAssignmentTitle;
        }

        public void setFldAssignmentTitle(String fldAssignmentTitle) {
            this.fldAssignmentTitle = fldAssignmentTitle;
        }

        public String getStudentStatus() {
            return studentStatus;
        }

        public void setStudentStatus(String studentStatus) {
            this.studentStatus = studentStatus;
        }

        public String getStaffStatus() {
            return staffStatus;
        }

        public void setStaffStatus(String staffStatus) {
            this.staffStatus = staffStatus;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }
}

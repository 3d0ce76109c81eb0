/*
 * Holds the decoded section list of a staff assignment request. Gson fills the envelope fields and
 * maps each "data" element to a Datum that pairs the "fld_section_id" number with the
 * "section_name" text. Absent keys leave fields null, and an empty array gives an empty list.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of FILL_SECTION_STAFF_ASSIGNMENT. */
public class TeacherAssignmentSectionListResponse implements Serializable {

    /**
     * Fixed serialization id; changing it stops earlier serialized copies from loading.
     */
    private final static long serialVersionUID = -8454395545433556593L;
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
     * Same as the default null; Gson sets it only when "data" is present.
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

    /**
     * Returns the stored list without copying.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public class Datum implements Serializable {

        private final static long serialVersionUID = 4324870900456852779L;
        /**
         * The key is "fld_section_id", not "id" as in the class and session lists, so the JSON
         * must use this exact name.
         */
        @SerializedName("fld_section_id")
        @Expose
        private Integer fldSectionId;
        @SerializedName("section_name")
        @Expose
        private String sectionName;

        /**
         * Null when the key was missing, and unboxing it then throws NullPointerException.
         */
        public Integer getFldSectionId() {
            return fldSectionId;
        }

        public void setFldSectionId(Integer fldSectionId) {
            this.fldSectionId = fldSectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }
    }
}

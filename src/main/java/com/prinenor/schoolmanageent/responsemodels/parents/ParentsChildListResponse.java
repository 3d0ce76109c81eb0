/*
 * Holds the decoded reply listing the children linked to a parent. Each Datum pairs a student id
 * and name with a school id. Gson fills the fields straight from the JSON keys given in
 * @SerializedName, and a missing key leaves its field null. The outer class and Datum are both
 * Serializable, so a decoded list can be passed on through Java serialization without converting
 * it first.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewStudentListByParent. */
public class ParentsChildListResponse implements Serializable {

    /**
     * Java serialization compares this value with the one stored in a stream, and a mismatch makes
     * reading fail with InvalidClassException. Gson ignores the field because it is static.
     */
    private final static long serialVersionUID = 3238359639832020852L;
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
     * Because Datum is an inner class, each instance built in code needs an outer response object,
     * for example reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -7746387845524011980L;
        /**
         * The id is a boxed Integer so that an absent or null JSON value reads as null. Passing
         * that null to an int parameter throws NullPointerException on unboxing. Gson also accepts
         * a quoted number such as "42" here, but rejects non-numeric text with
         * JsonSyntaxException.
         */
        @SerializedName("fld_student_id")
        @Expose
        private Integer fldStudentId;
        @SerializedName("fld_studentName")
        @Expose
        private String fldStudentName;
        /**
         * Like the student id, this is null when the key is missing, so it needs a null check
         * before it is unboxed.
         */
        @SerializedName("fld_school_id")
        @Expose
        private Integer fldSchoolId;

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

        public Integer getFldSchoolId() {
            return fldSchoolId;
        }

        public void setFldSchoolId(Integer fldSchoolId) {
            this.fldSchoolId = fldSchoolId;
        }
    }
}

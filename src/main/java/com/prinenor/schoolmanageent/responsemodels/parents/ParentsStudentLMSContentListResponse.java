/*
 * Holds the decoded reply listing the learning content available to a student. Each Datum carries
 * a content id, subject name, medium id and package name. Gson maps each field from the JSON key
 * in its @SerializedName annotation rather than from the Java field name. Missing keys leave their
 * fields null, and both classes are Serializable.
 */
package com.prinenor.schoolmanageent.responsemodels.parents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of StudentContentList. */
public class ParentsStudentLMSContentListResponse implements Serializable {

    /**
     * A mismatch between this value and the one in a serialized stream makes Java deserialization
     * throw InvalidClassException. Gson skips the field because it is static.
     */
    private final static long serialVersionUID = 8373631198048140113L;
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
     * This is null when the reply has no data key. The getter hands back this same list, not a
     * copy.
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
     * As an inner class, each Datum keeps a reference to the response that created it, and code
     * must build one through reply.new Datum().
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -1053015742675879061L;
        /**
         * The JSON key lms_id feeds a Java field named contentid. Renaming the Java field keeps
         * the mapping working, but changing this annotation string breaks it.
         */
        @SerializedName("lms_id")
        @Expose
        private Integer contentid;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        /**
         * A boxed Integer, so an absent key reads as null rather than 0.
         */
        @SerializedName("medium_id")
        @Expose
        private Integer mediumId;
        @SerializedName("package_name")
        @Expose
        private String packageName;

        public Integer getContentid() {
            return contentid;
        }

        public void setContentid(Integer contentid) {
            this.contentid = contentid;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public Integer getMediumId() {
            return mediumId;
        }

        public void setMediumId(Integer mediumId) {
            this.mediumId = mediumId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}

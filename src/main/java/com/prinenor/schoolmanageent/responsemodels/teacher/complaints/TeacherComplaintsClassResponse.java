/*
 * Holds the reply that lists classes. Gson maps the envelope keys onto the top-level fields and
 * each element of data onto a Datum holding an id and a class name. Callers pull the rows out with
 * getData. Nothing is validated, and absent keys stay null.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of GetClassListBySessionID. */
public class TeacherComplaintsClassResponse implements Serializable {

    /**
     * Changing this id stops earlier serialized replies from deserializing.
     */
    private final static long serialVersionUID = 7533700161945766364L;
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
     * Null when the reply has no data array, so callers must check it before looping. The getter
     * exposes this same list, so edits made through it show up here.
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
     * A row of the data array. It is an inner class, so each row references the response that
     * encloses it, and Java-serializing a row drags that response along.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = 1030998994392388974L;
        /**
         * Boxed Integer, which is null when a row lacks id; unboxing it would throw.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("class_name")
        @Expose
        private String className;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}

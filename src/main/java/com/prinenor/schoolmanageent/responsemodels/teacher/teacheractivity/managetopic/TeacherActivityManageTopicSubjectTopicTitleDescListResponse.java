/*
 * Models a three-level JSON reply for subject topics. The top level carries the status envelope,
 * and data is an array of Datum. Each Datum holds a title_description array whose elements become
 * TitleDescription objects with an id, a topic title and a description. Reading one topic means
 * walking data, then each Datum's titleDescription list, and either list may be null when its key
 * is missing.
 */
package com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewSubjectTopicDetailStaff. */
public class TeacherActivityManageTopicSubjectTopicTitleDescListResponse implements Serializable {

    private final static long serialVersionUID = -3082129469570545087L;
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
     * Null when the reply lacks data. Each Datum inside can in turn have a null titleDescription,
     * so both levels need checks.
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
     * A Datum holds nothing but the nested list, so it serves only as a wrapper for the
     * title_description array.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -522983140833075635L;
        @SerializedName("title_description")
        @Expose
        private List<TitleDescription> titleDescription = null;

        public List<TitleDescription> getTitleDescription() {
            return titleDescription;
        }

        public void setTitleDescription(List<TitleDescription> titleDescription) {
            this.titleDescription = titleDescription;
        }

        /**
         * An inner class of an inner class: each TitleDescription belongs to a Datum, which
         * belongs to a response. Java serialization writes that whole chain.
         */
        public class TitleDescription implements Serializable {

            private final static long serialVersionUID = -342280906343090325L;
            /**
             * Boxed Integer read from the key id, and null when a topic entry omits it.
             */
            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("fld_topic_title")
            @Expose
            private String fldTopicTitle;
            @SerializedName("fld_topic_description")
            @Expose
            private String fldTopicDescription;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getFldTopicTitle() {
                return fldTopicTitle;
            }

            public void setFldTopicTitle(String fldTopicTitle) {
                this.fldTopicTitle = fldTopicTitle;
            }

            public String getFldTopicDescription() {
                return fldTopicDescription;
            }

            public void setFldTopicDescription(String fldTopicDescription) {
                this.fldTopicDescription = fldTopicDescription;
            }
        }
    }
}

/*
 * Maps the reply for a school's uploaded documents: Gson sets the four status fields and builds a
 * single Data object from the JSON object under data. Data holds three strings under the
 * docs_sign, docs_seal and docs_logo keys, copied as sent, and the accessors do no checks.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_uploads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of School_Upload_DocList. */
public class SAMngSchoolMngUploadsViewUploadsResponse implements Serializable {

    private final static long serialVersionUID = -8680770514859044669L;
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
     * A single object, not a list: a JSON array under data makes Gson's parsing fail, and a
     * missing or null data key leaves this null, so callers check it before reading the three
     * strings.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Data carries a hidden reference to an enclosing response
     * that Java serialization writes along with it.
     */
    public class Data implements Serializable {

        private final static long serialVersionUID = -5890272998116289829L;
        /**
         * Each value is stored exactly as the reply's string; a missing key leaves only that field
         * null while the other two still fill.
         */
        @SerializedName("docs_sign")
        @Expose
        private String docsSign;
        @SerializedName("docs_seal")
        @Expose
        private String docsSeal;
        @SerializedName("docs_logo")
        @Expose
        private String docsLogo;

        public String getDocsSign() {
            return docsSign;
        }

        public void setDocsSign(String docsSign) {
            this.docsSign = docsSign;
        }

        public String getDocsSeal() {
            return docsSeal;
        }

        public void setDocsSeal(String docsSeal) {
            this.docsSeal = docsSeal;
        }

        public String getDocsLogo() {
            return docsLogo;
        }

        public void setDocsLogo(String docsLogo) {
            this.docsLogo = docsLogo;
        }
    }
}

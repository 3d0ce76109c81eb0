/*
 * Models the reply that lists a school's club houses. After the envelope fields, each object in
 * the data array becomes a Datum with the house's id, school, name, description, linked club color
 * id and name, and status. The color id and name come with each row, so a house's color needs no
 * separate lookup. Values stay as the server sends them, with null for any key left out.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of ViewClubHouseInSchoolAdmin. */
public class SAMngExtCurrActMngClubHouseAllResponse implements Serializable {

    /**
     * Keep constant so serialized copies stay compatible; Datum declares its own id.
     */
    private final static long serialVersionUID = -2813281649513134832L;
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
     * Boxed, so a missing code leaves null and unboxing it throws a NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Null if data is absent or JSON null, and empty for an empty array; callers must handle both
     * before looping.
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

    /**
     * Returns the stored list itself, so changes through the returned reference alter this reply.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One house row; Gson builds one per object in the data array and fills only the keys present.
     */
    public class Datum implements Serializable {

        private final static long serialVersionUID = -632229114992574485L;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("school_name")
        @Expose
        private String schoolName;
        @SerializedName("club_name")
        @Expose
        private String clubName;
        @SerializedName("club_desc")
        @Expose
        private String clubDesc;
        /**
         * Integer key of the house's club color, paired with the display name in club_color_name.
         */
        @SerializedName("club_color_id")
        @Expose
        private Integer clubColorId;
        @SerializedName("club_color_name")
        @Expose
        private String clubColorName;
        /**
         * Bound to the JSON key status_id although the field is named status, so renaming must
         * keep the two in step.
         */
        @SerializedName("status_id")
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

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public Integer getClubColorId() {
            return clubColorId;
        }

        public void setClubColorId(Integer clubColorId) {
            this.clubColorId = clubColorId;
        }

        public String getClubColorName() {
            return clubColorName;
        }

        public void setClubColorName(String clubColorName) {
            this.clubColorName = clubColorName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The only accessor for the club_desc value, which has no setter; it is filled by Gson's
         * reflective field access or stays null.
         */
        public String getClubDesc() {
            return clubDesc;
        }

    }
}

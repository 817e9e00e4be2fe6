/*
 * Gson model for one refuge's data: its id, server time, information, resources and fun facts,
 * each exposed through getters and setters.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.appandrefuge.Funfacts;
import com.sydelin.gson.refugesdata.RefugeInformation;
import com.sydelin.gson.refugesdata.Resources;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefugeDataResponse {
    /**
     * The id comes from key refugeid as a string, while the field-tip service sends refuge ids as
     * Integer, so callers convert between the two.
     */
    @SerializedName("refugeid")
    @Expose
    private String refugeid;
    @SerializedName("current_time")
    @Expose
    private String currentTime;
    @SerializedName("information")
    @Expose
    private RefugeInformation information;
    @SerializedName("resources")
    @Expose
    private Resources resources;
    /**
     * The fun facts type is the one shared with the app data response, but here its accessors are
     * getFunFacts and setFunFacts with a capital F.
     */
    @SerializedName("funfacts")
    @Expose
    private Funfacts funfacts;

    public String getRefugeid() {
        return refugeid;
    }

    public void setRefugeid(String refugeid) {
        this.refugeid = refugeid;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public RefugeInformation getInformation() {
        return information;
    }

    public void setInformation(RefugeInformation information) {
        this.information = information;
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public Funfacts getFunFacts() {
        return funfacts;
    }

    public void setFunFacts(Funfacts funfacts) {
        this.funfacts = funfacts;
    }

}

/*
 * Gson model for the app-wide data payload, mapping current time, information, fun facts, privacy
 * policy and about sections from their JSON keys onto fields with plain getters and setters.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.appandrefuge.Funfacts;
import com.sydelin.gson.appdata.Aboutthis;
import com.sydelin.gson.appdata.AppInformation;
import com.sydelin.gson.appdata.Privacypolicy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppDataResponse {
    @SerializedName("current_time")
    @Expose
    private String currentTime;
    @SerializedName("information")
    @Expose
    private AppInformation information;
    @SerializedName("funfacts")
    @Expose
    private Funfacts funfacts;
    @SerializedName("privacypolicy")
    @Expose
    private Privacypolicy privacypolicy;
    /**
     * Stored as aboutThis but read from key aboutthis and reached through getAboutthis and
     * setAboutthis, so renaming the field does not change the JSON mapping.
     */
    @SerializedName("aboutthis")
    @Expose
    private Aboutthis aboutThis;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public AppInformation getInformation() {
        return information;
    }

    public void setInformation(AppInformation information) {
        this.information = information;
    }

    public Funfacts getFunfacts() {
        return funfacts;
    }

    public void setFunfacts(Funfacts funfacts) {
        this.funfacts = funfacts;
    }

    public Privacypolicy getPrivacypolicy() {
        return privacypolicy;
    }

    public void setPrivacypolicy(Privacypolicy privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public Aboutthis getAboutthis() {
        return aboutThis;
    }

    public void setAboutthis(Aboutthis aboutThis) {
        this.aboutThis = aboutThis;
    }
}

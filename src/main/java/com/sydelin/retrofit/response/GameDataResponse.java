/*
 * Gson model for a refuge's game data: status fields, refuge identity, image and path strings, and
 * two lists of service badges and seasons.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.gamedata.Season;
import com.sydelin.gson.gamedata.ServiceBadge;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GameDataResponse {
    @Expose
    @SerializedName("success")
    private String success;

    /**
     * The code is a boxed Integer, so it is null when the key is absent; unboxing it into an int
     * at that point throws a NullPointerException.
     */
    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("current_time")
    private String currentTime;

    @Expose
    @SerializedName("refuge_id")
    private String refugeId;

    @Expose
    @SerializedName("refuge_name")
    private String refugeName;

    @Expose
    @SerializedName("refuge_suggestion")
    private String refugeSuggestion;

    @Expose
    @SerializedName("gamepath")
    private String gamepath;

    @Expose
    @SerializedName("fb_badge_background")
    private String fbBadgeBackground;

    @Expose
    @SerializedName("finalscore_imageurl")
    private String finalscoreImageurl;

    /**
     * The direction flag is kept as raw text rather than a boolean, so any check against it is a
     * string comparison made by the caller.
     */
    @Expose
    @SerializedName("reverse_direction_flag")
    private String reverseDirectionFlag;

    /**
     * Pre-set to an empty list so a response without a badges key still yields a usable list; Gson
     * keeps this initializer because the class has a no-argument constructor, but an explicit null
     * in the JSON replaces it with null.
     */
    @Expose
    @SerializedName("badges")
    private List<ServiceBadge> serviceBadges = new ArrayList<ServiceBadge>();

    /**
     * Same default as the badges list: empty when seasons is absent, null when the JSON sends
     * null.
     */
    @Expose
    @SerializedName("seasons")
    private List<Season> seasons = new ArrayList<Season>();


    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(String refugeId) {
        this.refugeId = refugeId;
    }

    public String getRefugeName() {
        return refugeName;
    }

    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    public String getRefugeSuggestion() {
        return refugeSuggestion;
    }

    public void setRefugeSuggestion(String refugeSuggestion) {
        this.refugeSuggestion = refugeSuggestion;
    }

    public String getGamepath() {
        return gamepath;
    }

    public void setGamepath(String gamepath) {
        this.gamepath = gamepath;
    }

    public String getFbBadgeBackground() {
        return fbBadgeBackground;
    }

    public void setFbBadgeBackground(String fbBadgeBackground) {
        this.fbBadgeBackground = fbBadgeBackground;
    }

    public String getFinalscoreImageurl() {
        return finalscoreImageurl;
    }

    public void setFinalscoreImageurl(String finalscoreImageurl) {
        this.finalscoreImageurl = finalscoreImageurl;
    }

    public String getReverseDirectionFlag() {
        return reverseDirectionFlag;
    }

    public void setReverseDirectionFlag(String reverseDirectionFlag) {
        this.reverseDirectionFlag = reverseDirectionFlag;
    }

    /**
     * The accessors are named for the JSON key badges while the backing field is serviceBadges.
     */
    public List<ServiceBadge> getBadges() {
        return serviceBadges;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getBadges.
     */
    public void setBadges(List<ServiceBadge> badges) {
        this.serviceBadges = badges;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }
}

/*
 * Describes a project as Gson maps it from JSON: names, URLs, map icon URLs, store identifiers for
 * Android and iOS, and a nested list of Refuge objects. Every field except that list is a plain
 * string, and the accessors only read or replace values.
 */
package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Project {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("project")
    @Expose
    private String project;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("map_icon")
    @Expose
    private String mapIcon;
    @SerializedName("map_icon_white")
    @Expose
    private String whiteMapIcon;
    @SerializedName("android_package_name")
    @Expose
    private String packageName;
    @SerializedName("android_url")
    @Expose
    private String androidUrl;
    @SerializedName("ios_app_id")
    @Expose
    private String iosAppId;
    @SerializedName("ios_url")
    @Expose
    private String iosUrl;
    /**
     * Starts as null and stays null when the response has no refuges key, so callers check before
     * iterating, unlike the lists in UserBirds that start empty.
     */
    @SerializedName("refuges")
    @Expose
    private List<Refuge> refuges = null;

    @SerializedName("android_package_name")
    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }


    public String getDisplayName() {
        return displayName;
    }

    /**
     *
     * @param displayName
     *     The display_name
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    /**
     *
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getMapIcon() {
        return mapIcon;
    }

    /**
     *
     * @param mapIcon
     *     The map_icon
     */
    public void setMapIcon(String mapIcon) {
        this.mapIcon = mapIcon;
    }
    /**
     * Returns the list Gson built rather than a copy, so changes made through it alter this
     * object.
     */
    public List<Refuge> getRefuges() {
        return refuges;
    }

    /**
     * 
     * @param refuges
     *     The refuges
     */
    public void setRefuges(List<Refuge> refuges) {
        this.refuges = refuges;
    }


    public String getPackageName() {
        return packageName;
    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public String getWhiteMapIcon() {
        return whiteMapIcon;
    }


    public void setWhiteMapIcon(String whiteMapIcon) {
        this.whiteMapIcon = whiteMapIcon;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }


    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }


    public String getIosAppId() {
        return iosAppId;
    }


    public void setIosAppId(String iosAppId) {
        this.iosAppId = iosAppId;
    }


    public String getIosUrl() {
        return iosUrl;
    }


    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }



}

/*
 * Holds one refuge as Gson reads it: location, two radii, texts, image references, two item ids, a
 * removed flag and an update time, all kept as strings with no conversion. Only getters are
 * public, so values come from Gson setting the private fields. Sites extends this class and
 * inherits every field and getter.
 */
package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one refuge of a project; every value arrives as a string.
 */
public class Refuge {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    /**
     * A string, not a number. Callers must parse it before comparing it with a distance, so a null
     * or malformed value fails at that point rather than during JSON reading.
     */
    @SerializedName("radius")
    @Expose
    private String radius;
    /**
     * Also a string; it gets the same parsing as radius before any comparison.
     */
    @SerializedName("big_radius")
    @Expose
    private String bigRadius;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("suggestion")
    @Expose
    private String suggestion;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("itemid")
    @Expose
    private String itemid;
    @SerializedName("androiditemid")
    @Expose
    private String androiditemid;
    /**
     * The raw flag as sent; this class does not interpret it.
     */
    @SerializedName("removed")
    @Expose
    private String removed;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getRadius() {
        return radius;
    }

    public String getBigRadius() {
        return bigRadius;
    }

    public String getName() {
        return name;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImage() {
        return image;
    }

    public String getItemid() {
        return itemid;
    }

    public String getAndroiditemid() {
        return androiditemid;
    }

    public String getRemoved() {
        return removed;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}

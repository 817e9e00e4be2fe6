/*
 * Holds one badge of a refuge game: ids, name, description, image and a score range, all kept as
 * strings.
 */
package com.sydelin.gson.gamedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one badge of a refuge game.
 */
public class ServiceBadge {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Holds the owning refuge's id as a string, matched by callers against refuge ids.
     */
    @SerializedName("refuges_id")
    @Expose
    private String refugesId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * min_score and max_score are strings. Checking a score against them needs numeric parsing,
     * because as text "100" sorts before "20".
     */
    @SerializedName("min_score")
    @Expose
    private String minScore;
    @SerializedName("max_score")
    @Expose
    private String maxScore;

    public String getId() {
        return id;
    }

    public String getRefugesId() {
        return refugesId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getMinScore() {
        return minScore;
    }

    public String getMaxScore() {
        return maxScore;
    }
}

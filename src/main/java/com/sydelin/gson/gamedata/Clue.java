/*
 * Holds one clue of a game question as plain strings: the main and bottom texts, the choices, an
 * order, a points value, an image url and an update time. Only getters exist, so values arrive
 * through Gson filling the fields.
 */
package com.sydelin.gson.gamedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one clue of a game question; choices is a comma separated list.
 */
public class Clue {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("bottom_text")
    @Expose
    private String bottomText;
    /**
     * Left as one unsplit string; the caller does any splitting.
     */
    @SerializedName("choices")
    @Expose
    private String choices;
    /**
     * A string, so ordering clues needs parsing first; compared as text, "10" precedes "2".
     */
    @SerializedName("order")
    @Expose
    private String order;
    /**
     * A caller adding up scores must parse this, and a null or non-numeric value fails at that
     * step.
     */
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getChoices() {
        return choices;
    }

    public String getOrder() {
        return order;
    }

    public String getPoints() {
        return points;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}

/*
 * Holds one information page: its id, the html value, a heading, an update time, a list of Pattern
 * entries and a list of image url strings.
 */
package com.sydelin.gson.appandrefuge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one information page; html is "0" for a page built from patterns.
 */
public class PageCategory {
    @SerializedName("pageid")
    @Expose
    private String pageid;
    /**
     * Kept as a string, so callers compare it as text, for example against "0", rather than as a
     * number.
     */
    @SerializedName("html")
    @Expose
    private String html;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Null when the JSON omits the key; an empty JSON array gives an empty list.
     */
    @SerializedName("patterns")
    @Expose
    private List<Pattern> patterns;
    @SerializedName("images")
    @Expose
    private List<String> images;

    public String getPageid() {
        return pageid;
    }

    public String getHtml() {
        return html;
    }

    public String getHeading() {
        return heading;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<Pattern> getPatterns() {
        return patterns;
    }

    public List<String> getImages() {
        return images;
    }
}

/*
 * Holds one fun facts page: its id, its heading, a single gridimages string and the list of
 * patterns for the page.
 */
package com.sydelin.gson.appandrefuge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one fun facts page; gridimages is a comma separated list.
 */
public class FunfactsPage {
    @SerializedName("pageid")
    @Expose
    private String pageid;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("gridimages")
    @Expose
    private String gridimages;
    /**
     * Null if the page JSON has no patterns key; an empty JSON array gives an empty list.
     */
    @SerializedName("patterns")
    @Expose
    private List<FunfactsPatterns> patterns;

    public String getPageid() {
        return pageid;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * Returns the raw string; splitting it into entries is left to the caller.
     */
    public String getGridimages() {
        return gridimages;
    }

    public List<FunfactsPatterns> getPatterns() {
        return patterns;
    }
}

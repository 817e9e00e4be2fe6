/*
 * Holds one pattern of a fun facts page, all as strings: an id, an image url, a number with its
 * style, a description with its style, and an order value.
 */
package com.sydelin.gson.appandrefuge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one pattern of a fun facts page.
 */
public class FunfactsPatterns {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("number")
    @Expose
    private String number;
    /**
     * Style strings are passed on as received; nothing here checks them.
     */
    @SerializedName("number_style")
    @Expose
    private String numberStyle;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("description_style")
    @Expose
    private String descriptionStyle;
    /**
     * A string, so sorting patterns by it needs parsing first. Compared as text, "10" sorts before
     * "9".
     */
    @SerializedName("order")
    @Expose
    private String order;

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getNumber() {
        return number;
    }

    public String getNumberStyle() {
        return numberStyle;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionStyle() {
        return descriptionStyle;
    }

    public String getOrder() {
        return order;
    }
}

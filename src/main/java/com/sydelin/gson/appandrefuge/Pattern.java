/*
 * Holds one pattern of an information page as strings: an id, an image, an order value, a
 * description and its last update time.
 */
package com.sydelin.gson.appandrefuge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one pattern of an information page.
 */
public class Pattern {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Text, so numeric ordering needs parsing; as strings, "10" sorts before "9".
     */
    @SerializedName("order")
    @Expose
    private String order;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as given; no date parsing happens here.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getOrder() {
        return order;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}

package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an image the server changed; its cached copies are dropped.
 */
public class UpdatedImage {
    /**
     * Either url is null when its key is absent, so check each before dropping a cache entry.
     */
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("thumb")
    @Expose
    private String thumb;

    public String getImageurl() {
        return imageurl;
    }

    public String getThumb() {
        return thumb;
    }
}

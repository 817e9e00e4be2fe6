package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one heading and content pair of a blue goose site.
 */
public class BlueGooseSiteSubdata {
    /**
     * Either value is null when its key is missing from the pair's object.
     */
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("content")
    @Expose
    private String content;

    public String getHeading() {
        return heading;
    }

    public String getContent() {
        return content;
    }
}

package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of passport/mark-as-visited, with the title and text to show.
 */
public class BlueGooseMarkVisitedResponse extends ServiceResponse {
    /**
     * These add to the inherited success and message fields; Gson fills superclass fields too.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("text")
    @Expose
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}

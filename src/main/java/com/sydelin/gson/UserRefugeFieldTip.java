package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one of the user's own field tips, which also carries its thumbs up count.
 */
public class UserRefugeFieldTip extends FieldTip {
    /**
     * Not written by FieldTip's writeToParcel, so a parcelled copy loses it.
     */
    @SerializedName("thumbs_up")
    @Expose
    private String thumbsUp;

    public String getThumbsUp() {
        return thumbsUp;
    }
}

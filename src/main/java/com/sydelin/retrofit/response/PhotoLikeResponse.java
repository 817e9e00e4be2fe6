package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the photo like calls; code "200" means done.
 */
public class PhotoLikeResponse extends ServiceResponse {
    /**
     * Text, so compare it with "200" as a string, not as a number.
     */
    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}

/*
 * Gson reads success as text and the data object as one BlueGooseSiteData; either stays null when
 * its key is absent.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.BlueGooseSiteData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of passport/get-blue-goose-data.
 */
public class BlueGooseSiteDataResponse {
    /**
     * Kept as text, so readers compare strings, not booleans.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private BlueGooseSiteData blueGooseSiteData;

    public String getSuccess() {
        return success;
    }

    public BlueGooseSiteData getBlueGooseSiteData() {
        return blueGooseSiteData;
    }
}

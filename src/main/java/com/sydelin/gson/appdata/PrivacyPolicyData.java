/*
 * Holds the privacy policy as two strings taken straight from JSON: the description and its update
 * time. No parsing or date conversion happens here.
 */
package com.sydelin.gson.appdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the privacy policy text.
 */
public class PrivacyPolicyData {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getDescription() {
        return description;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}

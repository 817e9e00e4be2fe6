/*
 * Wraps the privacy policy block: a success string and a PrivacyPolicyData object, each left null
 * when its key is absent from the JSON.
 */
package com.sydelin.gson.appdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "privacypolicy" block of the app data response.
 */
public class Privacypolicy {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private PrivacyPolicyData data;

    public String getSuccess() {
        return success;
    }

    public PrivacyPolicyData getData() {
        return data;
    }
}

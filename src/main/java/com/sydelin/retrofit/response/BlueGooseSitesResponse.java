/*
 * Gson reads success as text and the sites array as a list of Sites. A missing key leaves its
 * field null, and an empty array gives an empty list.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.Sites;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of passport/get-all-blue-goose.
 */
public class BlueGooseSitesResponse {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("sites")
    @Expose
    private List<Sites> sites;

    public String getSuccess() {
        return success;
    }

    public List<Sites> getSites() {
        return sites;
    }
}

/*
 * Gson fills success, current_time and the fieldtips array as UserRefugeFieldTip entries. An
 * absent key leaves its field null, and an empty array gives an empty list.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.UserRefugeFieldTip;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of fieldtips/get-my-refuge-field-tips.
 */
public class UserRefugeFieldTipsResponse {
    /**
     * success stays text; no boolean conversion is done.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("current_time")
    @Expose
    private String currentTime;
    @SerializedName("fieldtips")
    @Expose
    private List<UserRefugeFieldTip> userRefugeFieldTips;

    public String getSuccess() {
        return success;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public List<UserRefugeFieldTip> getUserRefugeFieldTips() {
        return userRefugeFieldTips;
    }
}

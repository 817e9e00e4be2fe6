/*
 * Gson fills success, current_time and fieldtips from the keys of those names, and a key missing
 * from the answer leaves its field null. The getters return the fields as parsed.
 */
package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of passport/get-all-field-tips (page of 25).
 */
public class BlueGooseFieldTipResponse {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("current_time")
    @Expose
    private String currentTime;
    /**
     * Each entry is a FieldTip plus its blue_goose_id.
     */
    @SerializedName("fieldtips")
    @Expose
    private List<BlueGooseFieldTip> fieldTipsList;

    public String getSuccess() {
        return success;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public List<BlueGooseFieldTip> getFieldTipsList() {
        return fieldTipsList;
    }
}

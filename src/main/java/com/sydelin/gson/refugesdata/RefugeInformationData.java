/*
 * Wraps a refuge's image and bird data with its own success string. The JSON key data maps to the
 * field informationRefugeData through @SerializedName.
 */
package com.sydelin.gson.refugesdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of the refuge information block.
 */
public class RefugeInformationData {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private InformationRefugeData informationRefugeData;

    public String getSuccess() {
        return success;
    }

    public InformationRefugeData getInformationRefugeData() {
        return informationRefugeData;
    }
}

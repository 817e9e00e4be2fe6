package com.sydelin.gson.refugesdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one bird type and its comma separated names.
 */
public class Bird {
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * names stays one comma separated string; split it after a null check.
     */
    @SerializedName("names")
    @Expose
    private String names;

    public String getType() {
        return type;
    }

    public String getNames() {
        return names;
    }
}

/*
 * Gson model reading the unique_id key into a field named for photos; getMyPhotosUniqueKey returns
 * null when the key is absent.
 */
package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyPhotosUniqueKeyResponse {
    @Expose
    @SerializedName("unique_id")
    private String myPhotosUniqueKey;

    public String getMyPhotosUniqueKey() {
        return myPhotosUniqueKey;
    }

    public void setMyPhotosUniqueKey(String myPhotosUniqueKey) {
        this.myPhotosUniqueKey = myPhotosUniqueKey;
    }
}

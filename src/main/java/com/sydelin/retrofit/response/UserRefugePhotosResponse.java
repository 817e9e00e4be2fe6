/*
 * Gson fills success, current_time and the photos array as RefugePhoto entries, the same entry
 * type NearByRefugePhotosResponse uses. An absent key leaves its field null.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.RefugePhoto;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of photos/get-my-refuge-photos.
 */
public class UserRefugePhotosResponse {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("current_time")
    @Expose
    private String currentTime;
    /**
     * Read from the photos key, and exposed as getUserRefugePhotos.
     */
    @SerializedName("photos")
    @Expose
    private List<RefugePhoto> userRefugePhotos;

    public String getSuccess() {
        return success;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public List<RefugePhoto> getUserRefugePhotos() {
        return userRefugePhotos;
    }
}

/*
 * Adds updated, total and updated_images to the success, current_time and photos keys inherited
 * from NearByRefugePhotosResponse, so one parse fills all six. Absent keys leave their fields
 * null.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.UpdatedImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of photos/get-refuge-wide-photos: a photo page plus the total and the changed images.
 */
public class RefugePhotosResponse extends NearByRefugePhotosResponse {
    @SerializedName("updated")
    @Expose
    private String updated;
    /**
     * The total stays text, so a reader wanting a number must parse it.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("updated_images")
    @Expose
    private List<UpdatedImage> updatedImages;

    public String getUpdated() {
        return updated;
    }

    public String getTotal() {
        return total;
    }

    public List<UpdatedImage> getUpdatedImages() {
        return updatedImages;
    }
}

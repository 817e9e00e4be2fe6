/*
 * Gson fills seven fields from the keys named in their annotations. All but the two lists are
 * text, and any absent key leaves its field null. The getters return the fields as parsed.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.FieldTip;
import com.sydelin.gson.UpdatedImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the field tip list calls (page of 25).
 */
public class FieldTipsResponse {
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * code and message arrive beside success, all as text with no conversion here.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("current_time")
    @Expose
    private String currentTime;
    @SerializedName("updated")
    @Expose
    private String updated;
    /**
     * Entries of updated_images, parsed as UpdatedImage; updated is the text value sent beside
     * them.
     */
    @SerializedName("updated_images")
    @Expose
    private List<UpdatedImage> updatedImages;
    @SerializedName("fieldtips")
    @Expose
    private List<FieldTip> fieldTipsList;

    public String getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getUpdated() {
        return updated;
    }

    public List<UpdatedImage> getUpdatedImages() {
        return updatedImages;
    }

    public List<FieldTip> getFieldTipsList() {
        return fieldTipsList;
    }
}

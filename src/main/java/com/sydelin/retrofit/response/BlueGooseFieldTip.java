package com.sydelin.retrofit.response;

import com.sydelin.gson.FieldTip;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one field tip of a blue goose site: a field tip with the site id.
 */
public class BlueGooseFieldTip extends FieldTip {
    /**
     * The JSON key is fixed by the annotation, so the Java field can be renamed freely. The id
     * arrives as text.
     */
    @SerializedName("blue_goose_id")
    @Expose
    private String blueGooseSiteId;

    public String getBlueGooseSiteId() {
        return blueGooseSiteId;
    }

    public void setBlueGooseSiteId(String blueGooseSiteId) {
        this.blueGooseSiteId = blueGooseSiteId;
    }
}

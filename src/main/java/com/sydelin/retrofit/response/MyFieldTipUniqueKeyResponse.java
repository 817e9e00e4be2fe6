/*
 * Gson model holding the one unique_id string from the field-tip unique-id request; the field
 * stays null when the key is absent.
 */
package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response Model class for the Field Tip Unique Key
 */
public class MyFieldTipUniqueKeyResponse {
    @Expose
    @SerializedName("unique_id")
    private String fieldTipUniqueId;

    public String getFieldTipUniqueId() {
        return fieldTipUniqueId;
    }

    public void setFieldTipUniqueId(String fieldTipUniqueId) {
        this.fieldTipUniqueId = fieldTipUniqueId;
    }

}

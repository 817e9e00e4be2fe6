/*
 * Holds one local resource entry: an id, a category, the description, an order index, a removed
 * flag and an update time, all strings kept as received.
 */
package com.sydelin.gson.refugesdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one local resource; description is HTML.
 */
public class ResourceData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A string, so sorting entries by it as text would put "10" before "2"; it must be parsed
     * first.
     */
    @SerializedName("order_index")
    @Expose
    private String orderIndex;
    @SerializedName("removed")
    @Expose
    private String removed;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public String getRemoved() {
        return removed;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}

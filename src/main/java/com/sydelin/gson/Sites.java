package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one blue goose site: the refuge fields plus the visit and delete flags.
 */
public class Sites extends Refuge {
    /**
     * created_at is declared here, not in Refuge, which already maps updated_at. Reusing a Refuge
     * name would make Gson reject the class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("visited_time")
    @Expose
    private String visitedTime;
    @SerializedName("is_visited")
    @Expose
    private String isVisited;
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getVisitedTime() {
        return visitedTime;
    }

    public String getIsVisited() {
        return isVisited;
    }

    public String getIsDeleted() {
        return isDeleted;
    }
}

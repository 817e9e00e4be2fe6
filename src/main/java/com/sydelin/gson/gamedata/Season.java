/*
 * Holds one game season: its id, its start and end dates and its update time, all as strings,
 * together with its list of question sets.
 */
package com.sydelin.gson.gamedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one game season and its question sets.
 */
public class Season {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Dates remain strings, so checking whether a moment falls between start and end needs parsing
     * first.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Set here is this package's gamedata.Set, not java.util.Set. An import of java.util.Set in
     * this file would clash with it.
     */
    @SerializedName("sets")
    @Expose
    private List<Set> sets;

    public String getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<Set> getSets() {
        return sets;
    }
}

/*
 * Holds one season's data as a plain object: a refuge id, updated, start and end times stored as
 * strings, and a nullable Long season id; it has no database code of its own.
 */
package com.sydelin.db.dao;

public class GameSeasons {

    private int refugeId;
    private String seasonUpdatedTime;
    private String seasonStartDate;
    private String seasonEndDate;
    /**
     * Boxed, so a season can exist without an id; the no-argument constructor leaves it null and
     * leaves refugeId at 0.
     */
    private Long seasonId;

    public GameSeasons() {
    }

    /**
     * Sets only the id; the three strings stay null and refugeId stays 0.
     */
    public GameSeasons(Long seasonId) {
        this.seasonId = seasonId;
    }

    public GameSeasons(int refugeId, String seasonUpdatedTime, String seasonStartDate, String seasonEndDate, Long seasonId) {
        this.refugeId = refugeId;
        this.seasonUpdatedTime = seasonUpdatedTime;
        this.seasonStartDate = seasonStartDate;
        this.seasonEndDate = seasonEndDate;
        this.seasonId = seasonId;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public String getSeasonUpdatedTime() {
        return seasonUpdatedTime;
    }

    public void setSeasonUpdatedTime(String seasonUpdatedTime) {
        this.seasonUpdatedTime = seasonUpdatedTime;
    }

    public String getSeasonStartDate() {
        return seasonStartDate;
    }

    public void setSeasonStartDate(String seasonStartDate) {
        this.seasonStartDate = seasonStartDate;
    }

    public String getSeasonEndDate() {
        return seasonEndDate;
    }

    public void setSeasonEndDate(String seasonEndDate) {
        this.seasonEndDate = seasonEndDate;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

}

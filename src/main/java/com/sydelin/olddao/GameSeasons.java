/*
 * Holds one season record: the refuge it belongs to, its id, an update time, and start and end
 * dates kept as strings. The ids are boxed so that null can mean unset.
 */
package com.sydelin.olddao;

public class GameSeasons {
    private Long refugeId;
    private Long seasonId;
    private String seasonUpdatedTime;
    private String seasonStartDate;
    private String seasonEndDate;

    /**
     * Leaves every field null.
     */
    public GameSeasons() {
    }

    /**
     * Sets only refugeId; the other fields stay null.
     */
    public GameSeasons(Long refugeId) {
        this.refugeId = refugeId;
    }

    /**
     * seasonId comes last among the parameters, matching GameSeasonsDao, where the season id is
     * the final column.
     */
    public GameSeasons(Long refugeId, String seasonUpdatedTime, String seasonStartDate,String seasonEndDate, Long seasonId){
        this.refugeId = refugeId;
        this.seasonUpdatedTime = seasonUpdatedTime;
        this.seasonStartDate = seasonStartDate;
        this.seasonEndDate = seasonEndDate;
        this.seasonId = seasonId;
    }

    public Long getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Long refugeId) {
        this.refugeId = refugeId;
    }


    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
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
}

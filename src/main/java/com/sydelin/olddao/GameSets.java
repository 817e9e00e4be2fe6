/*
 * Holds one GAMESETS row as four nullable boxed fields that GameSetsDao binds and reads, with
 * setId carrying the row's primary key set_id.
 */
package com.sydelin.olddao;

public class GameSets {

    private Long seasonId;
    private Long setId;
    private String isShowed;
    private Long refugeId;

    public GameSets() {
    }

    public GameSets(Long seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * Parameter order follows the column order season_id, set_id, isshowed, refuge_id, which
     * GameSetsDao.readEntity relies on when it passes cursor values by position.
     */
    public GameSets(Long seasonId, Long setId, String isShowed, Long refugeId) {
        this.seasonId = seasonId;
        this.setId = setId;
        this.isShowed = isShowed;
        this.refugeId = refugeId;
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

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public String getIsShowed() {
        return isShowed;
    }

    public void setIsShowed(String isShowed) {
        this.isShowed = isShowed;
    }

}

/*
 * Holds one row of the GAME_SETS table as four nullable wrapper fields. GameSetsDao builds it from
 * cursor rows and reads it back through the getters when binding insert values. setId is the row
 * key, so a null setId lets the database assign one on insert.
 */
package com.sydelin.db.dao;

public class GameSets {

    private Integer seasonId;
    private Long setId;
    private String isShowed;
    private Integer refugeId;

    public GameSets(Integer seasonId, Long setId, String isShowed, Integer refugeId) {
        this.seasonId = seasonId;
        this.setId = setId;
        this.isShowed = isShowed;
        this.refugeId = refugeId;
    }

    public Integer getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Integer seasonId) {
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

    public Integer getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Integer refugeId) {
        this.refugeId = refugeId;
    }
}

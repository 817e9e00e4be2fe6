/*
 * Holds one row of bird data as five nullable fields, set through a single all-arguments
 * constructor, with get and set pairs and no logic.
 */
package com.sydelin.db.dao;

public class RefugeBirds {

    private Integer refugeId;
    private Integer blueGooseId;
    /**
     * isBlueGooseBird is an Integer, not a boolean, and no range such as 0 or 1 is enforced here.
     */
    private Integer isBlueGooseBird;
    private String birdsType;
    private String birdNames;

    /**
     * There is no no-argument constructor, so every instance starts from explicit values. Any of
     * the five may be null, matching the nullable columns in RefugeBirdsDao.
     */
    public RefugeBirds(Integer refugeId, Integer blueGooseId, Integer isBlueGooseBird, String birdsType, String birdNames) {
        this.refugeId = refugeId;
        this.blueGooseId = blueGooseId;
        this.isBlueGooseBird = isBlueGooseBird;
        this.birdsType = birdsType;
        this.birdNames = birdNames;
    }

    public Integer getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Integer refugeId) {
        this.refugeId = refugeId;
    }

    public Integer getBlueGooseId() {
        return blueGooseId;
    }

    public void setBlueGooseId(Integer blueGooseId) {
        this.blueGooseId = blueGooseId;
    }

    public Integer getIsBlueGooseBird() {
        return isBlueGooseBird;
    }

    public void setIsBlueGooseBird(Integer isBlueGooseBird) {
        this.isBlueGooseBird = isBlueGooseBird;
    }

    public String getBirdsType() {
        return birdsType;
    }

    public void setBirdsType(String birdsType) {
        this.birdsType = birdsType;
    }

    public String getBirdNames() {
        return birdNames;
    }

    public void setBirdNames(String birdNames) {
        this.birdNames = birdNames;
    }
}

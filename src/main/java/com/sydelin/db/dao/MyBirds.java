/*
 * Plain holder for one row of the MY_BIRDS table: ten fields with a getter and setter each, all
 * object types, so a NULL column can stay null.
 */
package com.sydelin.db.dao;

/**
 * Entity mapped to table "MY_BIRDS".
 */
public class MyBirds {

    /**
     * refugeId and refugeBirdName together are the match key used by MyBirdsDao.updateDB; the
     * class itself has no id field.
     */
    private String refugeBirdName;
    private Integer refugeId;
    private Integer blueGooseId;
    private Integer userId;
    private Integer totalBirdsCount;
    private String refugeBirdsIcon;
    /**
     * refugeBirdRemoved and isBlueGoose are kept as text and are bound and read as strings, not as
     * booleans.
     */
    private String refugeBirdRemoved;
    private String createdAt;
    private String birdsType;
    private String isBlueGoose;

    public MyBirds() {
    }

    /**
     * Parameter order matches column ordinals 0 to 9 in MyBirdsDao.Properties, and
     * MyBirdsDao.readEntity passes values positionally, so reordering parameters silently swaps
     * fields of the same type.
     */
    public MyBirds(String refugeBirdName, Integer refugeId, Integer blueGooseId, Integer userId, Integer totalBirdsCount, String refugeBirdsIcon, String refugeBirdRemoved, String createdAt, String birdsType, String isBlueGoose) {
        this.refugeBirdName = refugeBirdName;
        this.refugeId = refugeId;
        this.blueGooseId = blueGooseId;
        this.userId = userId;
        this.totalBirdsCount = totalBirdsCount;
        this.refugeBirdsIcon = refugeBirdsIcon;
        this.refugeBirdRemoved = refugeBirdRemoved;
        this.createdAt = createdAt;
        this.birdsType = birdsType;
        this.isBlueGoose = isBlueGoose;
    }

    public String getRefugeBirdName() {
        return refugeBirdName;
    }

    public void setRefugeBirdName(String refugeBirdName) {
        this.refugeBirdName = refugeBirdName;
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

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getTotalBirdsCount() {
        return totalBirdsCount;
    }

    public void setTotalBirdsCount(Integer totalBirdsCount) {
        this.totalBirdsCount = totalBirdsCount;
    }

    public String getRefugeBirdsIcon() {
        return refugeBirdsIcon;
    }

    public void setRefugeBirdsIcon(String refugeBirdsIcon) {
        this.refugeBirdsIcon = refugeBirdsIcon;
    }

    public String getRefugeBirdRemoved() {
        return refugeBirdRemoved;
    }

    public void setRefugeBirdRemoved(String refugeBirdRemoved) {
        this.refugeBirdRemoved = refugeBirdRemoved;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getBirdsType() {
        return birdsType;
    }

    public void setBirdsType(String birdsType) {
        this.birdsType = birdsType;
    }

    public String getIsBlueGoose() {
        return isBlueGoose;
    }

    public void setIsBlueGoose(String isBlueGoose) {
        this.isBlueGoose = isBlueGoose;
    }

}

/*
 * Carries one field tip: who posted it, at which refuge, its text, image link, time, position and
 * flags. MyFieldTipsDao builds it from the fourteen columns of MYFIELDTIPS through the long
 * constructor or the setters, and reads it back through the getters to bind insert values.
 * fieldTipId is the row key, and that DAO fills it in after an insert. The other numeric and text
 * fields are boxed types, so each can be null until it is set or read.
 */
package com.sydelin.olddao;

/**
 * Entity mapped to table "MYFIELDTIPS".
 */
public class MyFieldTips {

    /**
     * This is null for a tip that has not been saved yet. After an insert,
     * MyFieldTipsDao.updateKeyAfterInsert sets it to the new SQLite row id.
     */
    private Long fieldTipId;
    private Long userId;
    private Long refugeId;
    private String fieldDescription;
    private String imageURL;
    private String updatedDate;
    /**
     * The position is stored as doubles, which map to the REAL columns fieldTip_lat and
     * fieldTip_lon.
     */
    private Double fieldTipLat;
    private Double fieldTipLon;
    private Long uniqueId;

    /**
     * The sync flag is text, while the removed and inappropriate flags are stored as INTEGER
     * columns.
     */
    private String isSync;
    private Long isRemoved;
    private Long inappropriate;
    private Long likesCount;
    private String bird;

    public String getBird() {
        return bird;
    }

    public void setBird(String bird) {
        this.bird = bird;
    }

    /**
     * Sets only the refuge id and leaves every other field null. MyFieldTipsDao.bindValues unboxes
     * userId, so an object built this way needs setUserId before it is inserted.
     */
    public MyFieldTips(Long refugeId) {
        this.refugeId = refugeId;
    }

    /**
     * The argument order follows the column order 0 to 13, not the order in which the fields are
     * declared. likesCount is the tenth argument (column 9), and isSync, inappropriate, isRemoved
     * and bird follow at columns 10 to 13. Matching on order alone is risky because isRemoved and
     * inappropriate are both Long, so swapping them would still compile.
     */
    public MyFieldTips(Long fieldTipId, Long userId, Long refugeId, String fieldDescription, String imageURL, String updatedDate, Double fieldTipLat, Double fieldTipLon, Long uniqueId, Long likesCount, String isSync, Long inappropriate, Long isRemoved, String bird) {
        this.fieldTipId = fieldTipId;
        this.userId = userId;
        this.refugeId = refugeId;
        this.fieldDescription = fieldDescription;
        this.imageURL = imageURL;
        this.updatedDate = updatedDate;
        this.fieldTipLat = fieldTipLat;
        this.fieldTipLon = fieldTipLon;
        this.uniqueId = uniqueId;
        this.isSync = isSync;
        this.isRemoved = isRemoved;
        this.inappropriate = inappropriate;
        this.likesCount = likesCount;
        this.bird = bird;
    }

    public Long getInappropriate() {
        return inappropriate;
    }

    public void setInappropriate(Long inappropriate) {
        this.inappropriate = inappropriate;
    }

    public Long getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Long likesCount) {
        this.likesCount = likesCount;
    }

    public Long getIsRemoved() {
        return isRemoved;
    }

    public void setIsRemoved(Long isRemoved) {
        this.isRemoved = isRemoved;
    }

    public Long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public Long getFieldTipId() {
        return fieldTipId;
    }

    public void setFieldTipId(Long fieldTipId) {
        this.fieldTipId = fieldTipId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Long refugeId) {
        this.refugeId = refugeId;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Double getFieldTipLat() {
        return fieldTipLat;
    }

    public void setFieldTipLat(Double fieldTipLat) {
        this.fieldTipLat = fieldTipLat;
    }

    public Double getFieldTipLon() {
        return fieldTipLon;
    }

    public void setFieldTipLon(Double fieldTipLon) {
        this.fieldTipLon = fieldTipLon;
    }
}

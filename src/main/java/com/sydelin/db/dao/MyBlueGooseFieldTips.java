/*
 * Plain data holder for a field tip, built empty, from just its id, or from all fifteen values,
 * with a getter and setter for each field.
 */
package com.sydelin.db.dao;

public class MyBlueGooseFieldTips {

    /**
     * fieldTipId is a Long and uniqueId an Integer; nothing in this class links the two ids or
     * keeps them in step.
     */
    private Long fieldTipId;
    /**
     * userId and siteId are primitive ints, so they are never null and default to 0 when an object
     * is built with either of the shorter constructors.
     */
    private int userId;
    private int siteId;
    private String fieldDescription;
    private String uniqueKey;
    private String imageUrl;
    private String updatedDate;
    /**
     * The coordinates are nullable Floats, so a tip can carry no position.
     */
    private Float fieldTipLat;
    private Float fieldTipLon;
    private Integer uniqueId;
    private Integer likesCount;
    /**
     * isSync is held as text, while inappropriate and isRemoved are nullable Integers.
     */
    private String isSync;
    private Integer inappropriate;
    private Integer isRemoved;
    private String bird;

    public MyBlueGooseFieldTips() {
    }

    /**
     * Only the id is set here; userId and siteId stay 0 and every other field stays null.
     */
    public MyBlueGooseFieldTips(Long fieldTipId) {
        this.fieldTipId = fieldTipId;
    }

    /**
     * Values are assigned by position, so callers must pass them in this order; a null Integer
     * passed for userId or siteId throws NullPointerException when it is unboxed to int.
     */
    public MyBlueGooseFieldTips(Long fieldTipId, int userId, int siteId, String fieldDescription, String uniqueKey, String imageUrl, String updatedDate, Float fieldTipLat, Float fieldTipLon, Integer uniqueId, Integer likesCount, String isSync, Integer inappropriate, Integer isRemoved, String bird) {
        this.fieldTipId = fieldTipId;
        this.userId = userId;
        this.siteId = siteId;
        this.fieldDescription = fieldDescription;
        this.uniqueKey = uniqueKey;
        this.imageUrl = imageUrl;
        this.updatedDate = updatedDate;
        this.fieldTipLat = fieldTipLat;
        this.fieldTipLon = fieldTipLon;
        this.uniqueId = uniqueId;
        this.likesCount = likesCount;
        this.isSync = isSync;
        this.inappropriate = inappropriate;
        this.isRemoved = isRemoved;
        this.bird = bird;
    }

    public Long getFieldTipId() {
        return fieldTipId;
    }

    public void setFieldTipId(Long fieldTipId) {
        this.fieldTipId = fieldTipId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Takes a primitive int, so passing a null Integer fails with NullPointerException at the
     * call.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Float getFieldTipLat() {
        return fieldTipLat;
    }

    public void setFieldTipLat(Float fieldTipLat) {
        this.fieldTipLat = fieldTipLat;
    }

    public Float getFieldTipLon() {
        return fieldTipLon;
    }

    public void setFieldTipLon(Float fieldTipLon) {
        this.fieldTipLon = fieldTipLon;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public Integer getInappropriate() {
        return inappropriate;
    }

    public void setInappropriate(Integer inappropriate) {
        this.inappropriate = inappropriate;
    }

    public Integer getIsRemoved() {
        return isRemoved;
    }

    public void setIsRemoved(Integer isRemoved) {
        this.isRemoved = isRemoved;
    }

    public String getBird() {
        return bird;
    }

    public void setBird(String bird) {
        this.bird = bird;
    }

}

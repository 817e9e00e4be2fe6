/*
 * Holds one field tip record as plain mutable state: an optional numeric id, two required integer
 * ids, free text, an image reference, a date kept as text, a float coordinate pair and several
 * nullable integer and string values. MyFieldTipsDao builds instances through the full constructor
 * when it reads rows. It calls every getter when binding a row for writing, so the constructor's
 * parameter order must stay in step with the DAO's column order. No setter validates or converts
 * its input.
 */
package com.sydelin.db.dao;

public class MyFieldTips {

    /**
     * Null until the row is inserted; MyFieldTipsDao then writes the database row id back through
     * setFieldTipId, and a non-null value is bound as the primary key.
     */
    private Long fieldTipId;
    /** Not-null value. */
    private int userId;
    /** Not-null value. */
    private int refugeId;
    private String fieldDescription;
    private String uniqueKey;
    private String imageUrl;
    private String updatedDate;
    /**
     * Kept as Float so a missing coordinate stays null; the DAO stores each one in a REAL column.
     */
    private Float fieldTipLat;
    private Float fieldTipLon;
    /**
     * The boxed fields from here on may be null, which the DAO stores as SQL NULL; unlike userId
     * and refugeId they have no zero default.
     */
    private Integer uniqueId;
    private Integer likesCount;
    private String isSync;
    private Integer inappropriate;
    private Integer isRemoved;
    private String bird;

    /**
     * Leaves every object field null; userId and refugeId start at 0 and are saved as 0 if never
     * set.
     */
    public MyFieldTips() {
    }

    /**
     * Sets only the key; every other field keeps the defaults of the no-argument constructor.
     */
    public MyFieldTips(Long fieldTipId) {
        this.fieldTipId = fieldTipId;
    }

    /**
     * Arguments follow the column order 0 to 14 used by MyFieldTipsDao.readEntity, so adding or
     * reordering a field means changing both together.
     */
    public MyFieldTips(Long fieldTipId, int userId, int refugeId, String fieldDescription, String uniqueKey, String imageUrl, String updatedDate, Float fieldTipLat, Float fieldTipLon, Integer uniqueId, Integer likesCount, String isSync, Integer inappropriate, Integer isRemoved, String bird) {
        this.fieldTipId = fieldTipId;
        this.userId = userId;
        this.refugeId = refugeId;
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

    /** Not-null value. */
    public int getUserId() {
        return userId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /** Not-null value. */
    public int getRefugeId() {
        return refugeId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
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

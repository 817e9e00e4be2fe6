/*
 * Plain entity holding one field-tip record, which DaoSession registers against FieldTipsDao. Its
 * constructors and setters fill the fields, and its getters return them as stored, with no logic
 * or validation.
 */
package com.sydelin.db.dao;

public class FieldTips {

    /**
     * Boxed Long so the key can be null before one is assigned; the one-argument constructor sets
     * only this field.
     */
    private Long fieldTipId;
    private Integer code;
    /**
     * userId and refugeId are primitive int, so they default to 0 and can never be null, unlike
     * boxed fields such as code or isHelpful.
     */
    private int userId;
    private int refugeId;
    private String fieldDescription;
    private String message;
    private String imageUrl;
    private String userName;
    /**
     * Dates are kept as raw strings with no parsing, so whatever text is stored comes back
     * unchanged.
     */
    private String postedDate;
    private String createdDate;
    private String updatedDate;
    /**
     * Coordinates are Float, which keeps about 7 significant digits, so a value such as 45.1234567
     * is rounded when stored.
     */
    private Float fieldTipLat;
    private Float fieldTipLon;
    /**
     * inappropriate and isHelpful are Integer values that may be null; this class passes them
     * through unchecked.
     */
    private Integer inappropriate;
    private Integer isHelpful;
	/**
	 * isAdminFieldTip is a String rather than a boolean, so callers must compare its text
	 * themselves.
	 */
	private String isAdminFieldTip;
    private String birdName;

    /**
     * Leaves every field at its default: null for object fields, 0 for userId and refugeId.
     */
    public FieldTips() {
    }

    public FieldTips(Long fieldTipId) {
        this.fieldTipId = fieldTipId;
    }

    /**
     * Argument order must match the field order. Several String parameters sit side by side, so
     * swapping two of them still compiles but stores the values in the wrong fields.
     */
    public FieldTips(Long fieldTipId, Integer code, int userId, int refugeId, String fieldDescription, String message, String imageUrl, String userName, String postedDate, String createdDate, String updatedDate, Float fieldTipLat, Float fieldTipLon, Integer inappropriate, Integer isHelpful, String isAdminFieldTip, String birdName) {
        this.fieldTipId = fieldTipId;
        this.code = code;
        this.userId = userId;
        this.refugeId = refugeId;
        this.fieldDescription = fieldDescription;
        this.message = message;
        this.imageUrl = imageUrl;
        this.userName = userName;
        this.postedDate = postedDate;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.fieldTipLat = fieldTipLat;
        this.fieldTipLon = fieldTipLon;
        this.inappropriate = inappropriate;
        this.isHelpful = isHelpful;
        this.isAdminFieldTip = isAdminFieldTip;
        this.birdName = birdName;
    }

    public Long getFieldTipId() {
        return this.fieldTipId;
    }

    public void setFieldTipId(Long fieldTipId) {
        this.fieldTipId = fieldTipId;
    }

    public Integer getCode() {
        return this.code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRefugeId() {
        return this.refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public String getFieldDescription() {
        return this.fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPostedDate() {
        return this.postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return this.updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Float getFieldTipLat() {
        return this.fieldTipLat;
    }

    public void setFieldTipLat(Float fieldTipLat) {
        this.fieldTipLat = fieldTipLat;
    }

    public Float getFieldTipLon() {
        return this.fieldTipLon;
    }

    public void setFieldTipLon(Float fieldTipLon) {
        this.fieldTipLon = fieldTipLon;
    }

    public Integer getInappropriate() {
        return this.inappropriate;
    }

    public void setInappropriate(Integer inappropriate) {
        this.inappropriate = inappropriate;
    }

    public Integer getIsHelpful() {
        return this.isHelpful;
    }

    public void setIsHelpful(Integer isHelpful) {
        this.isHelpful = isHelpful;
    }

    public String getIsAdminFieldTip() {
        return this.isAdminFieldTip;
    }

    public void setIsAdminFieldTip(String isAdminFieldTip) {
        this.isAdminFieldTip = isAdminFieldTip;
    }

    public String getBirdName() {
        return this.birdName;
    }

    /**
     * Setters change only this object; nothing reaches the database until the object is passed to
     * a DAO insert or update.
     */
    public void setBirdName(String birdName) {
        this.birdName = birdName;
    }

}

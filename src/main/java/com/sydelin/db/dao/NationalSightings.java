/*
 * Holds one record's values in plain fields, which are filled through one of three constructors or
 * one at a time through the setters. No accessor validates or converts anything: each getter
 * returns the stored value and each setter replaces it. The primitive userId and refugeId start at
 * 0 and can never be null, while every other field starts as null until it is set.
 */
package com.sydelin.db.dao;

public class NationalSightings {

    /**
     * Boxed Long, so it can be null, which is how the no-argument constructor leaves it. The
     * single-argument constructor sets only this field.
     */
    private Long fieldTipId;
    private String project;
    private Integer projectId;
    private Integer code;
    /**
     * userId and refugeId are primitive, so the no-argument and key-only constructors leave them
     * at 0, and they cannot hold null.
     */
    private int userId;
    private int refugeId;
    private String fieldDescription;
    private String message;
    private String imageUrl;
    private String userName;
    private String postedDate;
    private String createdDate;
    private String updatedDate;
    /**
     * The coordinates are boxed Float, so each one may be null independently of the other. Float
     * keeps only about seven significant digits, so longer coordinate values are rounded when
     * stored.
     */
    private Float fieldTipLat;
    private Float fieldTipLon;
    private Integer inappropriate;
    private Integer isHelpful;
    /**
     * isAdminFieldTip and isBlueGoose are kept as Strings, not booleans, and are stored exactly as
     * given.
     */
    private String isAdminFieldTip;
    private String birdName;
    private String refugeName;
    private String isBlueGoose;

    /**
     * Leaves every boxed or String field null and both int fields at 0.
     */
    public NationalSightings() {
    }

    public NationalSightings(Long fieldTipId) {
        this.fieldTipId = fieldTipId;
    }

    /**
     * Parameters follow the order in which the fields are declared. Many of them share a type
     * (String or Integer), so swapping two arguments of the same type still compiles, and callers
     * have to match the order exactly.
     */
    public NationalSightings(Long fieldTipId, String project, Integer projectId, Integer code, int userId, int refugeId, String fieldDescription, String message, String imageUrl, String userName, String postedDate, String createdDate, String updatedDate, Float fieldTipLat, Float fieldTipLon, Integer inappropriate, Integer isHelpful, String isAdminFieldTip, String birdName, String refugeName, String isBlueGoose) {
        this.fieldTipId = fieldTipId;
        this.project = project;
        this.projectId = projectId;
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
        this.refugeName = refugeName;
        this.isBlueGoose = isBlueGoose;
    }

    public Long getFieldTipId() {
        return fieldTipId;
    }

    public void setFieldTipId(Long fieldTipId) {
        this.fieldTipId = fieldTipId;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns a primitive, so a value that was never set reads as 0, not null.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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

    /**
     * Stores the given Float directly, including null; no range check applies.
     */
    public void setFieldTipLat(Float fieldTipLat) {
        this.fieldTipLat = fieldTipLat;
    }

    public Float getFieldTipLon() {
        return fieldTipLon;
    }

    public void setFieldTipLon(Float fieldTipLon) {
        this.fieldTipLon = fieldTipLon;
    }

    public Integer getInappropriate() {
        return inappropriate;
    }

    public void setInappropriate(Integer inappropriate) {
        this.inappropriate = inappropriate;
    }

    public Integer getIsHelpful() {
        return isHelpful;
    }

    public void setIsHelpful(Integer isHelpful) {
        this.isHelpful = isHelpful;
    }

    public String getIsAdminFieldTip() {
        return isAdminFieldTip;
    }

    public void setIsAdminFieldTip(String isAdminFieldTip) {
        this.isAdminFieldTip = isAdminFieldTip;
    }

    public String getBirdName() {
        return birdName;
    }

    public void setBirdName(String birdName) {
        this.birdName = birdName;
    }

    public String getRefugeName() {
        return refugeName;
    }

    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    public String getIsBlueGoose() {
        return isBlueGoose;
    }

    public void setIsBlueGoose(String isBlueGoose) {
        this.isBlueGoose = isBlueGoose;
    }

}

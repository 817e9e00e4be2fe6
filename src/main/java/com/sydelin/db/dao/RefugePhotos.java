/*
 * Plain holder for one REFUGE_PHOTOS row, with a nullable row key, six int fields and seven String
 * fields. RefugePhotosDao reads and writes it field by field in constructor argument order.
 * Coordinates and the update time are kept as text, not as numbers or dates.
 */
package com.sydelin.db.dao;

public class RefugePhotos {

    /**
     * Null until the entity is inserted, when RefugePhotosDao.updateKeyAfterInsert sets it to the
     * new row id.
     */
    private Long id;
    private int refugeId;
    private int photoId;
    private int contestId;
    private int userId;
    /**
     * Kept as a plain int in an INTEGER NOT NULL column, not as a boolean, so any int value
     * round-trips unchanged.
     */
    private int isInappropriate;
    private int isHelpful;
    private String description;
    private String imageUrl;
    /**
     * Both coordinates are strings stored as TEXT, so nothing parses or range-checks them on the
     * way in or out.
     */
    private String latitude;
    private String longitude;
    private String userName;
    private String updatedTime;
    private String featuredPhotos;

    /**
     * Leaves every reference field null and every int at 0. Saving it unchanged writes NULL into
     * the text columns and zeros into the NOT NULL ones, and the NULL _id lets SQLite assign the
     * key.
     */
    public RefugePhotos() {
    }

    /**
     * Argument order matches columns 0 to 13, which RefugePhotosDao passes positionally. Swapping
     * two parameters of the same type, such as two ints or two strings, would still compile but
     * would silently swap the stored values.
     */
    public RefugePhotos(Long id, int refugeId, int photoId, int contestId, int userId, int isInappropriate, int isHelpful, String description, String imageUrl, String latitude, String longitude, String userName, String updatedTime, String featuredPhotos) {
        this.id = id;
        this.refugeId = refugeId;
        this.photoId = photoId;
        this.contestId = contestId;
        this.userId = userId;
        this.isInappropriate = isInappropriate;
        this.isHelpful = isHelpful;
        this.description = description;
        this.imageUrl = imageUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.userName = userName;
        this.updatedTime = updatedTime;
        this.featuredPhotos = featuredPhotos;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public int getContestId() {
        return contestId;
    }

    public void setContestId(int contestId) {
        this.contestId = contestId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsInappropriate() {
        return isInappropriate;
    }

    public void setIsInappropriate(int isInappropriate) {
        this.isInappropriate = isInappropriate;
    }

    public int getIsHelpful() {
        return isHelpful;
    }

    public void setIsHelpful(int isHelpful) {
        this.isHelpful = isHelpful;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getFeaturedPhotos() {
        return featuredPhotos;
    }

    public void setFeaturedPhotos(String featuredPhotos) {
        this.featuredPhotos = featuredPhotos;
    }
}

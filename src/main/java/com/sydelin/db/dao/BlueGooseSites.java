/*
 * Holds one site record as nineteen mutable fields, each with a getter and a setter, and no other
 * logic. Coordinates and radius use boxed Float and Integer. Every other field is a String,
 * including bigRadius and the three flag-like fields, so callers must parse these values
 * themselves. Nothing is checked or derived: a getter returns exactly what its setter was given,
 * null included.
 */
package com.sydelin.db.dao;

public class BlueGooseSites {

    /**
     * Boxed, so an unset identifier reads as null rather than 0; the no-argument constructor
     * leaves this field and every other field null.
     */
    private Integer siteId;
    private String name;
    /**
     * Latitude and longitude are Float, so they keep only about seven significant digits, and a
     * coordinate given with more decimals loses its last places.
     */
    private Float latitude;
    private Float longitude;
    private Integer radius;
    private String suggestion;
    private String imageUrl;
    private String thumbImage;
    private String splashImage;
    private String background;
    private String itemId;
    private String description;
    private String updatedTime;
    private String createdTime;
    private String visitedTime;
    /**
     * Unlike radius, bigRadius is a String, so comparing the two numerically needs an explicit
     * parse by the caller.
     */
    private String bigRadius;
    /**
     * These three fields are Strings rather than booleans, so any text can be stored in them; no
     * value is enforced here.
     */
    private String isInSite;
    private String isDataDownloaded;
    private String isVisited;

    /**
     * Leaves every field null; values are then filled in through the setters.
     */
    public BlueGooseSites() {
    }

    /**
     * Assigns the arguments to the fields in declaration order without checks. With nineteen
     * positional parameters, two adjacent String arguments swapped by a caller land in the wrong
     * fields silently.
     */
    public BlueGooseSites(Integer siteId, String name, Float latitude, Float longitude, Integer radius, String suggestion, String imageUrl, String thumbImage, String splashImage, String background, String itemId, String description, String updatedTime, String createdTime, String visitedTime, String bigRadius, String isInSite, String isDataDownloaded, String isVisited) {
        this.siteId = siteId;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.suggestion = suggestion;
        this.imageUrl = imageUrl;
        this.thumbImage = thumbImage;
        this.splashImage = splashImage;
        this.background = background;
        this.itemId = itemId;
        this.description = description;
        this.updatedTime = updatedTime;
        this.createdTime = createdTime;
        this.visitedTime = visitedTime;
        this.bigRadius = bigRadius;
        this.isInSite = isInSite;
        this.isDataDownloaded = isDataDownloaded;
        this.isVisited = isVisited;
    }

    /**
     * Returns null when the id was never set, so unboxing the result into an int throws a
     * NullPointerException.
     */
    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public void setSplashImage(String splashImage) {
        this.splashImage = splashImage;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getVisitedTime() {
        return visitedTime;
    }

    public void setVisitedTime(String visitedTime) {
        this.visitedTime = visitedTime;
    }

    public String getBigRadius() {
        return bigRadius;
    }

    public void setBigRadius(String bigRadius) {
        this.bigRadius = bigRadius;
    }

    public String getIsInSite() {
        return isInSite;
    }

    public void setIsInSite(String isInSite) {
        this.isInSite = isInSite;
    }

    public String getIsDataDownloaded() {
        return isDataDownloaded;
    }

    public void setIsDataDownloaded(String isDataDownloaded) {
        this.isDataDownloaded = isDataDownloaded;
    }

    public String getIsVisited() {
        return isVisited;
    }

    public void setIsVisited(String isVisited) {
        this.isVisited = isVisited;
    }
}

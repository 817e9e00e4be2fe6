/*
 * Filled field by field through setters, with no constructor logic. Coordinates are stored as
 * Float and read back as Double. Distance is boxed from a primitive float. The purchase flag can
 * be set from a boolean or from text. Only latitude and longitude change type on the way out; each
 * other getter returns its field as stored.
 */
package com.sydelin.pojo;

/**
 * One refuge or future refuge of a project, as the destinations map and lists show it.
 */
public class AvailableSitesBean {
    private Integer refugeId;
    private String refugeName;
    private Integer projectId;
    private String projectName;
    private String projectDisplayName;
    private String packageName;
    private String playStoreUrl;
    private String iconImage;
    private String background;
    private String imageUrl;
    private String splashImage;
    private String thumbImage;
    /**
     * Boxed, so these are null until a setter runs, and the Double getters below depend on them
     * being set.
     */
    private Float latitude;
    private Float longitude;
    /**
     * Null until setDistance runs; the setter takes a primitive, so once set the field never holds
     * null again.
     */
    private Float distance;
    /**
     * Primitive flags, so they are false on a new bean until set.
     */
    private boolean futureRefuge;
    private boolean purchased;

    public Integer getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Integer refugeId) {
        this.refugeId = refugeId;
    }

    public String getRefugeName() {
        return refugeName;
    }

    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectDisplayName() {
        return projectDisplayName;
    }

    public void setProjectDisplayName(String projectDisplayName) {
        this.projectDisplayName = projectDisplayName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public void setSplashImage(String splashImage) {
        this.splashImage = splashImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public boolean isFutureRefuge() {
        return futureRefuge;
    }

    public void setFutureRefuge(boolean futureRefuge) {
        this.futureRefuge = futureRefuge;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /**
     * Set from the Float columns of the database, read as Double for the map.
     */
    public Double getLatitude() {
        // setLatitude must have run first, since doubleValue is called on the field. Widening
        // keeps the float's binary value, so 42.1f reads back as 42.099998474121094, not 42.1.
        return latitude.doubleValue();
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        // Same rule as getLatitude: setLongitude must run first, and the float's rounding carries
        // into the Double.
        return longitude.doubleValue();
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    /**
     * Takes the database text "true" or "false".
     */
    public void setPurchased(String purchased) {
        // parseBoolean gives true only for "true" in any letter case; "1", "yes" and null all give
        // false.
        this.purchased = Boolean.parseBoolean(purchased);
    }
}

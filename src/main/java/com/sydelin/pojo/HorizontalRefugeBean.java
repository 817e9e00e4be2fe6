/*
 * Holds one refuge's fields for a tap target, filled through setters. The purchase and download
 * flags are boxed Boolean and can be set from a Boolean or from database text; the future-refuge
 * flag is a primitive. MainActivity.horizontalListClicked reads these flags to choose between a
 * coming-soon alert, the purchase screen, or making the refuge current.
 */
package com.sydelin.pojo;

/**
 * One refuge in the horizontal refuge lists of the passport and the side menu.
 */
public class HorizontalRefugeBean {
    private Integer refugeId;
    private String refugeName;
    private String background;
    private String imageUrl;
    private String splashImage;
    private String thumbImage;
    private Float distance;
    /**
     * Primitive, so false until set; horizontalListClicked checks it before the purchase flag.
     */
    private boolean futureRefuge;
    /**
     * Boxed and null until set. horizontalListClicked unboxes purchased, and downloaded for a
     * purchased refuge, so both must be set before a tap reaches it.
     */
    private Boolean purchased;
    private Boolean downloaded;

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

    public Boolean getPurchased() {
        return purchased;
    }

    public void setPurchased(Boolean purchased) {
        this.purchased = purchased;
    }

    public Boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Takes the database text "true" or "false".
     */
    public void setPurchased(String purchased) {
        // valueOf gives TRUE only for "true" in any letter case; "1" or null give FALSE, never
        // null.
        this.purchased = Boolean.valueOf(purchased);
    }

    public void setDownloaded(String downloaded) {
        this.downloaded = Boolean.valueOf(downloaded);
    }
}

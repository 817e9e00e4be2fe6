/*
 * Holds one refuge row as plain mutable fields for OtherRefugesDao. The DAO fills it either
 * through the all-argument constructor or through the setters, and it reads it back through the
 * getters when it binds an insert or update. Every value except the two Long ids is kept as a
 * String, including the coordinates, the radius and the flag-like fields. The table's declared
 * column types decide how SQLite stores these strings. The refugeid field has two accessor pairs,
 * getRefugeId/setRefugeId and getRefugeid/setRefugeid, and both pairs read and write that one
 * field.
 */
package com.sydelin.olddao;

public class OtherRefuges {

    /**
     * Refuge this entry belongs to. The table declares REFUGEID as NOT NULL UNIQUE, so each saved
     * entity needs a distinct, non-null value here.
     */
    private Long refugeid;

    /**
     * Sets only refugeid. The id stays null until the DAO copies in the rowid after insert, and
     * every String field stays null until it is set.
     */
    public OtherRefuges(Long idRefuge) {
        this.refugeid = idRefuge;
    }

    /**
     * Maps to the _id column, which is an INTEGER PRIMARY KEY in SQLite and so always equals the
     * row's rowid.
     */
    private Long id;
    /**
     * Kept as text although the LATITUDE column is REAL. SQLite's REAL affinity turns numeric text
     * such as "45.5" into a real value when it is stored.
     */
    private String latitude;
    private String longitude;
    /**
     * Kept as text although the RADIUS column is INTEGER. With INTEGER affinity, "12" is stored as
     * the integer 12.
     */
    private String radius;
    private String name;
    private String suggestion;
    private String imageurl;
    private String thumbimageurl;
    private String splashimage;
    private String background;
    private String description;
    private String itemid;
    /**
     * Stored and returned as given, with no parsing or format check in this class.
     */
    private String updatedtime;
    private String bigRadius;
    /**
     * The flag-like fields from here on are plain strings, and this class does no parsing or
     * validation of them.
     */
    private String isPurchased;
    private String isInRefuge;
    private String inAppPurchaseItemId;
    private String isDataDownloaded;
    private String isNearGamePath;
    /**
     * Saved in the column named ISWITHINOUTERRADIUS.
     */
    private String isWithInOuterRange;
    private String gameImage;

    public String getIsWithInOuterRange() {
        return this.isWithInOuterRange;
    }

    public void setIsWithInOuterRange(String isWithInOuterRange) {
        this.isWithInOuterRange = isWithInOuterRange;
    }

    public String getGameImage() {
        return this.gameImage;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    /**
     * Leaves every field null, including id and refugeid.
     */
    public OtherRefuges() {
    }

    public String getIsNearGamePath() {
        return isNearGamePath;
    }

    public void setIsNearGamePath(String isNearGamePath) {
        this.isNearGamePath = isNearGamePath;
    }

    public String getIsDataDownloaded() {
        return isDataDownloaded;
    }

    public void setIsDataDownloaded(String isDataDownloaded) {
        this.isDataDownloaded = isDataDownloaded;
    }

    public String getInAppPurchaseItemId() {
        return inAppPurchaseItemId;
    }

    public void setInAppPurchaseItemId(String inAppPurchaseItemId) {
        this.inAppPurchaseItemId = inAppPurchaseItemId;
    }

    public String getIsInRefuge() {
        return isInRefuge;
    }

    public void setIsInRefuge(String isInRefuge) {
        this.isInRefuge = isInRefuge;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    /**
     * Arguments are positional, and their order differs from the field order. Here
     * isDataDownloaded and isNearGamePath come before inAppPurchaseItemId, so passing values in
     * field order would put them in the wrong fields. The mbigRadius argument fills bigRadius.
     */
    public OtherRefuges(java.lang.Long id, java.lang.Long refugeid,
                        String latitude, String longitude, String radius,
                        String name, String suggestion, String imageurl,
                        String thumbimageurl, String splashimage,
                        String background, String description,
                        String itemid, String updatedtime, String mbigRadius,
                        String isPurchased, String isInRefuge,
                        String isDataDownloaded, String isNearGamePath,
                        String inAppPurchaseItemId, String isWithInOuterRange,
                        String gameImage) {
        this.id = id;
        this.refugeid = refugeid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.name = name;
        this.suggestion = suggestion;
        this.imageurl = imageurl;
        this.thumbimageurl = thumbimageurl;
        this.splashimage = splashimage;
        this.background = background;
        this.description = description;
        this.itemid = itemid;
        this.updatedtime = updatedtime;
        this.bigRadius = mbigRadius;
        this.isPurchased = isPurchased;
        this.isInRefuge = isInRefuge;
        this.inAppPurchaseItemId = inAppPurchaseItemId;
        this.isDataDownloaded = isDataDownloaded;
        this.isNearGamePath = isNearGamePath;
        this.isWithInOuterRange = isWithInOuterRange;
        this.gameImage = gameImage;
    }

    public java.lang.Long getId() {
        return id;
    }

    public void setId(java.lang.Long id) {
        this.id = id;
    }

    /**
     * Accessor pair over refugeid that the DAO's bindValues and readEntity use.
     */
    public java.lang.Long getRefugeId() {
        return refugeid;
    }

    public void setRefugeId(java.lang.Long refugeid) {
        this.refugeid = refugeid;
    }

    /**
     * Second accessor pair over the same refugeid field, so a value set through either pair is
     * seen by both.
     */
    public java.lang.Long getRefugeid() {
        return refugeid;
    }

    public void setRefugeid(java.lang.Long refugeid) {
        this.refugeid = refugeid;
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

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getThumbimageurl() {
        return thumbimageurl;
    }

    public void setThumbimageurl(String thumbimageurl) {
        this.thumbimageurl = thumbimageurl;
    }

    public String getSplashimage() {
        return splashimage;
    }

    public void setSplashimage(String splashimage) {
        this.splashimage = splashimage;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getBigRadius() {
        return bigRadius;
    }

    public void setBigRadius(String bigradius) {
        this.bigRadius = bigradius;
    }
}

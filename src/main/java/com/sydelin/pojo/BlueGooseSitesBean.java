/*
 * Holds one site's fields, filled through setters. Coordinates are stored as Float and read back
 * as Double. Distance is boxed from a primitive float, and the visited flag stays text both on the
 * way in and on the way out.
 */
package com.sydelin.pojo;

/**
 * One blue goose site, as the passport map and grid show it.
 */
public class BlueGooseSitesBean {
    /**
     * Primitive, so 0 until setSiteId runs.
     */
    private int siteId;
    private String siteName;
    private String background;
    private String imageUrl;
    private String splashImage;
    private String thumbImage;
    private Float latitude;
    private Float longitude;
    private Float distance;
    /**
     * Text, not boolean: isVisited returns it unconverted, so readers compare the string
     * themselves.
     */
    private String visited;
    private String visitedTime;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSplashImage(String splashImage) {
        this.splashImage = splashImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getVisitedTime() {
        return visitedTime;
    }

    public void setVisitedTime(String visitedTime) {
        this.visitedTime = visitedTime;
    }

    /**
     * Set from the Float columns of the database, read as Double for the map.
     */
    public Double getLatitude() {
        // setLatitude must run first, as doubleValue is called on the field; 42.1f reads back as
        // 42.099998474121094.
        return latitude.doubleValue();
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        // setLongitude must run first, for the same reason as getLatitude.
        return longitude.doubleValue();
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    /**
     * The visited flag of the site, as text.
     */
    public String isVisited() {
        return visited;
    }

    public void setVisited(String visited) {
        this.visited = visited;
    }
}

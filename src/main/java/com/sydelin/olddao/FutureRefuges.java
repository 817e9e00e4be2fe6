/*
 * Holds one stored future-refuge row: two Long ids, and the coordinates, name, thumbnail URL,
 * update time and removal flag, all as String. The constructor sets every field at once, in the
 * order id, refugeid, latitude, longitude, name, thumbimageurl, updatedtime, isRemoved. Each field
 * also has a plain getter and setter.
 */
package com.sydelin.olddao;

public class FutureRefuges {

    private Long id;
    private Long refugeid;
    /**
     * Coordinates stay text, so nothing in this class checks their format or range.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String thumbimageurl;
    private String updatedtime;
    /**
     * The removal flag is text, not boolean, and this class never converts it.
     */
    private String isRemoved;

    /**
     * Each argument is stored as given, null included; swapping two String arguments still
     * compiles, because six parameters share that type.
     */
    public FutureRefuges(Long id, Long refugeid, String latitude, String longitude, String name, String thumbimageurl, String updatedtime, String isRemoved) {
        this.id = id;
        this.refugeid = refugeid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.thumbimageurl = thumbimageurl;
        this.updatedtime = updatedtime;
        this.isRemoved = isRemoved;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRefugeid() {
        return refugeid;
    }

    public void setRefugeid(Long refugeid) {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbimageurl() {
        return thumbimageurl;
    }

    public void setThumbimageurl(String thumbimageurl) {
        this.thumbimageurl = thumbimageurl;
    }

    public String getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getIsRemoved() {
        return isRemoved;
    }

    public void setIsRemoved(String isRemoved) {
        this.isRemoved = isRemoved;
    }
}

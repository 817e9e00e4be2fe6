/*
 * Plain holder for one FUTURE_REFUGES row, with one field per column and a get/set pair for each.
 * FutureRefugesDao builds it from cursor rows and writes it back. Every field is a boxed type or a
 * String, so any of them may be null, matching a table in which no column is NOT NULL.
 */
package com.sydelin.db.dao;

/**
 * Has no identity field of its own. A row is picked out only by the pair of refugeId and
 * projectId, which is how FutureRefugesDao.updateDB finds it.
 */
public class FutureRefuges {

    private Integer refugeId;
    private Integer projectId;
    private Float latitude;
    private Float longitude;
    private String name;
    private String thumbImage;
    private String updatedTime;
    private String isRemoved;

    /**
     * Leaves all fields null until setters fill them.
     */
    public FutureRefuges() {
    }

    /**
     * Parameters follow the table's column order, which is the order FutureRefugesDao.readEntity
     * passes them in.
     */
    public FutureRefuges(Integer refugeId, Integer projectId, Float latitude, Float longitude, String name, String thumbImage, String updatedTime, String isRemoved) {
        this.refugeId = refugeId;
        this.projectId = projectId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.thumbImage = thumbImage;
        this.updatedTime = updatedTime;
        this.isRemoved = isRemoved;
    }

    public Integer getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Integer refugeId) {
        this.refugeId = refugeId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getIsRemoved() {
        return isRemoved;
    }

    public void setIsRemoved(String isRemoved) {
        this.isRemoved = isRemoved;
    }
}

/*
 * Plain holder for one RESOURCES_DATA row: a nullable row key, two required int ids and four
 * nullable strings. ResourcesDataDao copies it to and from the table in constructor argument
 * order.
 */
package com.sydelin.db.dao;

public class ResourcesData {

    private Long id;
    private int resourceId;
    private int refugeId;
    private String fileName;
    private String updatedAt;
    private String resourceType;
    /**
     * Kept as a String and stored as TEXT, so ordering by ORDER_ID compares text and "10" sorts
     * before "9".
     */
    private String orderId;

    public ResourcesData() {
    }

    /**
     * Parameter order is the column order that ResourcesDataDao passes positionally. The compiler
     * cannot tell the four String parameters apart, so reordering them would silently swap the
     * stored values.
     */
    public ResourcesData(Long id, int resourceId, int refugeId, String fileName, String updatedAt, String resourceType, String orderId) {
        this.id = id;
        this.resourceId = resourceId;
        this.refugeId = refugeId;
        this.fileName = fileName;
        this.updatedAt = updatedAt;
        this.resourceType = resourceType;
        this.orderId = orderId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

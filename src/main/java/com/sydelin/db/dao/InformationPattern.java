/*
 * Holds one row of the INFORMATION_PATTERN table for InformationPatternDao, which either
 * constructs it with all eight values or refreshes an existing object through the setters.
 * patternId, pageId and refugeId are primitive ints backing NOT NULL columns, so they read 0 until
 * set when the no-argument constructor is used. id is the nullable row key, filled in by the DAO
 * after an insert. orderOf, description, image and updatedTime are nullable and stay null when
 * their column is NULL.
 */
package com.sydelin.db.dao;

public class InformationPattern {

    private Long id;
    private int patternId;
    private int pageId;
    private int refugeId;
    private Integer orderOf;
    private String description;
    private String image;
    /**
     * updatedTime is kept as text exactly as stored; nothing here parses it.
     */
    private String updatedTime;

    public InformationPattern() {
    }

    public InformationPattern(Long id, int patternId, int pageId, int refugeId, Integer orderOf, String description, String image, String updatedTime) {
        this.id = id;
        this.patternId = patternId;
        this.pageId = pageId;
        this.refugeId = refugeId;
        this.orderOf = orderOf;
        this.description = description;
        this.image = image;
        this.updatedTime = updatedTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPatternId() {
        return patternId;
    }

    public void setPatternId(int patternId) {
        this.patternId = patternId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public Integer getOrderOf() {
        return orderOf;
    }

    public void setOrderOf(Integer orderOf) {
        this.orderOf = orderOf;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}

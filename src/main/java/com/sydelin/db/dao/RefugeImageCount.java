/*
 * Plain holder for one REFUGE_IMAGE_COUNT row: a nullable row key, a required refuge id and a
 * nullable image count. RefugeImageCountDao copies it to and from the table.
 */
package com.sydelin.db.dao;

public class RefugeImageCount {

    private Long id;
    private int refugeId;
    private Integer imagesCount;

    /**
     * This is the only constructor, so every instance starts with all three values.
     * readEntity(Cursor, int) fills it straight from a cursor row.
     */
    public RefugeImageCount(Long id, int refugeId, Integer imagesCount) {
        this.id = id;
        this.refugeId = refugeId;
        this.imagesCount = imagesCount;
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

    public Integer getImagesCount() {
        return imagesCount;
    }

    public void setImagesCount(Integer imagesCount) {
        this.imagesCount = imagesCount;
    }
}

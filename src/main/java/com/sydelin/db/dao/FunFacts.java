/*
 * Holds one fun-fact record: a nullable Long id, two int identifiers and four Strings, each with a
 * getter and setter and no checks. There is no no-argument constructor, so every instance is built
 * through the seven-argument constructor with all values given up front.
 */
package com.sydelin.db.dao;

public class FunFacts {

    /**
     * Boxed, so an unsaved record can carry a null id; refugeId and idInRefuges are primitive and
     * cannot be null.
     */
    private Long id;
    private int refugeId;
    private int idInRefuges;
    private String description;
    private String imageUrl;
    private String information;
    private String updatedTime;

    /**
     * The parameter order matches the column order FunFactsDao reads, from id through updatedTime.
     */
    public FunFacts(Long id, int refugeId, int idInRefuges, String description, String imageUrl, String information, String updatedTime) {
        this.id = id;
        this.refugeId = refugeId;
        this.idInRefuges = idInRefuges;
        this.description = description;
        this.imageUrl = imageUrl;
        this.information = information;
        this.updatedTime = updatedTime;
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

    public int getIdInRefuges() {
        return idInRefuges;
    }

    public void setIdInRefuges(int idInRefuges) {
        this.idInRefuges = idInRefuges;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}

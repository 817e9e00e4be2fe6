/*
 * Holds one fun-facts pattern record, with a getter and a setter for each of its eleven fields and
 * no logic. The identifiers patternId, pageId and refugeId are primitive ints, while id and
 * orderOf are boxed and may be null. number is kept as a String rather than a numeric type.
 */
package com.sydelin.db.dao;

public class FunFactsPattern {

    /**
     * Stays null until assigned; the no-argument constructor leaves the ints at 0 and every other
     * field null.
     */
    private Long id;
    private int patternId;
    private int pageId;
    private String number;
    /**
     * A boxed Integer, so a pattern with no order reads as null, and unboxing it into an int would
     * throw.
     */
    private Integer orderOf;
    private String description;
    private String image;
    private String updatedTime;
    private String numberStyle;
    private String descriptionStyle;
    private int refugeId;

    public FunFactsPattern() {
    }

    /**
     * refugeId comes last, after descriptionStyle, rather than beside pageId. Values are assigned
     * without checks, so two swapped ints or Strings are accepted silently.
     */
    public FunFactsPattern(Long id, int patternId, int pageId, String number, Integer orderOf, String description, String image, String updatedTime, String numberStyle, String descriptionStyle, int refugeId) {
        this.id = id;
        this.patternId = patternId;
        this.pageId = pageId;
        this.number = number;
        this.orderOf = orderOf;
        this.description = description;
        this.image = image;
        this.updatedTime = updatedTime;
        this.numberStyle = numberStyle;
        this.descriptionStyle = descriptionStyle;
        this.refugeId = refugeId;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns null when no order was set.
     */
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

    public String getNumberStyle() {
        return numberStyle;
    }

    public void setNumberStyle(String numberStyle) {
        this.numberStyle = numberStyle;
    }

    public String getDescriptionStyle() {
        return descriptionStyle;
    }

    public void setDescriptionStyle(String descriptionStyle) {
        this.descriptionStyle = descriptionStyle;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }
}

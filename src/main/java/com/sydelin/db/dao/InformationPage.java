/*
 * Holds one row of the INFORMATION_PAGE table for InformationPageDao, which fills it either
 * through the full constructor or, for an existing object, through the setters. id is the nullable
 * row key that the DAO sets after an insert. pageId and refugeId are primitive ints matching the
 * NOT NULL columns, so they can never be null and hold 0 when the no-argument constructor is used.
 * The remaining fields are wrappers or strings that stay null when their column is NULL.
 */
package com.sydelin.db.dao;

public class InformationPage {

    private Long id;
    private int pageId;
    private int refugeId;
    private Integer isHtml;
    private String heading;
    private String additionalInfo;
    private String informationPageType;

    public InformationPage() {
    }

    public InformationPage(Long id, int pageId, int refugeId, Integer isHtml, String heading, String additionalInfo, String informationPageType) {
        this.id = id;
        this.pageId = pageId;
        this.refugeId = refugeId;
        this.isHtml = isHtml;
        this.heading = heading;
        this.additionalInfo = additionalInfo;
        this.informationPageType = informationPageType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getIsHtml() {
        return isHtml;
    }

    public void setIsHtml(Integer isHtml) {
        this.isHtml = isHtml;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getInformationPageType() {
        return informationPageType;
    }

    public void setInformationPageType(String informationPageType) {
        this.informationPageType = informationPageType;
    }
}

/*
 * Holds one fun-facts page record: a nullable Long id, the int fields pageId and refugeId, and
 * three Strings, with plain getters and setters.
 */
package com.sydelin.db.dao;

public class FunFactsPage {

    /**
     * Boxed, so a record not yet stored can have a null id; the two int fields default to 0 when
     * the no-argument constructor is used.
     */
    private Long id;
    private int pageId;
    private int refugeId;
    private String template;
    private String grid;
    private String additionalInfo;

    public FunFactsPage() {
    }

    /**
     * The parameter order matches FunFactsPageDao's column order, with id first and additionalInfo
     * last, and the DAO's readEntity relies on it.
     */
    public FunFactsPage(Long id, int pageId, int refugeId, String template, String grid, String additionalInfo) {
        this.id = id;
        this.pageId = pageId;
        this.refugeId = refugeId;
        this.template = template;
        this.grid = grid;
        this.additionalInfo = additionalInfo;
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

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getGrid() {
        return grid;
    }

    public void setGrid(String grid) {
        this.grid = grid;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}

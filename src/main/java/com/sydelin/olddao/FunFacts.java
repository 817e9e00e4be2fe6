/*
 * Data holder for one fun-fact row. Its fields are Long wrappers and Strings, so any value never
 * set stays null rather than zero or an empty string.
 */
package com.sydelin.olddao;

public class FunFacts {

    private Long id;
    private Long refugeid;
    private Long idinRefuges;
    private String description;
    private String imageurl;
    private String information;
    private String updatedtime;

    public FunFacts() {
    }

    /**
     * Sets only refugeid; every other field stays null until its setter is called.
     */
    public FunFacts(Long refugeid) {
        this.refugeid = refugeid;
    }

    /**
     * The assignments run in a different order from the parameters, but callers only see the
     * parameter order: for example, idinRefuges is the third argument, after refugeid and before
     * description.
     */
    public FunFacts(Long id, Long refugeid, Long idinRefuges, String description, String imageurl, String information, String updatedtime) {
        this.id = id;
        this.refugeid = refugeid;
        this.description = description;
        this.imageurl = imageurl;
        this.information = information;
        this.updatedtime = updatedtime;
        this.idinRefuges = idinRefuges;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Accessors use camel-case names such as getRefugeId, getIdInRefuges and getImageUrl over the
     * all-lower-case fields.
     */
    public Long getRefugeId() {
        return this.refugeid;
    }

    public void setRefugeId(Long refugeid) {
        this.refugeid = refugeid;
    }


    public Long getIdInRefuges() {
        return this.idinRefuges;
    }

    public void setIdInRefuges(Long idinRefuges) {
        this.idinRefuges = idinRefuges;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * updatedtime is kept as the String it was given, with no parsing or format check.
     */
    public String getUpdatedTime() {
        return this.updatedtime;
    }

    public void setUpdatedTime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getImageUrl() {
        return this.imageurl;
    }

    public void setImageUrl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getInformation() {
        return this.information;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}

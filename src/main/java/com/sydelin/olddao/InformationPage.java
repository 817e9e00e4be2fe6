/*
 * Holds one INFORMATIONPAGE row: a key id, page and refuge ids, an isHtml number, and heading,
 * additional info and page type text, all as nullable boxed values that InformationPageDao reads
 * and writes.
 */
package com.sydelin.olddao;

public class InformationPage {
    private Long id;
    private Long pageid;
    private Long refugeid;
    private Long isHtml;
    private String heading;
    private String additionalInfo;
    private String informationpagetype;

    public InformationPage() {
    }

    /**
     * Sets only refugeid; pageid stays null, and since PAGEID is NOT NULL in the table, inserting
     * such an object fails until pageid is set.
     */
    public InformationPage(Long refugeid) {
        this.refugeid = refugeid;
    }

    /**
     * Parameter order follows the column order _id, PAGEID, REFUGEID, ISHTML, HEADING,
     * ADDITIONALINFO, INFORMATIONPAGETYPE, which InformationPageDao.readEntity passes by position.
     */
    public InformationPage(Long id, Long pageid, Long refugeid, Long isHtml, String heading, String additionalInfo, String informationpagetype) {
        this.id = id;
        this.pageid = pageid;
        this.refugeid = refugeid;
        this.isHtml = isHtml;
        this.heading = heading;
        this.additionalInfo = additionalInfo;
        this.informationpagetype = informationpagetype;
    }

    public String getInformationpagetype() {
        return informationpagetype;
    }

    public void setInformationpagetype(String informationpagetype) {
        this.informationpagetype = informationpagetype;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPageId() {
        return pageid;
    }

    public void setPageId(Long pageid) {
        this.pageid = pageid;
    }

    public Long getRefugeId() {
        return refugeid;
    }

    public void setRefugeId(Long refugeid) {
        this.refugeid = refugeid;
    }

    public Long getIsHTml() {
        return isHtml;
    }

    public void setIsHtml(Long isHTml) {
        this.isHtml = isHTml;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additonalInfo) {
        this.additionalInfo = additonalInfo;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }
}

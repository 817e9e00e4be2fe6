/*
 * Holds one INFORMATIONPATTERN row: key id, pattern, page and refuge ids, an order number, and
 * description, image and updatedtime text, all as nullable boxed values that InformationPatternDao
 * reads and writes.
 */
package com.sydelin.olddao;

public class InformationPattern {
    private Long id;
    private Long patternid;
    private Long pageid;
    private Long refugeId;
    /**
     * Stored in the ORDEROF column.
     */
    private Long order;
    private String description;
    private String image;
    private String updatedtime;

public InformationPattern() {
}

/**
 * Parameter order follows the column order _id, PATTERNID, PAGEID, REFUGEID, ORDEROF, DESCRIPTION,
 * IMAGE, UPDATEDTIME, which InformationPatternDao.readEntity passes by position.
 */
public InformationPattern(Long id, Long patternid, Long pageid, Long refugeId, Long order, String description, String image, String updatedTime) {
        this.id = id;
        this.patternid = patternid;
        this.pageid = pageid;
        this.refugeId = refugeId;
        this.order = order;
        this.description = description;
        this.image = image;
        this.updatedtime = updatedTime;
        }

public Long getPatternid() {
        return patternid;
        }

public void setPatternid(Long patternid) {
        this.patternid = patternid;
        }

public Long getPageid() {
        return pageid;
        }

public void setPageid(Long pageid) {
        this.pageid = pageid;
        }

public Long getOrder() {
        return order;
        }

public void setOrder(Long order) {
        this.order = order;
        }

public String getImage() {
        return image;
        }

public void setImage(String image) {
        this.image = image;
        }

public String getUpdatedtime() {
        return updatedtime;
        }

public void setUpdatedtime(String updatedTime) {
        this.updatedtime = updatedTime;
        }

public Long getId() {
        return id;
        }

public void setId(Long id) {
        this.id = id;
        }

public Long getRefugeId() {
        return refugeId;
        }

public void setRefugeId(Long refugeId) {
        this.refugeId = refugeId;
        }

public String getDescription() {
        return description;
        }

public void setDescription(String description) {
        this.description = description;
        }

/**
 * getUpdatedTime and setUpdatedTime use the same updatedtime field as getUpdatedtime and
 * setUpdatedtime above, so a value set through either pair is seen by both; InformationPatternDao
 * uses this pair.
 */
public String getUpdatedTime() {
        return updatedtime;
        }

public void setUpdatedTime(String updatedTime) {
        this.updatedtime = updatedTime;
        }

}

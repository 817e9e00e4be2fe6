/*
 * Plain holder for one privacy-policy row tied to a refuge, filled and read by PrivacyPolicyDao
 * through its constructors and accessors. The id field maps to _id and is set from the rowid after
 * insert. The refugeid and description fields map to columns declared NOT NULL.
 */
package com.sydelin.olddao;

public class PrivacyPolicy {

    private Long refugeid;

    private Long id;
    private String description;
    private String refugename;
    private String updatedtime;

    public PrivacyPolicy() {
    }

    /**
     * Sets only refugeid. The description stays null and must be set before insert, because the
     * DESCRIPTION column rejects NULL.
     */
    public PrivacyPolicy(Long refugeid) {
        this.refugeid = refugeid;
    }

    /**
     * Argument order matches the table's column order, _id, REFUGEID, DESCRIPTION, REFUGENAME,
     * UPDATEDTIME, and the DAO's readEntity passes values in that order.
     */
    public PrivacyPolicy(java.lang.Long id, java.lang.Long refugeid,
                         String description, String refugename, String updatedtime) {
        this.id = id;
        this.refugeid = refugeid;
        this.description = description;
        this.refugename = refugename;
        this.updatedtime = updatedtime;
    }

    public java.lang.Long getId() {
        return id;
    }

    public void setId(java.lang.Long id) {
        this.id = id;
    }

    public java.lang.Long getRefugeId() {
        return refugeid;
    }

    public void setRefugeId(java.lang.Long refugeid) {
        this.refugeid = refugeid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpdatedTime() {
        return updatedtime;
    }

    public void setUpdatedTime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getRefugeName() {
        return refugename;
    }

    public void setRefugeName(String refugename) {
        this.refugename = refugename;
    }

}

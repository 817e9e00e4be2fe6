/*
 * Holds one PRIVACY_POLICY row for PrivacyPolicyDao, which binds it into statements and fills it
 * from cursors. The constructors give an empty object, one with only an id, or one with all five
 * fields.
 */
package com.sydelin.db.dao;

/**
 * Entity mapped to table "PRIVACY_POLICY".
 */
public class PrivacyPolicy {

    /**
     * Stays null until an insert, after which PrivacyPolicyDao.updateKeyAfterInsert sets it to the
     * new row id.
     */
    private Long id;
    /** Not-null value. */
    private int refugeId;
    /** Not-null value. */
    private String description;
    /**
     * refugeName and updatedTime may be null; the DAO then stores NULL for them.
     */
    private String refugeName;
    private String updatedTime;

    public PrivacyPolicy() {
    }

    public PrivacyPolicy(Long id) {
        this.id = id;
    }

    public PrivacyPolicy(Long id, int refugeId, String description, String refugeName, String updatedTime) {
        this.id = id;
        this.refugeId = refugeId;
        this.description = description;
        this.refugeName = refugeName;
        this.updatedTime = updatedTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    /** Not-null value. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRefugeName() {
        return refugeName;
    }

    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

}

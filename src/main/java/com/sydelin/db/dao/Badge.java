/*
 * Plain data holder for one badge row: the refuge id and name it belongs to, the badge id, a
 * minimum and maximum score, a name, a description, an image URL and a raw URL, each with a getter
 * and setter. BadgeDao builds instances from cursor rows and reads them back when binding
 * statements. The two scores are primitive ints, so they are 0 by default and never null. Every
 * other field is a boxed type or String and may be null, which BadgeDao stores as SQL NULL.
 */
package com.sydelin.db.dao;

public class Badge {

    /**
     * Boxed Integer so a missing refuge id stays null instead of becoming 0.
     */
    private Integer refugeId;
    private String refugeName;
    /**
     * The key BadgeDao uses; it stays null until an insert, when BadgeDao copies the new row id
     * in.
     */
    private Long badgeId;
    /**
     * Primitive, so the BADGE_MIN_SCORE and BADGE_MAX_SCORE columns can be NOT NULL; an unset
     * score is stored as 0.
     */
    private int badgeMinScore;
    private int badgeMaxScore;
    private String badgeName;
    private String description;
    private String badgeImageUrl;
    private String rawUrl;

    /**
     * All object fields stay null and both scores 0.
     */
    public Badge() {
    }

    /**
     * Only the key is set; every other field keeps its default (null or 0).
     */
    public Badge(Long badgeId) {
        this.badgeId = badgeId;
    }

    /**
     * Parameter order matches the column order BadgeDao.readEntity reads, columns 0 to 8.
     */
    public Badge(Integer refugeId, String refugeName, Long badgeId, int badgeMinScore, int badgeMaxScore, String badgeName, String description, String badgeImageUrl, String rawUrl) {
        this.refugeId = refugeId;
        this.refugeName = refugeName;
        this.badgeId = badgeId;
        this.badgeMinScore = badgeMinScore;
        this.badgeMaxScore = badgeMaxScore;
        this.badgeName = badgeName;
        this.description = description;
        this.badgeImageUrl = badgeImageUrl;
        this.rawUrl = rawUrl;
    }

    public Integer getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Integer refugeId) {
        this.refugeId = refugeId;
    }

    public String getRefugeName() {
        return refugeName;
    }

    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    public Long getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(Long badgeId) {
        this.badgeId = badgeId;
    }

    public int getBadgeMinScore() {
        return badgeMinScore;
    }

    public void setBadgeMinScore(int badgeMinScore) {
        this.badgeMinScore = badgeMinScore;
    }

    public int getBadgeMaxScore() {
        return badgeMaxScore;
    }

    public void setBadgeMaxScore(int badgeMaxScore) {
        this.badgeMaxScore = badgeMaxScore;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public void setBadgeImageUrl(String badgeImageUrl) {
        this.badgeImageUrl = badgeImageUrl;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

}

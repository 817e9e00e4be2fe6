/*
 * Holds one photo record as plain mutable state with no logic of its own. MyBlueGoosePhotosDao
 * builds instances through the all-arguments constructor when it reads rows, and it reads each
 * field back through the getters when it binds insert or update statements. Three fields are
 * primitive int and so can never be null. Every other field is a boxed or String value that may be
 * null and maps to a nullable column.
 */
package com.sydelin.db.dao;

public class MyBlueGoosePhotos {

    /**
     * Boxed so it can be null before the first insert. MyBlueGoosePhotosDao writes the new row id
     * into it after an insert, and it leaves a null id unbound so that SQLite assigns one.
     */
    private Long id;
    /**
     * These three fields are primitive, so an unset value reads as 0 rather than null, which
     * matches the NOT NULL columns the DAO creates for them.
     */
    private int siteIdId;
    private int contestId;
    private int userId;
    private String description;
    private String imageUrl;
    /**
     * The coordinates are kept as text, not numbers, and the DAO stores them unchanged in TEXT
     * columns, so no numeric range is checked here.
     */
    private String latitude;
    private String longitude;
    private String updatedTime;
    private String uniqueKey;
    private Integer uniqueId;
    private String isSync;
    private Integer contest;
    private Integer likesCount;
    private Integer isPublic;
    private Integer inappropriate;
    private Integer remove;

    /**
     * Leaves every reference field null and the three int fields at 0.
     */
    public MyBlueGoosePhotos() {
    }

    /**
     * The parameters follow the DAO's column order, ordinals 0 to 16, because
     * MyBlueGoosePhotosDao.readEntity passes cursor values by position. Reordering them here
     * without changing that call would silently swap fields of the same type, such as siteIdId and
     * contestId.
     */
    public MyBlueGoosePhotos(Long id, int siteIdId, int contestId, int userId, String description, String imageUrl, String latitude, String longitude, String updatedTime, String uniqueKey, Integer uniqueId, String isSync, Integer contest, Integer likesCount, Integer isPublic, Integer inappropriate, Integer remove) {
        this.id = id;
        this.siteIdId = siteIdId;
        this.contestId = contestId;
        this.userId = userId;
        this.description = description;
        this.imageUrl = imageUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.updatedTime = updatedTime;
        this.uniqueKey = uniqueKey;
        this.uniqueId = uniqueId;
        this.isSync = isSync;
        this.contest = contest;
        this.likesCount = likesCount;
        this.isPublic = isPublic;
        this.inappropriate = inappropriate;
        this.remove = remove;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSiteIdId() {
        return siteIdId;
    }

    public void setSiteIdId(int siteIdId) {
        this.siteIdId = siteIdId;
    }

    public int getContestId() {
        return contestId;
    }

    public void setContestId(int contestId) {
        this.contestId = contestId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public Integer getContest() {
        return contest;
    }

    public void setContest(Integer contest) {
        this.contest = contest;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public Integer getInappropriate() {
        return inappropriate;
    }

    public void setInappropriate(Integer inappropriate) {
        this.inappropriate = inappropriate;
    }

    public Integer getRemove() {
        return remove;
    }

    public void setRemove(Integer remove) {
        this.remove = remove;
    }
}

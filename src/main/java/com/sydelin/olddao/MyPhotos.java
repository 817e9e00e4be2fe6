/*
 * Describes one photo: its id, the refuge, contest and user it belongs to, its caption, image
 * link, position, time, and sync, removal, visibility and moderation flags. Every field is a boxed
 * type or a String, so each can be null. Three constructors are available: an empty one, one that
 * takes only the refuge id, and one that fills all sixteen fields. Several fields have two
 * accessor pairs whose names differ only in letter case, and both pairs read and write the same
 * field.
 */
package com.sydelin.olddao;

public class MyPhotos {

    private Long id;
    private Long refugeid;
    private Long contestid;
    private Long userid;
    private String description;
    private String imageurl;
    /**
     * Latitude and longitude are held as strings here, not as numbers. Callers parse or format
     * them themselves.
     */
    private String latitude;
    private String longitude;
    private String updatedtime;
    private Long uniqueId;
    private String isSync;
    private Long contest;
    private Long remove;
    private Long likesCount;
    private Long isPublic;
    private Long inappropriate;


    /**
     * This getter and getIsPublic, getLikesCount, getRemove and getContest return the stored Long
     * unchanged, which may be null. No default is filled in.
     */
    public Long getInappropriate() {
        return inappropriate;
    }

    public void setInappropriate(Long inappropriate) {
        this.inappropriate = inappropriate;
    }

    public Long getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Long isPublic) {
        this.isPublic = isPublic;
    }

    public Long getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Long likesCount) {
        this.likesCount = likesCount;
    }

    public Long getRemove() {
        return remove;
    }

    public void setRemove(Long remove) {
        this.remove = remove;
    }

    public Long getContest() {
        return contest;
    }

    public void setContest(Long contest) {
        this.contest = contest;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    /**
     * getRefugeId and getRefugeid both read refugeid, and setRefugeId and setRefugeid both write
     * it, so a value set through one name is seen through the other. contestid, userid, imageurl
     * and updatedtime have paired accessors in the same way.
     */
    public Long getRefugeId() {
        return refugeid;
    }

    public void setRefugeId(Long refugeid) {
        this.refugeid = refugeid;
    }

    public Long getContestId() {
        return contestid;
    }

    public void setContestId(Long contestid) {
        this.contestid = contestid;
    }

    public Long getUserId() {
        return userid;
    }

    public void setUserId(Long userid) {
        this.userid = userid;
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

    public String getImageUrl() {
        return imageurl;
    }

    public void setImageUrl(String imageurl) {
        this.imageurl = imageurl;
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

    public Long getRefugeid() {
        return refugeid;
    }

    public void setRefugeid(Long refugeid) {
        this.refugeid = refugeid;
    }

    public Long getContestid() {
        return contestid;
    }

    public void setContestid(Long contestid) {
        this.contestid = contestid;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }


    /**
     * The arguments go: id, refugeid, contestid, userid, description, imageurl, latitude,
     * longitude, updatedtime, uniqueId, isSync, contest, likesCount, isPublic, inappropriate and
     * then remove. Many neighbours share a type: contestid and userid are both Long, as are the
     * last four. Swapped arguments therefore compile without error and store the values in the
     * wrong fields.
     */
    public MyPhotos(Long id,Long refugeid, Long contestid, Long userid, String description, String imageurl, String latitude,
                    String longitude, String updatedtime, Long uniqueId, String isSync,Long contest,Long likesCount, Long isPublic, Long inappropriate,Long remove) {
        this.id = id;
        this.refugeid = refugeid;
        this.contestid = contestid;
        this.userid = userid;
        this.description = description;
        this.imageurl = imageurl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.updatedtime = updatedtime;
        this.uniqueId = uniqueId;
        this.isSync = isSync;
        this.contest = contest;
        // remove is the last parameter but is assigned here. The order of the assignments does not
        // matter, because each one writes a different field.
        this.remove = remove;
        this.likesCount = likesCount;
        this.isPublic = isPublic;
        this.inappropriate = inappropriate;
    }


    public Long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    /**
     * Every field stays null until a setter is called.
     */
    public MyPhotos() {
    }

    /**
     * Only the refuge id is set. All other fields, including id, stay null.
     */
    public MyPhotos(Long refugeid) {
        this.refugeid = refugeid;
    }
}

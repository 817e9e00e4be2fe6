/*
 * Carries one refuge photo as Gson maps it from JSON and lets Android pass it between components
 * as a Parcelable. The Parcel constructor and writeToParcel move the same 21 string fields in the
 * same order, and CREATOR connects them for the framework. RefugePhotosOperations copies a subset
 * of the fields into a database entity and parses id, contest, usersId, inappropriate and help as
 * integers, so those fields must hold integer text before a photo is stored.
 */
package com.sydelin.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so parceling needs only writeString and readString, and null values
 * survive the round trip.
 */
public class RefugePhoto implements Parcelable {

    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("contest")
    @Expose
    private String contest;
    @SerializedName("refuges_id")
    @Expose
    private String refugesId;
    @SerializedName("users_id")
    @Expose
    private String usersId;
    @SerializedName("contest_id")
    @Expose
    private String contestId;
    @SerializedName("featured")
    @Expose
    private String featured;
    @SerializedName("removed")
    @Expose
    private String removed;
    @SerializedName("public_shared")
    @Expose
    private String publicShared;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("thumbs_up")
    @Expose
    private String thumbsUp;
    @SerializedName("inappropriate")
    @Expose
    private String inappropriate;
    @SerializedName("help")
    @Expose
    private String help;


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later value into the wrong field.
     */
    protected RefugePhoto(Parcel in) {
        parentId = in.readString();
        id = in.readString();
        imageurl = in.readString();
        thumb = in.readString();
        description = in.readString();
        lat = in.readString();
        lon = in.readString();
        contest = in.readString();
        refugesId = in.readString();
        usersId = in.readString();
        contestId = in.readString();
        featured = in.readString();
        removed = in.readString();
        publicShared = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        language = in.readString();
        username = in.readString();
        thumbsUp = in.readString();
        inappropriate = in.readString();
        help = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public,
     * static and under that name.
     */
    public static final Creator<RefugePhoto> CREATOR = new Creator<RefugePhoto>() {
        @Override
        public RefugePhoto createFromParcel(Parcel in) {
            return new RefugePhoto(in);
        }

        @Override
        public RefugePhoto[] newArray(int size) {
            // Used when a typed array of photos is unparceled; the elements start null and are
            // filled afterwards.
            return new RefugePhoto[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which matches since only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that the Parcel constructor reads back.
        dest.writeString(parentId);
        dest.writeString(id);
        dest.writeString(imageurl);
        dest.writeString(thumb);
        dest.writeString(description);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(contest);
        dest.writeString(refugesId);
        dest.writeString(usersId);
        dest.writeString(contestId);
        dest.writeString(featured);
        dest.writeString(removed);
        dest.writeString(publicShared);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(language);
        dest.writeString(username);
        dest.writeString(thumbsUp);
        dest.writeString(inappropriate);
        dest.writeString(help);
    }


    /**
     * Gson uses this no-argument constructor to create an instance before filling its fields from
     * JSON.
     */
    public RefugePhoto() {

    }

    /**
     * 
     * @return
     *     The parentId
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * 
     * @param parentId
     *     The parent_id
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        // When stored, this one string becomes both the entity's primary key and its photo id, so
        // it must be integer text within int range.
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The imageurl
     */
    public String getImageurl() {
        return imageurl;
    }

    /**
     * 
     * @param imageurl
     *     The imageurl
     */
    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * 
     * @return
     *     The thumb
     */
    public String getThumb() {
        return thumb;
    }

    /**
     * 
     * @param thumb
     *     The thumb
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The lat
     */
    public String getLat() {
        // lat and lon go into the database as the same strings, with no numeric check.
        return lat;
    }

    /**
     * 
     * @param lat
     *     The lat
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * 
     * @return
     *     The lon
     */
    public String getLon() {
        return lon;
    }

    /**
     * 
     * @param lon
     *     The lon
     */
    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * 
     * @return
     *     The contest
     */
    public String getContest() {
        // contest, not contestId, is the field the database copy parses for its contest id.
        return contest;
    }

    /**
     * 
     * @param contest
     *     The contest
     */
    public void setContest(String contest) {
        this.contest = contest;
    }

    /**
     * 
     * @return
     *     The refugesId
     */
    public String getRefugesId() {
        return refugesId;
    }

    /**
     * 
     * @param refugesId
     *     The refuges_id
     */
    public void setRefugesId(String refugesId) {
        this.refugesId = refugesId;
    }

    /**
     * 
     * @return
     *     The usersId
     */
    public String getUsersId() {
        return usersId;
    }

    /**
     * 
     * @param usersId
     *     The users_id
     */
    public void setUsersId(String usersId) {
        this.usersId = usersId;
    }

    /**
     * 
     * @return
     *     The contestId
     */
    public String getContestId() {
        return contestId;
    }

    /**
     * 
     * @param contestId
     *     The contest_id
     */
    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    /**
     * 
     * @return
     *     The featured
     */
    public String getFeatured() {
        // featured is copied to storage unchanged.
        return featured;
    }

    /**
     * 
     * @param featured
     *     The featured
     */
    public void setFeatured(String featured) {
        this.featured = featured;
    }

    /**
     * 
     * @return
     *     The removed
     */
    public String getRemoved() {
        return removed;
    }

    /**
     * 
     * @param removed
     *     The removed
     */
    public void setRemoved(String removed) {
        this.removed = removed;
    }

    /**
     * 
     * @return
     *     The publicShared
     */
    public String getPublicShared() {
        return publicShared;
    }

    /**
     * 
     * @param publicShared
     *     The public_shared
     */
    public void setPublicShared(String publicShared) {
        this.publicShared = publicShared;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     *     The language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * 
     * @param language
     *     The language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 
     * @return
     *     The username
     */
    public String getUsername() {
        return username;
    }

    /**
     * 
     * @param username
     *     The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 
     * @return
     *     The thumbsUp
     */
    public String getThumbsUp() {
        return thumbsUp;
    }

    /**
     * 
     * @param thumbsUp
     *     The thumbs_up
     */
    public void setThumbsUp(String thumbsUp) {
        this.thumbsUp = thumbsUp;
    }

    /**
     * 
     * @return
     *     The inappropriate
     */
    public String getInappropriate() {
        // inappropriate and help are parsed with Integer.parseInt when stored, so null or
        // non-numeric text here stops the insert with NumberFormatException.
        return inappropriate;
    }

    /**
     * 
     * @param inappropriate
     *     The inappropriate
     */
    public void setInappropriate(String inappropriate) {
        this.inappropriate = inappropriate;
    }

    /**
     * 
     * @return
     *     The help
     */
    public String getHelp() {
        return help;
    }

    /**
     * 
     * @param help
     *     The help
     */
    public void setHelp(String help) {
        this.help = help;
    }

}

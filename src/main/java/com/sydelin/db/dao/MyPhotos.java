/*
 * Holds one photo record as mutable fields and implements Android's Parcelable so it can be
 * written to a Parcel and rebuilt from one. writeToParcel writes the fields in one fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Parcel entries carry no field names, so the two lists must change together. Nullable
 * boxed values travel through writeValue and readValue so that null survives, while the three int
 * ids use writeInt and readInt.
 */
package com.sydelin.db.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain holder for a photo record. Every field can be read and written, and the class enforces no
 * validation. Parcelable so the photo screens can be handed a photo in a Bundle.
 */
public class MyPhotos implements Parcelable {

    private Long id;
    private int refugeId;
    private int contestId;
    private int userId;
    private String description;
    private String imageUrl;
    /**
     * Coordinates are kept as text and are neither parsed nor checked anywhere in this class.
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
     * Leaves object fields null and the three int ids at 0.
     */
    public MyPhotos() {
    }

    public MyPhotos(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned one to one in declaration order, with no checks.
     */
    public MyPhotos(Long id, int refugeId, int contestId, int userId, String description, String imageUrl, String latitude, String longitude, String updatedTime, String uniqueKey, Integer uniqueId, String isSync, Integer contest, Integer likesCount, Integer isPublic, Integer inappropriate, Integer remove) {
        this.id = id;
        this.refugeId = refugeId;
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

    /**
     * Must read in exactly the order writeToParcel writes: reading a String where an int was
     * written, for example, shifts every later field. Each readValue result is cast to its boxed
     * type, and the cast also succeeds for null.
     */
    protected MyPhotos(Parcel in) {
        // readValue returns whatever writeValue recorded, null included, and the class loader
        // argument is what it needs to resolve the value's type.
        id = (Long) in.readValue(Long.class.getClassLoader());
        refugeId = in.readInt();
        contestId = in.readInt();
        userId = in.readInt();
        description = in.readString();
        imageUrl = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        updatedTime = in.readString();
        uniqueKey = in.readString();
        uniqueId = (Integer) in.readValue(Integer.class.getClassLoader());
        isSync = in.readString();
        contest = (Integer) in.readValue(Integer.class.getClassLoader());
        likesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        isPublic = (Integer) in.readValue(Integer.class.getClassLoader());
        inappropriate = (Integer) in.readValue(Integer.class.getClassLoader());
        remove = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this public static field named CREATOR to rebuild single instances and arrays
     * when reading a Parcel.
     */
    public static final Creator<MyPhotos> CREATOR = new Creator<MyPhotos>() {
        @Override
        public MyPhotos createFromParcel(Parcel in) {
            return new MyPhotos(in);
        }

        @Override
        public MyPhotos[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new MyPhotos[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a present id and a null id can be told
        // apart on read: an id of 7 reads back as Long 7, and a null id reads back as null.
        dest.writeValue(id);
        // The int ids are written with writeInt and no tag, matching readInt in the Parcel
        // constructor.
        dest.writeInt(refugeId);
        dest.writeInt(contestId);
        dest.writeInt(userId);
        // writeString also records null, and readString returns it as null.
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(updatedTime);
        dest.writeString(uniqueKey);
        dest.writeValue(uniqueId);
        dest.writeString(isSync);
        dest.writeValue(contest);
        dest.writeValue(likesCount);
        dest.writeValue(isPublic);
        dest.writeValue(inappropriate);
        dest.writeValue(remove);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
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

/*
 * Carries one field tip two ways: Gson fills it from JSON, and Android's Parcel mechanism copies
 * it between components. writeToParcel writes the twenty string fields, then likesCount, then
 * calculatedDistance. The Parcel constructor reads them back in that same order. CREATOR is the
 * entry point Android calls to rebuild an instance. calculatedDistance is set on the device
 * through its setter and travels only through the Parcel, because Gson skips transient fields.
 */
package com.sydelin.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one field tip; Parcelable so a tip can be handed to the detail screen.
 */
public class FieldTip implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("users_id")
    @Expose
    private String usersId;
    @SerializedName("refuges_id")
    @Expose
    private String refugesId;
    @SerializedName("refuge_name")
    @Expose
    private String refugeName;
    @SerializedName("project")
    @Expose
    private String project;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("bird")
    @Expose
    private String bird;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("posted_on")
    @Expose
    private String postedOn;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Coordinates arrive and stay as strings; a caller parses them before computing a distance.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("inappropriate")
    @Expose
    private String inappropriate;
    @SerializedName("helpful")
    @Expose
    private String helpful;
    @SerializedName("admin")
    @Expose
    private String admin;
    @SerializedName("is_blue_goose")
    @Expose
    private String isBlueGoose;
    @SerializedName("removed")
    @Expose
    private String removed;
    /**
     * Boxed so that a missing JSON key stays null rather than 0; it goes through writeValue so
     * that null also survives the Parcel round trip.
     */
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount;
    /**
     * Worked out on the device from the user's position; not sent by the server.
     */
    private transient float calculatedDistance;

    /**
     * Gson creates instances through this no-argument constructor before setting fields.
     */
    public FieldTip() {
    }

    /**
     * Parcel stores no field names, only a sequence of values. Adding, removing or reordering a
     * field here without the same change in writeToParcel shifts every later value into the wrong
     * field.
     */
    protected FieldTip(Parcel in) {
        id = in.readString();
        usersId = in.readString();
        refugesId = in.readString();
        refugeName = in.readString();
        project = in.readString();
        projectId = in.readString();
        description = in.readString();
        imageurl = in.readString();
        bird = in.readString();
        username = in.readString();
        postedOn = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        lat = in.readString();
        lon = in.readString();
        inappropriate = in.readString();
        helpful = in.readString();
        admin = in.readString();
        isBlueGoose = in.readString();
        removed = in.readString();
        // readValue returns whatever writeValue stored, null included, so a tip without a like
        // count comes back with null rather than 0.
        likesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Last value in the stream; it restores the distance that the JSON never supplies.
        calculatedDistance = in.readFloat();
    }

    /**
     * Android calls createFromParcel with a Parcel that writeToParcel filled, and newArray when it
     * needs an array of tips.
     */
    public static final Creator<FieldTip> CREATOR = new Creator<FieldTip>() {
        @Override
        public FieldTip createFromParcel(Parcel in) {
            return new FieldTip(in);
        }

        @Override
        public FieldTip[] newArray(int size) {
            return new FieldTip[size];
        }
    };

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and every field is written unconditionally; writeString accepts null, so
     * absent strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(usersId);
        dest.writeString(refugesId);
        dest.writeString(refugeName);
        dest.writeString(project);
        dest.writeString(projectId);
        dest.writeString(description);
        dest.writeString(imageurl);
        dest.writeString(bird);
        dest.writeString(username);
        dest.writeString(postedOn);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(inappropriate);
        dest.writeString(helpful);
        dest.writeString(admin);
        dest.writeString(isBlueGoose);
        dest.writeString(removed);
        // writeValue rather than writeInt, since writeInt cannot carry a null Integer.
        dest.writeValue(likesCount);
        dest.writeFloat(calculatedDistance);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsersId() {
        return usersId;
    }

    public void setUsersId(String usersId) {
        this.usersId = usersId;
    }

    public String getRefugesId() {
        return refugesId;
    }

    public void setRefugesId(String refugesId) {
        this.refugesId = refugesId;
    }

    public String getRefugeName() {
        return refugeName;
    }

    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getBird() {
        return bird;
    }

    public void setBird(String bird) {
        this.bird = bird;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getInappropriate() {
        return inappropriate;
    }

    public void setInappropriate(String inappropriate) {
        this.inappropriate = inappropriate;
    }

    public String getHelpful() {
        return helpful;
    }

    public void setHelpful(String helpful) {
        this.helpful = helpful;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getIsBlueGoose() {
        return isBlueGoose;
    }

    public void setIsBlueGoose(String isBlueGoose) {
        this.isBlueGoose = isBlueGoose;
    }

    public String getRemoved() {
        return removed;
    }

    public void setRemoved(String removed) {
        this.removed = removed;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * Boxes the primitive, so the result is not null. It is 0 until setCalculatedDistance is
     * called or a value is read from a Parcel.
     */
    public Float getCalculatedDistance() {
        return calculatedDistance;
    }

    public void setCalculatedDistance(float calculatedDistance) {
        this.calculatedDistance = calculatedDistance;
    }
}

/*
 * Carries one bird entry for a refuge as Gson maps it from JSON. Every value, flags and ids
 * included, is stored as the raw string received, and the class adds no logic beyond getters and
 * setters.
 */
package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefugeBirds {

    /**
     * The refuge id stays text here; code that needs a number must parse it and handle a parse
     * failure.
     */
    @SerializedName("refuges_id")
    @Expose
    private String refugesId;
    @SerializedName("birds")
    @Expose
    private String birds;
    @SerializedName("icons")
    @Expose
    private String icons;
    /**
     * Also a string, so whether an entry counts as removed depends on how callers read that text.
     */
    @SerializedName("removed")
    @Expose
    private String removed;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * type, isBlueGoose and blueGooseId hold text rather than enums or booleans, so callers
     * compare strings and handle null when a key is missing.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("is_blue_goose")
    @Expose
    private String isBlueGoose;
    @SerializedName("blue_goose_id")
    @Expose
    private String blueGooseId;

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
     *     The birds
     */
    public String getBirds() {
        return birds;
    }

    /**
     * 
     * @param birds
     *     The birds
     */
    public void setBirds(String birds) {
        this.birds = birds;
    }

    /**
     * 
     * @return
     *     The icons
     */
    public String getIcons() {
        return icons;
    }

    /**
     * 
     * @param icons
     *     The icons
     */
    public void setIcons(String icons) {
        this.icons = icons;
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


    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }


    /**
     * Returns the text as received; a missing is_blue_goose key leaves null here, so call equals
     * on a constant rather than on this value.
     */
    public String getIsBlueGoose() {
        return isBlueGoose;
    }


    public void setIsBlueGoose(String isBlueGoose) {
        this.isBlueGoose = isBlueGoose;
    }


    public String getBlueGooseId() {
        return blueGooseId;
    }


    public void setBlueGooseId(String blueGooseId) {
        this.blueGooseId = blueGooseId;
    }

}

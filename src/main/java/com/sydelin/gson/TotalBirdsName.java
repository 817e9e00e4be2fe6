package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one bird name with its icon and removed flag, used in the overall name list of a
 * user response.
 */
public class TotalBirdsName {

    @SerializedName("birds")
    @Expose
    private String birds;
    @SerializedName("icons")
    @Expose
    private String icons;
    /**
     * The removed flag is kept as text and never interpreted here.
     */
    @SerializedName("removed")
    @Expose
    private String removed;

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

}

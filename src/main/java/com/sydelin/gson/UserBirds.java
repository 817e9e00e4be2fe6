/*
 * Wraps a response holding a time string, a list of bird names and a list of per-refuge bird
 * entries, each mapped from JSON by Gson.
 */
package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserBirds {

    @SerializedName("current_time")
    @Expose
    private String currentTime;

    /**
     * Both lists start empty, so a response that lacks the key still gives a list that can be
     * iterated; a setter call with null replaces that.
     */
    @SerializedName("totalBirdName")
    @Expose
    private List<TotalBirdsName> totalBirdName = new ArrayList<TotalBirdsName>();

    /**
     * The JSON key is "refuge" even though the field and its accessors use a longer name.
     */
    @SerializedName("refuge")
    @Expose
    private List<RefugeBirds> refugeBirdsList = new ArrayList<RefugeBirds>();

    /**
     * 
     * @return
     *     The currentTime
     */
    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * 
     * @param currentTime
     *     The current_time
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * 
     * @return
     *     The totalBirdName
     */
    public List<TotalBirdsName> getTotalBirdName() {
        return totalBirdName;
    }

    /**
     * 
     * @param totalBirdName
     *     The totalBirdName
     */
    public void setTotalBirdName(List<TotalBirdsName> totalBirdName) {
        this.totalBirdName = totalBirdName;
    }

    /**
     * 
     * @return
     *     The refugeBirdsList
     */
    public List<RefugeBirds> getRefugeBirdsList() {
        // Returns the stored list itself, so additions by callers change this object.
        return refugeBirdsList;
    }

    /**
     * 
     * @param refugeBirdsList
     *     The refugeBirdsList
     */
    public void setRefugeBirdsList(List<RefugeBirds> refugeBirdsList) {
        this.refugeBirdsList = refugeBirdsList;
    }

}

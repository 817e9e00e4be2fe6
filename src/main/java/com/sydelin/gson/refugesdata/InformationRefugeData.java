/*
 * Holds a refuge's image references and birds: an id, four image strings and a list of Bird
 * entries, filled only through Gson since there are no setters.
 */
package com.sydelin.gson.refugesdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a refuge's images and birds.
 */
public class InformationRefugeData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("background")
    @Expose
    private String background;
    @SerializedName("bigimage")
    @Expose
    private String bigimage;
    @SerializedName("intermediate_thumb")
    @Expose
    private String intermediateThumb;
    /**
     * Null if the JSON has no birds key; an empty array gives an empty list.
     */
    @SerializedName("birds")
    @Expose
    private List<Bird> birds;

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getBackground() {
        return background;
    }

    public String getBigimage() {
        return bigimage;
    }

    public String getIntermediateThumb() {
        return intermediateThumb;
    }

    public List<Bird> getBirds() {
        return birds;
    }
}

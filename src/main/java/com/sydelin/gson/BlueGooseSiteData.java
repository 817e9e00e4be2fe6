/*
 * Holds one site's details as Gson reads them from JSON: plain strings for text, hours, contact
 * and coordinates, a list of Bird entries and a list of heading and content pairs. No setters
 * exist, so values arrive through Gson filling the private fields. A key missing from the JSON
 * leaves its field null. @Expose only has an effect when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.sydelin.gson;

import com.sydelin.gson.refugesdata.Bird;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the data of one blue goose site (passport/get-blue-goose-data).
 */
public class BlueGooseSiteData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Coordinates stay strings as sent, so a caller must parse them before any distance
     * arithmetic.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("hourdetails")
    @Expose
    private String hourdetails;
    @SerializedName("contact_info")
    @Expose
    private String contactInfo;
    @SerializedName("birds")
    @Expose
    private List<Bird> birds;
    @SerializedName("sites_sub_data")
    @Expose
    private ArrayList<BlueGooseSiteSubdata> sitesSubData;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getHourdetails() {
        return hourdetails;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public List<Bird> getBirds() {
        return birds;
    }

    /**
     * Returns the field itself, so a change a caller makes to the list shows in this object.
     */
    public ArrayList<BlueGooseSiteSubdata> getSitesSubData() {
        return sitesSubData;
    }
}

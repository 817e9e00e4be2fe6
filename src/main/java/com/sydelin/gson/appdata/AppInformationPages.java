/*
 * Holds the page lists of one parsed response, grouped by category. Gson fills each field from the
 * JSON key named in its @SerializedName, and AppInformationTypeAdapter builds one from the "pages"
 * object using a plain new Gson(). All thirteen fields share one shape: a List<PageCategory> that
 * starts empty. Each field has a getter and a setter that pass the same list reference in and out,
 * and no method depends on another, so calls may come in any order.
 */
package com.sydelin.gson.appdata;

import com.sydelin.gson.appandrefuge.PageCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppInformationPages {

    @SerializedName("about")
    @Expose
    private List<PageCategory> about = new ArrayList<PageCategory>();
    @SerializedName("refuges")
    @Expose
    private List<PageCategory> refuges = new ArrayList<PageCategory>();
    @SerializedName("parke")
    @Expose
    private List<PageCategory> parke = new ArrayList<PageCategory>();
    @SerializedName("blm")
    @Expose
    private List<PageCategory> blm = new ArrayList<PageCategory>();
    @SerializedName("forest")
    @Expose
    private List<PageCategory> forest = new ArrayList<PageCategory>();
    /**
     * Keys with spaces, '&' or '/' cannot be Java identifiers, so they map to camel-case fields
     * such as armyCorp. The JSON must spell the key exactly, spaces and case included: "Army Corp"
     * would be ignored.
     */
    @SerializedName("army corp")
    @Expose
    private List<PageCategory> armyCorp = new ArrayList<PageCategory>();
    @SerializedName("private lands")
    @Expose
    private List<PageCategory> privateLands = new ArrayList<PageCategory>();
    @SerializedName("background")
    @Expose
    private List<PageCategory> background = new ArrayList<PageCategory>();
    @SerializedName("wildlife & habitat")
    @Expose
    private List<PageCategory> wildlifeHabitat = new ArrayList<PageCategory>();
    @SerializedName("safety")
    @Expose
    private List<PageCategory> safety = new ArrayList<PageCategory>();
    @SerializedName("conservation")
    @Expose
    private List<PageCategory> conservation = new ArrayList<PageCategory>();
    @SerializedName("viewing tips")
    @Expose
    private List<PageCategory> viewingTips = new ArrayList<PageCategory>();
    @SerializedName("hours/contact")
    @Expose
    private List<PageCategory> hoursContact = new ArrayList<PageCategory>();

    /**
     * 
     * @return
     *     The about
     */
    public List<PageCategory> getAbout() {
        // Returns the stored list itself, not a copy, so a caller's add or remove changes this
        // object. The result is null only if a setter or an explicit JSON null put null there.
        return about;
    }

    /**
     * 
     * @param about
     *     The about
     */
    public void setAbout(List<PageCategory> about) {
        // Stores the caller's reference as is, null included, so later changes the caller makes to
        // that list show through getAbout.
        this.about = about;
    }

    /**
     * 
     * @return
     *     The refuges
     */
    public List<PageCategory> getRefuges() {
        return refuges;
    }

    /**
     * 
     * @param refuges
     *     The refuges
     */
    public void setRefuges(List<PageCategory> refuges) {
        this.refuges = refuges;
    }

    /**
     * 
     * @return
     *     The parke
     */
    public List<PageCategory> getParke() {
        return parke;
    }

    /**
     * 
     * @param parke
     *     The parke
     */
    public void setParke(List<PageCategory> parke) {
        // Same store-as-is rule as setAbout; nothing checks the list's contents or size.
        this.parke = parke;
    }

    /**
     * 
     * @return
     *     The blm
     */
    public List<PageCategory> getBlm() {
        return blm;
    }

    /**
     * 
     * @param blm
     *     The blm
     */
    public void setBlm(List<PageCategory> blm) {
        this.blm = blm;
    }

    /**
     * 
     * @return
     *     The forest
     */
    public List<PageCategory> getForest() {
        return forest;
    }

    /**
     * 
     * @param forest
     *     The forest
     */
    public void setForest(List<PageCategory> forest) {
        this.forest = forest;
    }

    /**
     * 
     * @return
     *     The armyCorp
     */
    public List<PageCategory> getArmyCorp() {
        return armyCorp;
    }

    /**
     * 
     * @param armyCorp
     *     The army corp
     */
    public void setArmyCorp(List<PageCategory> armyCorp) {
        // The JSON key "army corp" ties this field to the data, not the method name, so renaming
        // this setter does not affect parsing.
        this.armyCorp = armyCorp;
    }

    /**
     * 
     * @return
     *     The privateLands
     */
    public List<PageCategory> getPrivateLands() {
        return privateLands;
    }

    /**
     * 
     * @param privateLands
     *     The private lands
     */
    public void setPrivateLands(List<PageCategory> privateLands) {
        this.privateLands = privateLands;
    }

    /**
     * 
     * @return
     *     The background
     */
    public List<PageCategory> getBackground() {
        return background;
    }

    /**
     * 
     * @param background
     *     The background
     */
    public void setBackground(List<PageCategory> background) {
        this.background = background;
    }

    /**
     * 
     * @return
     *     The wildlifeHabitat
     */
    public List<PageCategory> getWildlifeHabitat() {
        return wildlifeHabitat;
    }

    /**
     * 
     * @param wildlifeHabitat
     *     The wildlife & habitat
     */
    public void setWildlifeHabitat(List<PageCategory> wildlifeHabitat) {
        // Serializing this object writes the field back under "wildlife & habitat", so the
        // original key survives a round trip through Gson.
        this.wildlifeHabitat = wildlifeHabitat;
    }

    /**
     * 
     * @return
     *     The safety
     */
    public List<PageCategory> getSafety() {
        return safety;
    }

    /**
     * 
     * @param safety
     *     The safety
     */
    public void setSafety(List<PageCategory> safety) {
        this.safety = safety;
    }

    /**
     * 
     * @return
     *     The conservation
     */
    public List<PageCategory> getConservation() {
        return conservation;
    }

    /**
     * 
     * @param conservation
     *     The conservation
     */
    public void setConservation(List<PageCategory> conservation) {
        this.conservation = conservation;
    }

    /**
     * 
     * @return
     *     The viewingTips
     */
    public List<PageCategory> getViewingTips() {
        return viewingTips;
    }

    /**
     * 
     * @param viewingTips
     *     The viewing tips
     */
    public void setViewingTips(List<PageCategory> viewingTips) {
        this.viewingTips = viewingTips;
    }

    /**
     * 
     * @return
     *     The hoursContact
     */
    public List<PageCategory> getHoursContact() {
        return hoursContact;
    }

    /**
     * 
     * @param hoursContact
     *     The hours/contact
     */
    public void setHoursContact(List<PageCategory> hoursContact) {
        // This is the last of the thirteen getter and setter pairs; every pair follows the same
        // plain store-and-return pattern.
        this.hoursContact = hoursContact;
    }

}

/*
 * Plain mutable holder of nine values, a Long projectId and eight Strings, with no behaviour
 * beyond getting and setting them. None of the fields is checked, so any of them may be null,
 * projectId included. The three constructors leave all fields null, set only projectId, or set all
 * nine in declaration order.
 */
package com.sydelin.db.dao;

public class Projects {

    /**
     * A boxed Long, so it can stay null until assigned instead of defaulting to 0 as a primitive
     * would.
     */
    private Long projectId;
    private String projectName;
    private String displayName;
    private String mapIcon;
    private String whiteMapIcon;
    private String iosAppId;
    private String iosUrl;
    private String packageName;
    private String playStoreUrl;

    public Projects() {
    }

    /**
     * Sets only the id; the other eight fields stay null.
     */
    public Projects(Long projectId) {
        this.projectId = projectId;
    }

    /**
     * Arguments map one to one onto the fields in declaration order; swapping two String arguments
     * still compiles but stores them in the wrong fields.
     */
    public Projects(Long projectId, String projectName, String displayName, String mapIcon, String whiteMapIcon, String iosAppId, String iosUrl, String packageName, String playStoreUrl) {
        this.projectId = projectId;
        this.projectName = projectName;
        this.displayName = displayName;
        this.mapIcon = mapIcon;
        this.whiteMapIcon = whiteMapIcon;
        this.iosAppId = iosAppId;
        this.iosUrl = iosUrl;
        this.packageName = packageName;
        this.playStoreUrl = playStoreUrl;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMapIcon() {
        return mapIcon;
    }

    public void setMapIcon(String mapIcon) {
        this.mapIcon = mapIcon;
    }

    public String getWhiteMapIcon() {
        return whiteMapIcon;
    }

    public void setWhiteMapIcon(String whiteMapIcon) {
        this.whiteMapIcon = whiteMapIcon;
    }

    public String getIosAppId() {
        return iosAppId;
    }

    public void setIosAppId(String iosAppId) {
        this.iosAppId = iosAppId;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

}

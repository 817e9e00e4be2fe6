/*
 * Holds one refuge record as a plain mutable object: every field is a wrapper type or String and
 * may be null. Values enter through the all-field constructor or the setters and leave through the
 * matching getters, with no checks or conversion in between. Flag-like values such as isPurchased,
 * and bigRadius, are kept as text, so any conversion falls to the code that reads them.
 */
package com.sydelin.db.dao;

public class OtherRefuges {

	/**
	 * Integer rather than int, so an unset id is null and comparing two ids with == tests
	 * identity, not value; equals compares the numbers.
	 */
	private Integer refugeId;

	private Integer projectId;
	/**
	 * Float coordinates stay null until set; the no-argument constructor leaves every field null.
	 */
	private Float latitude;
	private Float longitude;
	private Integer radius;
	private String name;
	private String suggestion;

	private String imageUrl;
	private String thumbImage;
	private String splashImage;
	private String background;
	private String itemId;
	private String description;
	private String updatedTime;
	/**
	 * Unlike radius, which is an Integer, bigRadius is a String and has to be parsed before any
	 * numeric use.
	 */
	private String bigRadius;
	private String isPurchased;
	private String isInRefuge;
	private String isDataDownloaded;
	private String isNearGamePath;
	private String inAppPurchaseItemId;
	private String isWithInOuterRadius;
	private String gameImage;

	/**
	 * Leaves every field null, for callers that fill the object through setters.
	 */
	public OtherRefuges() {

	}

	/**
	 * Arguments are assigned in the order the fields are declared; seventeen String parameters in
	 * a row mean a swapped pair still compiles, so argument positions must be matched by hand.
	 */
	public OtherRefuges(Integer refugeId, Integer projectId, Float latitude,
			Float longitude, Integer radius, String name, String suggestion,
			String imageUrl, String thumbImage, String splashImage,
			String background, String itemId, String description,
			String updatedTime, String bigRadius, String isPurchased,
			String isInRefuge, String isDataDownloaded, String isNearGamePath,
			String inAppPurchaseItemId, String isWithInOuterRadius, String gameImage) {
		super();
		this.refugeId = refugeId;
		this.projectId = projectId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.name = name;
		this.suggestion = suggestion;
		this.imageUrl = imageUrl;
		this.thumbImage = thumbImage;
		this.splashImage = splashImage;
		this.background = background;
		this.itemId = itemId;
		this.description = description;
		this.updatedTime = updatedTime;
		this.bigRadius = bigRadius;
		this.isPurchased = isPurchased;
		this.isInRefuge = isInRefuge;
		this.isDataDownloaded = isDataDownloaded;
		this.isNearGamePath = isNearGamePath;
		this.inAppPurchaseItemId = inAppPurchaseItemId;
		this.isWithInOuterRadius = isWithInOuterRadius;
		this.gameImage = gameImage;
	}

	/**
	 * This getter and the accessors below return and store the field as is, with no copy, default
	 * or validation, so a stored null stays null.
	 */
	public Integer getRefugeId() {
		return refugeId;
	}

	public void setRefugeId(Integer refugeId) {
		this.refugeId = refugeId;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public Float getLatitude() {
		return latitude;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public Integer getRadius() {
		return radius;
	}

	public void setRadius(Integer radius) {
		this.radius = radius;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public String getSplashImage() {
		return splashImage;
	}

	public void setSplashImage(String splashImage) {
		this.splashImage = splashImage;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(String updatedTime) {
		this.updatedTime = updatedTime;
	}

	public String getBigRadius() {
		return bigRadius;
	}

	public void setBigRadius(String bigRadius) {
		this.bigRadius = bigRadius;
	}

	/**
	 * The flag is a String, so any truth test has to compare text instead of reading a boolean.
	 */
	public String getIsPurchased() {
		return isPurchased;
	}

	public void setIsPurchased(String isPurchased) {
		this.isPurchased = isPurchased;
	}

	public String getIsInRefuge() {
		return isInRefuge;
	}

	public void setIsInRefuge(String isInRefuge) {
		this.isInRefuge = isInRefuge;
	}

	public String getIsDataDownloaded() {
		return isDataDownloaded;
	}

	public void setIsDataDownloaded(String isDataDownloaded) {
		this.isDataDownloaded = isDataDownloaded;
	}

	public String getIsNearGamePath() {
		return isNearGamePath;
	}

	public void setIsNearGamePath(String isNearGamePath) {
		this.isNearGamePath = isNearGamePath;
	}

	public String getInAppPurchaseItemId() {
		return inAppPurchaseItemId;
	}

	public void setInAppPurchaseItemId(String inAppPurchaseItemId) {
		this.inAppPurchaseItemId = inAppPurchaseItemId;
	}

	public String getIsWithInOuterRadius() {
		return isWithInOuterRadius;
	}

	public void setIsWithInOuterRadius(String isWithInOuterRadius) {
		this.isWithInOuterRadius = isWithInOuterRadius;
	}

	public String getGameImage() {
		return gameImage;
	}

	public void setGameImage(String gameImage) {
		this.gameImage = gameImage;
	}

}

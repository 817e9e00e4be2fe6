/*
 * Carries basic per-refuge game data: refuge id and name, a current time, a game path, a
 * reverse-direction flag, suggestions and two image fields. It is a plain get/set holder with no
 * logic. Every field is boxed or a String and may be null.
 */
package com.sydelin.db.dao;

public class GameBasicData {

    /**
     * refugeId is a Long here, while Game and FunFactsPattern hold refuge ids as int. Converting
     * between them needs a narrowing step, and unboxing a null value throws.
     */
    private Long refugeId;
    private String refugeName;
    private String currentTime;
    private String gamePath;
    /**
     * The flag is an Integer rather than a boolean, so besides null it can hold any int value.
     * Nothing here restricts it.
     */
    private Integer gameReverseDirectionFlag;
    private String suggestions;
    private String fbBadgeBackground;
    private String finalScoreImageUrl;

    /**
     * Leaves every field null until the setters fill them.
     */
    public GameBasicData() {
    }

    /**
     * Arguments are taken in field order. Several Strings sit side by side, so swapped arguments
     * are not caught by the compiler.
     */
    public GameBasicData(Long refugeId, String refugeName, String currentTime, String gamePath, Integer gameReverseDirectionFlag, String suggestions, String fbBadgeBackground, String finalScoreImageUrl) {
        this.refugeId = refugeId;
        this.refugeName = refugeName;
        this.currentTime = currentTime;
        this.gamePath = gamePath;
        this.gameReverseDirectionFlag = gameReverseDirectionFlag;
        this.suggestions = suggestions;
        this.fbBadgeBackground = fbBadgeBackground;
        this.finalScoreImageUrl = finalScoreImageUrl;
    }

    public Long getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Long refugeId) {
        this.refugeId = refugeId;
    }

    public String getRefugeName() {
        return refugeName;
    }

    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getGamePath() {
        return gamePath;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public Integer getGameReverseDirectionFlag() {
        return gameReverseDirectionFlag;
    }

    public void setGameReverseDirectionFlag(Integer gameReverseDirectionFlag) {
        this.gameReverseDirectionFlag = gameReverseDirectionFlag;
    }

    public String getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(String suggestions) {
        this.suggestions = suggestions;
    }

    public String getFbBadgeBackground() {
        return fbBadgeBackground;
    }

    public void setFbBadgeBackground(String fbBadgeBackground) {
        this.fbBadgeBackground = fbBadgeBackground;
    }

    public String getFinalScoreImageUrl() {
        return finalScoreImageUrl;
    }

    public void setFinalScoreImageUrl(String finalScoreImageUrl) {
        this.finalScoreImageUrl = finalScoreImageUrl;
    }
}

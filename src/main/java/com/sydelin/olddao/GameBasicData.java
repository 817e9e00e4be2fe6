package com.sydelin.olddao;

/**
 * Entity mapped to table GAMEBASICDATA.
 */
public class GameBasicData {

    /**
     * Primary key of GAMEBASICDATA; there is one row per refugeId.
     */
    private Long refugeId;
    private String refugeName;
    private String currentTime;
    private String gamePath;
    /**
     * Stored as Long; a null here makes GameBasicDataDao.bindValues throw when it unboxes for
     * bindLong.
     */
    private Long gameReverseDirectionFlag;
    private String suggestions;

    public GameBasicData() {
    }

    public GameBasicData(Long refugeId) {
        this.refugeId = refugeId;
    }

    /**
     * The parameter order differs from the field assignment order; callers must follow the
     * parameter list, with the flag fifth and suggestions last.
     */
    public GameBasicData(Long refugeId, String refugeName, String currentTime, String gamePath, Long gameReverseDirectionFlag, String suggestions) {
        this.refugeId = refugeId;
        this.refugeName = refugeName;
        this.currentTime = currentTime;
        this.gamePath = gamePath;
        this.suggestions = suggestions;
        this.gameReverseDirectionFlag = gameReverseDirectionFlag;
    }

    /**
     * Not-null value.
     */
    public Long getGameReverseDirectionFlag() {
        return gameReverseDirectionFlag;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setGameReverseDirectionFlag(Long gameReverseDirectionFlag) {
        this.gameReverseDirectionFlag = gameReverseDirectionFlag;
    }

    public Long getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Long refugeId) {
        this.refugeId = refugeId;
    }

    /**
     * Not-null value.
     */
    public String getRefugeName() {
        return refugeName;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    /**
     * Not-null value.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getGamePath() {
        return gamePath;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public String getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(String suggestions) {
        this.suggestions = suggestions;
    }

}

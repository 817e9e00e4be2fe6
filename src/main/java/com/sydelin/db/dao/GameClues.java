/*
 * Holds one GAME_CLUES row in memory as plain fields with getters and setters; GameCluesDao fills
 * it from cursors and reads it when binding statements. The primitive refugeId and questionId can
 * never be null, while clueId and the remaining fields may be.
 */
package com.sydelin.db.dao;

public class GameClues {

    /**
     * A primitive int that defaults to 0 when not set, matching the NOT NULL REFUGE_ID column.
     */
    private int refugeId;
    private String clueUpdatedTime;
    private int questionId;
    /**
     * Nullable, so a new clue can be inserted without an id and receive SQLite's row id
     * afterwards.
     */
    private Long clueId;
    private String clue;
    private String bottomClue;
    private String imageUrl;
    private String choices;
    private Integer cluePoints;
    private Integer clueOrder;

    public GameClues() {
    }

    /**
     * Sets only the key; refugeId and questionId stay 0 and the other fields stay null.
     */
    public GameClues(Long clueId) {
        this.clueId = clueId;
    }

    /**
     * The parameter order matches the table's column order. GameCluesDao.readEntity relies on this
     * when it passes cursor values by position.
     */
    public GameClues(int refugeId, String clueUpdatedTime, int questionId, Long clueId, String clue, String bottomClue, String imageUrl, String choices, Integer cluePoints, Integer clueOrder) {
        this.refugeId = refugeId;
        this.clueUpdatedTime = clueUpdatedTime;
        this.questionId = questionId;
        this.clueId = clueId;
        this.clue = clue;
        this.bottomClue = bottomClue;
        this.imageUrl = imageUrl;
        this.choices = choices;
        this.cluePoints = cluePoints;
        this.clueOrder = clueOrder;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public String getClueUpdatedTime() {
        return clueUpdatedTime;
    }

    public void setClueUpdatedTime(String clueUpdatedTime) {
        this.clueUpdatedTime = clueUpdatedTime;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public Long getClueId() {
        return clueId;
    }

    public void setClueId(Long clueId) {
        this.clueId = clueId;
    }

    public String getClue() {
        return clue;
    }

    public void setClue(String clue) {
        this.clue = clue;
    }

    public String getBottomClue() {
        return bottomClue;
    }

    public void setBottomClue(String bottomClue) {
        this.bottomClue = bottomClue;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getChoices() {
        return choices;
    }

    public void setChoices(String choices) {
        this.choices = choices;
    }

    public Integer getCluePoints() {
        return cluePoints;
    }

    public void setCluePoints(Integer cluePoints) {
        this.cluePoints = cluePoints;
    }

    public Integer getClueOrder() {
        return clueOrder;
    }

    public void setClueOrder(Integer clueOrder) {
        this.clueOrder = clueOrder;
    }

}

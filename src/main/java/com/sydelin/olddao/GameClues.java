/*
 * Holds one clue row: the refuge and question it belongs to, its own clueId, the clue text,
 * bottomclue, imageUrl, choices, points, update time and order, all as nullable boxed fields with
 * a getter and setter each.
 */
package com.sydelin.olddao;

/**
 * Entity mapped to table GAMECLUES.
 */
public class GameClues {

    private Long refugeId;
    private Long clueId;
    /**
     * GameCluesDao stores this value in column clue_order.
     */
    private Long order;
    private Long questionId;
    private Long cluePoints;
    private String clueUpdatedTime;
    private String clue;
    private String imageUrl;
    private String choices;
    private String bottomclue;

    public GameClues() {
    }

    /**
     * Sets only refugeId. clueId, questionId, cluePoints, order and clueUpdatedTime stay null and
     * must be filled before GameCluesDao can save the object.
     */
    public GameClues(Long refugeId) {
        this.refugeId = refugeId;
    }

    /**
     * Parameters follow the GAMECLUES column order, not the field order, because
     * GameCluesDao.readEntity passes cursor columns 0 to 9 positionally. The Long pair questionId
     * and clueId, and the String run clue, bottomclue, imageUrl, choices, can be swapped without a
     * compile error.
     */
    public GameClues(Long refugeId, String clueUpdatedTime, Long questionId, Long clueId, String clue, String bottomclue, String imageUrl, String choices, Long cluePoints, Long order) {
        this.refugeId = refugeId;
        this.questionId = questionId;
        this.clueId = clueId;
        this.clue = clue;
        this.imageUrl = imageUrl;
        this.choices = choices;
        this.bottomclue = bottomclue;
        this.cluePoints = cluePoints;
        this.clueUpdatedTime = clueUpdatedTime;
        this.order = order;
    }

    public String getBottomclue() {
        return bottomclue;
    }

    public void setBottomclue(String bottomclue) {
        this.bottomclue = bottomclue;
    }

    public Long getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Long refugeId) {
        this.refugeId = refugeId;
    }

    public Long getClueId() {
        return clueId;
    }

    public void setClueId(Long clueId) {
        this.clueId = clueId;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getCluePoints() {
        return cluePoints;
    }

    public void setCluePoints(Long cluePoints) {
        this.cluePoints = cluePoints;
    }

    public String getClueUpdatedTime() {
        return clueUpdatedTime;
    }

    public void setClueUpdatedTime(String clueUpdatedTime) {
        this.clueUpdatedTime = clueUpdatedTime;
    }

    public String getClue() {
        return clue;
    }

    public void setClue(String clue) {
        this.clue = clue;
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

}

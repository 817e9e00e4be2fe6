/*
 * Holds one question row: refuge, season and set ids, a Long questionId, the question's total
 * points and update time, the question and answer texts, a flag, and a position. It is a plain
 * get/set holder with no logic. Every field is boxed or a String, so each one may be null.
 */
package com.sydelin.db.dao;

public class GameQuestions {

    private Integer refugeId;
    private Integer seasonId;
    private Integer setId;
    /**
     * questionId is a Long here but an int in Game. Moving a value from this class to Game means
     * narrowing it, and unboxing a null value throws.
     */
    private Long questionId;
    private Integer questionTotalPoints;
    private String questionUpdatedTime;
    private String question;
    private String answer;
    /**
     * flag is free text. This class enforces no fixed set of values.
     */
    private String flag;
    /**
     * lat and lon are boxed Floats and may each be null on their own.
     */
    private Float lat;
    private Float lon;

    /**
     * Leaves every field null until the setters fill them.
     */
    public GameQuestions() {
    }

    /**
     * Arguments are taken in field order. The first three are all Integer and the last two are
     * both Float, so swapping seasonId with setId, or lat with lon, compiles without complaint.
     */
    public GameQuestions(Integer refugeId, Integer seasonId, Integer setId, Long questionId, Integer questionTotalPoints, String questionUpdatedTime, String question, String answer, String flag, Float lat, Float lon) {
        this.refugeId = refugeId;
        this.seasonId = seasonId;
        this.setId = setId;
        this.questionId = questionId;
        this.questionTotalPoints = questionTotalPoints;
        this.questionUpdatedTime = questionUpdatedTime;
        this.question = question;
        this.answer = answer;
        this.flag = flag;
        this.lat = lat;
        this.lon = lon;
    }

    public Integer getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Integer refugeId) {
        this.refugeId = refugeId;
    }

    public Integer getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Integer seasonId) {
        this.seasonId = seasonId;
    }

    public Integer getSetId() {
        return setId;
    }

    public void setSetId(Integer setId) {
        this.setId = setId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Integer getQuestionTotalPoints() {
        return questionTotalPoints;
    }

    public void setQuestionTotalPoints(Integer questionTotalPoints) {
        this.questionTotalPoints = questionTotalPoints;
    }

    public String getQuestionUpdatedTime() {
        return questionUpdatedTime;
    }

    public void setQuestionUpdatedTime(String questionUpdatedTime) {
        this.questionUpdatedTime = questionUpdatedTime;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLon() {
        return lon;
    }

    public void setLon(Float lon) {
        this.lon = lon;
    }
}

/*
 * Holds one row of question data: ids linking it to a refuge, season and set, the question text
 * and answer, a point total, a flag string, an update time and coordinates. Every field is a boxed
 * type, so null stands for an absent value.
 */
package com.sydelin.olddao;

public class GameQuestions {
    private Long refugeId;
    private Long questionId;
    private Long seasonId;
    private Long setId;
    private Long questionTotalPoints;
    private String questionUpdatedTime;
    private String question;
    private String answer;
    private String flag;
    private Double lat;
    private Double lon;

    /**
     * Leaves every field null.
     */
    public GameQuestions() {
    }

    /**
     * Sets only refugeId; all other fields stay null until their setters are called.
     */
    public GameQuestions(Long  refugeId) {
        this.refugeId = refugeId;
    }

    /**
     * The parameters come in the column order used by GameQuestionsDao: refuge, season, set,
     * question id, points, updated time, question, answer, flag, lat, lon. This differs from the
     * field declaration order, so positional callers must follow this list.
     */
    public GameQuestions(Long refugeId, Long seasonId, Long  setId, Long questionId, Long questionTotalPoints,String  questionUpdatedTime,
                         String question, String answer,
                         String flag, Double lat, Double lon){
        this.refugeId = refugeId;
        this.questionId = questionId;
        this.question = question;
        this.lat = lat;
        this.lon = lon;
        this.answer = answer;
        this.seasonId = seasonId;
        this.setId = setId;
        this.flag = flag;
        this.questionId= questionId;
        this.questionTotalPoints = questionTotalPoints;
        this.questionUpdatedTime = questionUpdatedTime;
    }

    public Long getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Long refugeId) {
        this.refugeId = refugeId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public Long getQuestionTotalPoints() {
        return questionTotalPoints;
    }

    public void setQuestionTotalPoints(Long questionTotalPoints) {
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

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

}

/*
 * Holds one game question record: refuge details, the question with its clue and position, the
 * answer and choices, season and set ids, point values and an isShowed marker. There is only a
 * full constructor, so every field is given at creation, and setters change single fields
 * afterwards. The class does nothing beyond getting and setting.
 */
package com.sydelin.db.dao;

/**
 * Only refugeId and questionId are primitive int and can never be null. The id and every other
 * numeric field are boxed and may be null.
 */
public class Game {

    /**
     * The id is a boxed Long, so null can stand for a record that has no id yet.
     */
    private Long id;
    private int refugeId;
    private String refugeName;
    private String updatedTime;
    private int questionId;
    private String question;
    private Integer clueId;
    private String clue;
    /**
     * lat and lon are separate boxed Floats, so either may be null without the other.
     */
    private Float lat;
    private Float lon;
    private String imageUrl;
    private String gamePath;
    private String answer;
    private String choices;
    private String seasonStartDate;
    private String seasonEndDate;
    private Integer seasonId;
    private Integer setId;
    private String suggestions;
    private Integer questionsTotalPoints;
    private Integer cluePoints;
    private String isShowed;

    /**
     * Takes all 22 fields in declaration order. Many neighbouring parameters share a type, such as
     * the six Strings from imageUrl to seasonEndDate, or seasonId and setId, so the compiler will
     * not catch two swapped arguments. Callers must follow this exact order.
     */
    public Game(Long id, int refugeId, String refugeName, String updatedTime, int questionId, String question, Integer clueId, String clue, Float lat, Float lon, String imageUrl, String gamePath, String answer, String choices, String seasonStartDate, String seasonEndDate, Integer seasonId, Integer setId, String suggestions, Integer questionsTotalPoints, Integer cluePoints, String isShowed) {
        this.id = id;
        // If a caller passes a null Integer for refugeId or questionId, unboxing it into the int
        // parameter throws a NullPointerException before this line runs.
        this.refugeId = refugeId;
        this.refugeName = refugeName;
        this.updatedTime = updatedTime;
        this.questionId = questionId;
        this.question = question;
        this.clueId = clueId;
        this.clue = clue;
        this.lat = lat;
        this.lon = lon;
        this.imageUrl = imageUrl;
        this.gamePath = gamePath;
        this.answer = answer;
        this.choices = choices;
        this.seasonStartDate = seasonStartDate;
        this.seasonEndDate = seasonEndDate;
        this.seasonId = seasonId;
        this.setId = setId;
        this.suggestions = suggestions;
        this.questionsTotalPoints = questionsTotalPoints;
        this.cluePoints = cluePoints;
        this.isShowed = isShowed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns an int, so a caller always gets a number, never null.
     */
    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public String getRefugeName() {
        return refugeName;
    }

    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * Like getRefugeId, this never returns null, unlike getClueId and the other Integer getters.
     */
    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Integer getClueId() {
        return clueId;
    }

    public void setClueId(Integer clueId) {
        this.clueId = clueId;
    }

    public String getClue() {
        return clue;
    }

    public void setClue(String clue) {
        this.clue = clue;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGamePath() {
        return gamePath;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getChoices() {
        return choices;
    }

    public void setChoices(String choices) {
        this.choices = choices;
    }

    public String getSeasonStartDate() {
        return seasonStartDate;
    }

    public void setSeasonStartDate(String seasonStartDate) {
        this.seasonStartDate = seasonStartDate;
    }

    public String getSeasonEndDate() {
        return seasonEndDate;
    }

    public void setSeasonEndDate(String seasonEndDate) {
        this.seasonEndDate = seasonEndDate;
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

    public String getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(String suggestions) {
        this.suggestions = suggestions;
    }

    public Integer getQuestionsTotalPoints() {
        return questionsTotalPoints;
    }

    public void setQuestionsTotalPoints(Integer questionsTotalPoints) {
        this.questionsTotalPoints = questionsTotalPoints;
    }

    public Integer getCluePoints() {
        return cluePoints;
    }

    public void setCluePoints(Integer cluePoints) {
        this.cluePoints = cluePoints;
    }

    public String getIsShowed() {
        return isShowed;
    }

    public void setIsShowed(String isShowed) {
        // isShowed is a String, not a boolean, and any text can be stored here.
        this.isShowed = isShowed;
    }
}

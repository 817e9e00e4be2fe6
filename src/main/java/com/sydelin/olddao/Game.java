/*
 * Holds one game entry in mutable boxed fields that combine a refuge, a question with its total
 * points, a clue with its points, a position, and season and set identifiers. Callers fill it
 * through the 22-argument constructor or the setters and read it back through the getters, with no
 * checks or conversions on any value.
 */
package com.sydelin.olddao;

public class Game {

    /**
     * Every field is a boxed type or a String, so any of them, id included, may be null until it
     * is set.
     */
    private Long id;
    private Long refugeId;
    private String refugeName;
    private String updatedTime;
    private Long questionId;
    private String question;
    private Long clueId;
    private String clue;
    /**
     * Latitude and longitude are held as Double. getLat and getLon return them unchanged, or null
     * if they were never set.
     */
    private Double lat;
    private Double lon;
    private String imageUrl;
    private String gamePath;
    private String answer;
    private String choices;
    private String seasonStartDate;
    private String seasonEndDate;
    private Long seasonId;
    private Long setId;
    private String suggestions;
    private Long questionTotalPoints;
    private Long cluePoints;
    /**
     * This flag is kept as a String rather than a boolean, and nothing here restricts which
     * strings it may hold.
     */
    private String isShowed;

    /**
     * Leaves every field null.
     */
    public Game() {
    }

    /**
     * Sets only refugeId; id and all other fields stay null.
     */
    public Game(Long refugeId) {
        this.refugeId = refugeId;
    }

    /**
     * Arguments are assigned in field declaration order, so callers must pass them in exactly that
     * order. Several neighbours share a type (lat and lon, seasonStartDate and seasonEndDate,
     * seasonId and setId, questionTotalPoints and cluePoints), so swapping them still compiles.
     */
    public Game(Long id, Long refugeId, String refugeName, String updatedTime, Long questionId, String question, Long clueId, String clue, Double lat, Double lon, String imageUrl, String gamePath, String answer, String choices, String seasonStartDate, String seasonEndDate, Long seasonId, Long setId, String suggestions, Long questionTotalPoints, Long cluePoints, String isShowed) {
        this.id = id;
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
        this.questionTotalPoints = questionTotalPoints;
        this.cluePoints = cluePoints;
        this.isShowed = isShowed;
    }

    /**
     * Both point values are Long and may be null; no getter here substitutes zero.
     */
    public Long getQuestionTotalPoints() {
        return questionTotalPoints;
    }

    public void setQuestionTotalPoints(Long questionTotalPoints) {
        this.questionTotalPoints = questionTotalPoints;
    }
    public Long getCluePoints() {
        return cluePoints;
    }

    public void setCluePoints(Long cluePoints) {
        this.cluePoints = cluePoints;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(Long refugeId) {
        this.refugeId = refugeId;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getRefugeName() {
        return refugeName;
    }

    public void setRefugeName(String refugeName) {
        this.refugeName = refugeName;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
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

    public String getIsShowed() {
        return isShowed;
    }

    public void setIsShowed(String isShowed) {
        this.isShowed = isShowed;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored value as it is, or null if it was never set.
     */
    public String getImageUrl(){
    	return imageUrl;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public String getGamePath(){
    	return gamePath;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer(){
    	return answer;
    }

    /**
     * Choices are kept as one String, and this class never splits it into separate options.
     */
    public void setChoices(String choices) {
        this.choices = choices;
    }

    public String getChoices(){
    	return choices;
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

    /**
     * Season start and end dates are plain Strings; nothing here parses them or checks that the
     * start comes before the end.
     */
    public void setSeasonStartDate(String seasonStartDate) {
        this.seasonStartDate = seasonStartDate;
    }

    public String getSeasonStartDate(){
    	return seasonStartDate;
    }

    public void setSeasonEndDate(String seasonEndDate) {
        this.seasonEndDate = seasonEndDate;
    }

    public String getSeasonEndDate(){
    	return seasonEndDate;
    }

    public void setSuggestions(String suggestions) {
        this.suggestions = suggestions;
    }

    public String getSuggestions(){
    	return suggestions;
    }

}

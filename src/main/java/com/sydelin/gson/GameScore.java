/*
 * Holds one score record as Gson maps it from JSON, with each field tied to a snake_case key by
 * @SerializedName. Every value, including counts, points and times, is kept as the raw string
 * received, so callers parse numbers themselves. A key absent from the JSON leaves its field null,
 * and the class does no validation or conversion.
 */
package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameScore {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("refuges_id")
    @Expose
    private String refugesId;
    @SerializedName("users_id")
    @Expose
    private String usersId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("badges_id")
    @Expose
    private String badgesId;
    /**
     * Kept as text alongside totalQuestions; a ratio needs both parsed first, for example "7" and
     * "10" give 0.7, and Integer.parseInt throws on null.
     */
    @SerializedName("correct_questions")
    @Expose
    private String correctQuestions;
    @SerializedName("total_questions")
    @Expose
    private String totalQuestions;
    /**
     * Stored exactly as received; no unit or format is enforced here.
     */
    @SerializedName("average_time")
    @Expose
    private String averageTime;
    @SerializedName("average_per")
    @Expose
    private String averagePer;
    @SerializedName("earned_points")
    @Expose
    private String earnedPoints;
    /**
     * Both point fields are strings, so joining them with + concatenates rather than adds: "5" +
     * "10" gives "510".
     */
    @SerializedName("total_points")
    @Expose
    private String totalPoints;
    /**
     * The timestamps are not parsed into dates, so comparing them depends on the string format in
     * the JSON.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The refugesId
     */
    public String getRefugesId() {
        return refugesId;
    }

    /**
     * 
     * @param refugesId
     *     The refuges_id
     */
    public void setRefugesId(String refugesId) {
        this.refugesId = refugesId;
    }

    /**
     * 
     * @return
     *     The usersId
     */
    public String getUsersId() {
        return usersId;
    }

    /**
     * 
     * @param usersId
     *     The users_id
     */
    public void setUsersId(String usersId) {
        this.usersId = usersId;
    }

    /**
     * 
     * @return
     *     The date
     */
    public String getDate() {
        return date;
    }

    /**
     * 
     * @param date
     *     The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 
     * @return
     *     The badgesId
     */
    public String getBadgesId() {
        return badgesId;
    }

    /**
     * 
     * @param badgesId
     *     The badges_id
     */
    public void setBadgesId(String badgesId) {
        this.badgesId = badgesId;
    }

    /**
     * 
     * @return
     *     The correctQuestions
     */
    public String getCorrectQuestions() {
        return correctQuestions;
    }

    /**
     * 
     * @param correctQuestions
     *     The correct_questions
     */
    public void setCorrectQuestions(String correctQuestions) {
        this.correctQuestions = correctQuestions;
    }

    /**
     * 
     * @return
     *     The totalQuestions
     */
    public String getTotalQuestions() {
        return totalQuestions;
    }

    /**
     * 
     * @param totalQuestions
     *     The total_questions
     */
    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    /**
     * 
     * @return
     *     The averageTime
     */
    public String getAverageTime() {
        return averageTime;
    }

    /**
     * 
     * @param averageTime
     *     The average_time
     */
    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    /**
     * 
     * @return
     *     The averagePer
     */
    public String getAveragePer() {
        return averagePer;
    }

    /**
     * 
     * @param averagePer
     *     The average_per
     */
    public void setAveragePer(String averagePer) {
        this.averagePer = averagePer;
    }

    /**
     * 
     * @return
     *     The earnedPoints
     */
    public String getEarnedPoints() {
        return earnedPoints;
    }

    /**
     * 
     * @param earnedPoints
     *     The earned_points
     */
    public void setEarnedPoints(String earnedPoints) {
        this.earnedPoints = earnedPoints;
    }

    /**
     * 
     * @return
     *     The totalPoints
     */
    public String getTotalPoints() {
        return totalPoints;
    }

    /**
     * 
     * @param totalPoints
     *     The total_points
     */
    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public String getUpdatedAt() {
        // Returns null when the response omitted updated_at.
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}

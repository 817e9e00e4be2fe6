/*
 * Holds one score record as plain mutable fields with get and set pairs and no logic or
 * validation. Seven fields are primitive int and read 0 when never set, while scoreId, uniqueId,
 * totalPoints and the String fields may be null. Dates, times and the averages are kept as
 * strings, so no format or range is checked here.
 */
package com.sydelin.db.dao;

public class MyProfileScores {

    private int refugeId;
    private int userId;
    private int badgeId;
    /**
     * The only Long field, and it is boxed, so it can be null where the int ids next to it cannot.
     */
    private Long scoreId;
    private int code;
    /**
     * total, correct and earnedPoints are separate stored values; nothing here keeps correct at or
     * below total or derives earnedPoints from them.
     */
    private int total;
    private int correct;
    private int earnedPoints;
    private String message;
    private String createdAt;
    private String updatedAt;
    private String date;
    private String averageTime;
    /**
     * averagePer holds whatever text the caller sets; it is not computed from correct and total.
     */
    private String averagePer;
    private Integer uniqueId;
    private String isSync;
    /**
     * totalPoints is boxed and independent of earnedPoints here, so setting one never changes the
     * other.
     */
    private Integer totalPoints;

    /**
     * Leaves the seven int fields at 0 and the rest null.
     */
    public MyProfileScores() {
    }

    /**
     * Sets all seventeen fields by position. refugeId, userId, badgeId and code are all int, so
     * swapping two of these arguments compiles without error and silently stores the values in the
     * wrong fields.
     */
    public MyProfileScores(int refugeId, int userId, int badgeId, Long scoreId, int code, int total, int correct, int earnedPoints, String message, String createdAt, String updatedAt, String date, String averageTime, String averagePer, Integer uniqueId, String isSync, Integer totalPoints) {
        this.refugeId = refugeId;
        this.userId = userId;
        this.badgeId = badgeId;
        this.scoreId = scoreId;
        this.code = code;
        this.total = total;
        this.correct = correct;
        this.earnedPoints = earnedPoints;
        this.message = message;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.date = date;
        this.averageTime = averageTime;
        this.averagePer = averagePer;
        this.uniqueId = uniqueId;
        this.isSync = isSync;
        this.totalPoints = totalPoints;
    }

    public int getRefugeId() {
        return refugeId;
    }

    public void setRefugeId(int refugeId) {
        this.refugeId = refugeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public Long getScoreId() {
        return scoreId;
    }

    public void setScoreId(Long scoreId) {
        this.scoreId = scoreId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getEarnedPoints() {
        return earnedPoints;
    }

    public void setEarnedPoints(int earnedPoints) {
        this.earnedPoints = earnedPoints;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    public String getAveragePer() {
        return averagePer;
    }

    public void setAveragePer(String averagePer) {
        this.averagePer = averagePer;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }
}

/*
 * Plain holder for one TIME_STAMPS row: a nullable row key, required refuge and user ids, and a
 * nullable title and time kept as text. TimeStampsDao reads and writes it.
 */
package com.sydelin.db.dao;

public class TimeStamps {

    private Long id;
    private int refugeId;
    private int userId;
    private String title;
    /**
     * Held as a String and stored as TEXT, so nothing here parses or checks its format.
     */
    private String currentTime;

    /**
     * Leaves id, title and currentTime null and both ids at 0. These are the values written if the
     * object is saved unchanged.
     */
    public TimeStamps() {
    }

    public TimeStamps(Long id, int refugeId, int userId, String title, String currentTime) {
        this.id = id;
        this.refugeId = refugeId;
        this.userId = userId;
        this.title = title;
        this.currentTime = currentTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}

/*
 * Wraps a scores response: a status code, a message and the server time as strings, plus the list
 * of GameScore entries read from the JSON key scores. GameScore is resolved from this same
 * package.
 */
package com.sydelin.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the "scores" object of a user's refuge scores response.
 */
public class UserRefugeScores {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("current_time")
    @Expose
    private String currentTime;
    @SerializedName("scores")
    @Expose
    private List<GameScore> scoreList;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * Null when the response has no scores key.
     */
    public List<GameScore> getScoreList() {
        return scoreList;
    }
}

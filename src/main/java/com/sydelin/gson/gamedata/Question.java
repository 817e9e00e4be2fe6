/*
 * Holds one game question: its text, answer, points, a flag, a location and an update time, all as
 * strings, together with the list of Clue entries that belong to it.
 */
package com.sydelin.gson.gamedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one game question and its clues.
 */
public class Question {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * The answer exactly as sent. Any comparison with what a player enters, such as case handling,
     * happens outside this class.
     */
    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("flag")
    @Expose
    private String flag;
    /**
     * Coordinates stay strings; parse them before use.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Null when the key is absent; an empty JSON array yields an empty list.
     */
    @SerializedName("clues")
    @Expose
    private List<Clue> clues;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPoints() {
        return points;
    }

    public String getFlag() {
        return flag;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<Clue> getClues() {
        return clues;
    }
}

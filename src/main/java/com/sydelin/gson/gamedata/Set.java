/*
 * Holds one question set: its id and the list of Question entries Gson reads from the questions
 * key.
 */
package com.sydelin.gson.gamedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one question set of a season.
 */
public class Set {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Null when the key is absent.
     */
    @SerializedName("questions")
    @Expose
    private List<Question> questions;

    public String getId() {
        return id;
    }

    public List<Question> getQuestions() {
        return questions;
    }
}

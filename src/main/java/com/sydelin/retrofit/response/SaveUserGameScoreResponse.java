package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of games/save-score, with the id the server gave the score.
 */
public class SaveUserGameScoreResponse extends ServiceResponse {
    /**
     * The id arrives as text; parse it wherever a number is needed.
     */
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}

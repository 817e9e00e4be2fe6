/*
 * Gson model for a user's scores at one refuge, carrying the refuge id, token, user id and a
 * nested scores object.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.UserRefugeScores;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRefugeScoresResponse {
    @Expose
    @SerializedName("refugeid")
    private String refugeid;
    @Expose
    @SerializedName("token")
    private String token;
    /**
     * The JSON key is scores but the field and accessors use userRefugeScores; Gson parses the
     * nested object into UserRefugeScores, and it is null when the key is absent.
     */
    @Expose
    @SerializedName("scores")
    private UserRefugeScores userRefugeScores;
    @Expose
    @SerializedName("userid")
    private String userid;

    public String getRefugeid() {
        return refugeid;
    }

    public void setRefugeid(String refugeid) {
        this.refugeid = refugeid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserRefugeScores getUserRefugeScores() {
        return userRefugeScores;
    }

    public void setUserRefugeScores(UserRefugeScores userRefugeScores) {
        this.userRefugeScores = userRefugeScores;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


}

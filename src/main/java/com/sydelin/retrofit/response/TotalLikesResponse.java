/*
 * Gson fills success, total, userid and the birds object from the keys of those names; absent keys
 * leave their fields null.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.UserBirds;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of home/get-total-likes: the user's total likes and birds.
 */
public class TotalLikesResponse {
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * A boxed Integer, unlike the text fields, so a missing total reads as null rather than 0.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("birds")
    @Expose
    private UserBirds userBirds;

    public String getSuccess() {
        return success;
    }

    public Integer getTotal() {
        return total;
    }

    public String getUserid() {
        return userid;
    }

    public UserBirds getUserBirds() {
        return userBirds;
    }
}

package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of users/new-user, with the user name taken.
 */
public class SignUpResponse extends ServiceResponse {
    /**
     * Added to the inherited success and message fields.
     */
    @SerializedName("username")
    @Expose
    private String username;

    public String getUsername() {
        return username;
    }
}

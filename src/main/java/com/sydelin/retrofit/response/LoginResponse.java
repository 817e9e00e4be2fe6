package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of login/login: the user id and, in "data", the user details and token.
 * message_code is "401" for an account not yet activated and "400" for a wrong id or password.
 */
public class LoginResponse extends ServiceResponse {
    /**
     * The user id arrives as text; parse it wherever a number is needed.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Text, so compare it with "401" or "400" as strings.
     */
    @SerializedName("message_code")
    @Expose
    private String messageCode;
    /**
     * Null when the answer carries no data object, so check it before reading the user fields or
     * the token.
     */
    @SerializedName("data")
    @Expose
    private LoginUserData loginUserData;

    public String getId() {
        return id;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public LoginUserData getLoginUserData() {
        return loginUserData;
    }

    /**
     * The details of the user who logged in.
     */
    public static class LoginUserData {
        /**
         * Each field keeps exactly what the server sent and stays null when its key is absent.
         */
        @SerializedName("firstname")
        @Expose
        private String firstname;
        @SerializedName("lastname")
        @Expose
        private String lastname;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("token")
        @Expose
        private String token;

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getToken() {
            return token;
        }
    }
}

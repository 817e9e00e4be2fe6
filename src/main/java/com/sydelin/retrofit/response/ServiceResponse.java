package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of the server: success ("true" or "false") and a message.
 */
public class ServiceResponse {
    /**
     * Text, not boolean. Testing with "true".equals(getSuccess()) also covers a missing field.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}

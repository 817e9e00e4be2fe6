package com.sydelin.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the app rating status calls.
 */
public class AppRatingStatusResponse {
    /**
     * Null when the answer has no data object, so check it before calling getStatus.
     */
    @SerializedName("data")
    @Expose
    private StatusData statusData;

    public StatusData getStatusData() {
        return statusData;
    }

    /**
     * Status "1" means the user has rated the app.
     */
    public static class StatusData {
        /**
         * Kept as text, so compare it with "1" as a string.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public String getStatus() {
            return status;
        }
    }
}

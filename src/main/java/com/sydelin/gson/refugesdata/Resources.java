package com.sydelin.gson.refugesdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "resources" block of the refuge data response.
 */
public class Resources {
    /**
     * The flag is kept as the raw JSON text, so callers compare the string rather than test a
     * boolean.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * The resources and, at the same index, the image urls of each.
     */
    public static class Data {
        @SerializedName("data")
        @Expose
        private List<ResourceData> data;
        /**
         * Gson leaves either list null when its key is missing; pairing by index only holds when
         * both lists come back the same length.
         */
        @SerializedName("images")
        @Expose
        private List<List<String>> images;

        public List<ResourceData> getData() {
            return data;
        }

        public List<List<String>> getImages() {
            return images;
        }
    }
}

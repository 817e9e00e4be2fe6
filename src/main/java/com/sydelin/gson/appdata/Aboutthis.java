/*
 * Reads the about block in two levels. The outer object holds success and a Data object. The
 * nested Data holds the text under a second key also named data, plus a list of image urls.
 */
package com.sydelin.gson.appdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "aboutthis" block of the app data response.
 */
public class Aboutthis {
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
     * The about text (HTML) and its image urls.
     */
    public static class Data {
        /**
         * The same key name appears at both levels. Gson maps each key by the class it sits in, so
         * this field receives the inner string.
         */
        @SerializedName("data")
        @Expose
        private String data;
        @SerializedName("images")
        @Expose
        private List<String> images;

        public String getData() {
            return data;
        }

        public List<String> getImages() {
            return images;
        }
    }
}

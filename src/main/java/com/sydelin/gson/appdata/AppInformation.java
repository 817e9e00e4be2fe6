/*
 * Holds the information block: success, code, message and an AppInformationPages object. Every
 * field has a setter, so code can assemble an instance field by field. code and message have no
 * getter here, so they cannot be read back through this class.
 */
package com.sydelin.gson.appdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Information block of the app data response; built by AppInformationTypeAdapter.
 */
public class AppInformation {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the JSON has no pages key or when setPages has not been called.
     */
    @SerializedName("pages")
    @Expose
    private AppInformationPages pages;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AppInformationPages getPages() {
        return pages;
    }

    public void setPages(AppInformationPages pages) {
        this.pages = pages;
    }
}

/*
 * Holds the fun facts block: status strings, a data object and a list of pages. Setters exist for
 * every field, so code can fill an instance as well as Gson. Only success and pages have getters,
 * so code and message can be written but not read back through this class.
 */
package com.sydelin.gson.appandrefuge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fun facts block of the app and refuge data responses; built by FunFactsTypeAdapter.
 */
public class Funfacts {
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
     * FunfactsData declares no fields, so Gson keeps nothing from this object's content.
     */
    @SerializedName("data")
    @Expose
    private FunfactsData funFactsData;
    @SerializedName("pages")
    @Expose
    private List<FunfactsPage> funFactsPages;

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

    public void setFunFactsData(FunfactsData funFactsData) {
        this.funFactsData = funFactsData;
    }

    public List<FunfactsPage> getFunFactsPages() {
        return funFactsPages;
    }

    public void setFunFactsPages(List<FunfactsPage> funFactsPages) {
        this.funFactsPages = funFactsPages;
    }
}

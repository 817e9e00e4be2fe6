/*
 * Holds the refuge information block: status strings, a RefugeInformationData object and a
 * RefugeInformationPages object. Each field has a setter, so code can assemble an instance. code
 * and message can be set but have no getter here.
 */
package com.sydelin.gson.refugesdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Information block of the refuge data response; built by RefugeInformationTypeAdapter.
 */
public class RefugeInformation {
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
     * Adds a second level: RefugeInformationData carries its own success string beside the
     * InformationRefugeData it wraps. A caller therefore has two success values to consider, this
     * one and the nested one.
     */
    @SerializedName("data")
    @Expose
    private RefugeInformationData data;
    @SerializedName("pages")
    @Expose
    private RefugeInformationPages pages;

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

    public RefugeInformationData getData() {
        return data;
    }

    public void setData(RefugeInformationData data) {
        this.data = data;
    }

    public RefugeInformationPages getPages() {
        return pages;
    }

    public void setPages(RefugeInformationPages pages) {
        this.pages = pages;
    }
}

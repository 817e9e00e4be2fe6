/*
 * Gson fills success, current_time and the projects list, and absent keys leave fields null.
 * FutureRefugeResponse extends this class and returns the same list under getProjects.
 */
package com.sydelin.retrofit.response;

import com.sydelin.gson.Project;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of refuges/get-all-projects-other-refuges.
 */
public class OtherRefugesResponse {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("current_time")
    @Expose
    private String currentTime;
    /**
     * Parsed as Project objects; an empty array gives an empty list.
     */
    @SerializedName("projects")
    @Expose
    private List<Project> projectsList;

    public String getSuccess() {
        return success;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public List<Project> getProjectsList() {
        return projectsList;
    }
}

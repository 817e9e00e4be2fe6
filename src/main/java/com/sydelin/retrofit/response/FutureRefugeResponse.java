package com.sydelin.retrofit.response;

import com.sydelin.gson.Project;

import java.util.List;

/**
 * Answer of refuges/get-all-projects-future-refuges: the same projects list as
 * OtherRefugesResponse, read here as getProjects.
 */
public class FutureRefugeResponse extends OtherRefugesResponse {

    /**
     * Only an alias: it returns the very list getProjectsList returns.
     */
    public List<Project> getProjects() {
        return getProjectsList();
    }
}

/*
 * Retrofit interface with one GET that sends a device type and version and parses the app version
 * status.
 */
package com.sydelin.retrofit.services;

import com.sydelin.retrofit.response.ForceUpdateResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ForceUpdateService {

    @GET("app-specific/get-app-version-status")
    Call<ForceUpdateResponse> getAppVersionData(@Query("device") String deviteType, @Query("version") String version);
}

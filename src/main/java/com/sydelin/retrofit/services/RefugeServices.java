/*
 * Declares two Retrofit GET calls that take the same time and language query values and return the
 * future or other refuge lists as unexecuted Calls.
 */
package com.sydelin.retrofit.services;

import com.sydelin.retrofit.response.FutureRefugeResponse;
import com.sydelin.retrofit.response.OtherRefugesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Contains Refuge related Services
 */
public interface RefugeServices {

    /**
     * The path is relative and is resolved against the base URL of the Retrofit instance.
     */
    @GET("refuges/get-all-projects-future-refuges")
    Call<FutureRefugeResponse> getFutureRefugesList(@Query("time") String time, @Query("language") String language);

    @GET("refuges/get-all-projects-other-refuges")
    Call<OtherRefugesResponse> getOtherRefugesList(@Query("time") String time, @Query("language") String language);
}

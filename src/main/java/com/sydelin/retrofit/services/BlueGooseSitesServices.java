/*
 * Retrofit interface for blue goose site calls: listing all sites, loading one site's data,
 * marking a site visited and posting a guest email, with relative paths resolved against the
 * Retrofit base URL.
 */
package com.sydelin.retrofit.services;

import com.sydelin.retrofit.response.BlueGooseMarkVisitedResponse;
import com.sydelin.retrofit.response.BlueGooseSiteDataResponse;
import com.sydelin.retrofit.response.BlueGooseSitesResponse;
import com.sydelin.retrofit.response.UploadImageResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BlueGooseSitesServices {

    @GET("passport/get-all-blue-goose")
    Call<BlueGooseSitesResponse> getAllBlueGooseSites(@Query("token") String token,@Query("language") String language);

    /**
     * The parameter is named refugeid but is sent as blue_goose_id.
     */
    @GET("passport/get-blue-goose-data")
    Call<BlueGooseSiteDataResponse> getBlueGooseSitesData(@Query("blue_goose_id") String refugeid,@Query("language") String language);

    @GET("passport/mark-as-visited")
    Call<BlueGooseMarkVisitedResponse> setBlueGooseSiteVisited(@Query("blue_goose_id") String blueGooseSiteId, @Query("token") String token);

    /**
     * Form-encoded POST: email and token go in the request body, and Retrofit leaves out a field
     * whose value is null.
     */
    @FormUrlEncoded
    @POST("passport/add-guest-email")
    Call<UploadImageResponse> addGuestEmail(@Field("email") String email,
                                            @Field("token") String token);
}

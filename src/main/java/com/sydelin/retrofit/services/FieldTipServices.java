/*
 * Retrofit endpoints for field tips at two kinds of places: blue goose sites under the passport
 * paths and refuges under the fieldtips paths. Each kind has a paged listing, helpful and
 * inappropriate votes, and a multipart upload declared twice, once with a photo part and once
 * without. Uploads carry a unique_id part, the same name as the key returned by
 * getFieldTipUniqueId. Retrofit leaves a null query value out of the URL.
 */
package com.sydelin.retrofit.services;

import com.sydelin.retrofit.response.BlueGooseFieldTipResponse;
import com.sydelin.retrofit.response.FieldTipsResponse;
import com.sydelin.retrofit.response.InAppropriateResponse;
import com.sydelin.retrofit.response.MyFieldTipUniqueKeyResponse;
import com.sydelin.retrofit.response.NewFieldTipResponse;
import com.sydelin.retrofit.response.ServiceResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * End points related to FieldTips
 * <p>
 */

public interface FieldTipServices {


    /**
     * Paged listing for one site; the boxed Integer id and page let a null drop the parameter,
     * while lat, lon and order are strings passed through unchanged.
     */
    @GET("passport/get-all-field-tips")
    Call<BlueGooseFieldTipResponse> getBlueGooseFieldTips(@Query("blue_goose_id") Integer blueGooseSiteId, @Query("page") Integer page, @Query("time") String timeStamp, @Query("lat") String latitude, @Query("lon") String longitude, @Query("token") String guestKey, @Query("order") String order, @Query("language") String language);

    /**
     * yesno is a primitive int, so it is always sent; the blue goose votes take no language
     * parameter, unlike the refuge votes below.
     */
    @GET("passport/is-helpful")
    Call<ServiceResponse> isBlueGoosFieldtipHelpful(@Query("blue_goose_fieldtip_id") int blueGooseFieldTipID, @Query("token") String guestKey, @Query("yesno") int yesno);

    @GET("passport/is-inappropriate")
    Call<InAppropriateResponse> setInAppropriateOpinion(@Query("blue_goose_fieldtip_id") int blueGooseFieldTipID, @Query("token") String guestKey, @Query("yesno") int yesno);

    /**
     * The photo part has no name in its annotation because a MultipartBody.Part carries its own
     * Content-Disposition header with form name and file name; every other value must already be
     * wrapped in a RequestBody, and Retrofit skips a null part.
     */
    @Multipart
    @POST("passport/add-blue-goose-fieldtip")
    Call<NewFieldTipResponse> addBlueGooseFieldTip(@Part("blue_goose_id") RequestBody ic,
                                                   @Part("lat") RequestBody lat,
                                                   @Part("lon") RequestBody lon,
                                                   @Part("token") RequestBody token,
                                                   @Part("postedon") RequestBody postedOn,
                                                   @Part("description") RequestBody description,
                                                   @Part MultipartBody.Part photo,
                                                   @Part("bird") RequestBody birdName,
                                                   @Part("language") RequestBody language,
                                                   @Part("unique_id") RequestBody uniqueKey);

    /**
     * Overload without the photo part, posting to the same path; Retrofit parses each method on
     * its own, so the two can share a name.
     */
    @Multipart
    @POST("passport/add-blue-goose-fieldtip")
    Call<NewFieldTipResponse> addBlueGooseFieldTip(@Part("blue_goose_id") RequestBody ic,
                                                   @Part("lat") RequestBody lat,
                                                   @Part("lon") RequestBody lon,
                                                   @Part("token") RequestBody token,
                                                   @Part("postedon") RequestBody postedOn,
                                                   @Part("description") RequestBody description,
                                                   @Part("bird") RequestBody birdName,
                                                   @Part("language") RequestBody language,
                                                   @Part("unique_id") RequestBody uniqueKey);


    /**
     * The user id is a boxed Integer, so a null drops it from the query.
     */
    @GET("fieldtips/get-unique-id")
    Call<MyFieldTipUniqueKeyResponse> getFieldTipUniqueId(@Query("user_id") Integer userId);

    /**
     * Same query shape as the blue goose listing, but scoped by refugeid instead of blue_goose_id.
     */
    @GET("fieldtips/get-all-field-tips")
    Call<FieldTipsResponse> getFieldTips(@Query("refugeid") Integer refugeId, @Query("page") Integer page, @Query("time") String timeStamp, @Query("lat") String latitude, @Query("lon") String longitude, @Query("token") String guestKey, @Query("order") String order, @Query("language") String language);

    /**
     * Takes no place id at all; the remaining parameters match the scoped listings.
     */
    @GET("fieldtips/get-national-wide-field-tips")
    Call<FieldTipsResponse> getFieldTipsFeed(@Query("page") Integer page, @Query("time") String timeStamp, @Query("lat") String latitude, @Query("lon") String longitude, @Query("token") String guestKey, @Query("order") String order, @Query("language") String language);

    /**
     * The refuge votes identify a tip by a string id plus a required int project_id and add a
     * language, whereas the blue goose votes use an int tip id.
     */
    @GET("fieldtips/is-helpful")
    Call<ServiceResponse> isHelpful(@Query("fieldtipid") String fieldTipId, @Query("project_id") int projectId, @Query("token") String guestKey, @Query("yesno") int yesno, @Query("language") String language);

    /**
     * Same parameters as isHelpful but parsed into an InAppropriateResponse instead of a
     * ServiceResponse.
     */
    @GET("fieldtips/is-inappropriate")
    Call<InAppropriateResponse> updateInAppropriateOpinion(@Query("fieldtipid") String fieldTipId, @Query("project_id") int projectID, @Query("token") String guestKey, @Query("yesno") int yesno, @Query("language") String language);

    /**
     * Refuge upload with photo; apart from refugeid in place of blue_goose_id and the path, its
     * parts match the blue goose upload.
     */
    @Multipart
    @POST("fieldtips/new-field-tip")
    Call<NewFieldTipResponse> addNewFieldTip(@Part("refugeid") RequestBody ic,
                                             @Part("lat") RequestBody lat,
                                             @Part("lon") RequestBody lon,
                                             @Part("token") RequestBody token,
                                             @Part("postedon") RequestBody postedOn,
                                             @Part("description") RequestBody description,
                                             @Part MultipartBody.Part photo,
                                             @Part("bird") RequestBody birdName,
                                             @Part("language") RequestBody language,
                                             @Part("unique_id") RequestBody uniqueKey);


    /**
     * Photo-less overload of the refuge upload, sent to the same path.
     */
    @Multipart
    @POST("fieldtips/new-field-tip")
    Call<NewFieldTipResponse> addNewFieldTip(@Part("refugeid") RequestBody ic,
                                             @Part("lat") RequestBody lat,
                                             @Part("lon") RequestBody lon,
                                             @Part("token") RequestBody token,
                                             @Part("postedon") RequestBody postedOn,
                                             @Part("description") RequestBody description,
                                             @Part("bird") RequestBody birdName,
                                             @Part("language") RequestBody language,
                                             @Part("unique_id") RequestBody uniqueKey);
}

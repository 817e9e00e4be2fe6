/*
 * Retrofit endpoints for photos at refuges and blue goose sites: paged listings, multipart
 * uploads, helpful and inappropriate votes, bird photo add and remove, a description update and a
 * unique key lookup. Refuge calls use photos paths keyed by refugeid, while most blue goose calls
 * use passport paths keyed by blue_goose_id. Paging values here are strings, and Retrofit leaves a
 * null query value out of the URL.
 */
package com.sydelin.retrofit.services;

import com.sydelin.retrofit.response.InAppropriateResponse;
import com.sydelin.retrofit.response.MyPhotosUniqueKeyResponse;
import com.sydelin.retrofit.response.NearByRefugePhotosResponse;
import com.sydelin.retrofit.response.PhotoLikeResponse;
import com.sydelin.retrofit.response.RefugePhotosResponse;
import com.sydelin.retrofit.response.ServiceResponse;
import com.sydelin.retrofit.response.UploadAndRemoveBirdPhotoResponse;
import com.sydelin.retrofit.response.UploadImageResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * End points related to Photos
 * <p>
 */
public interface PhotoServices {
    /**
     * Refuge-wide listing; page is a String here, unlike the Integer page of the field-tip
     * listings, so callers format the number themselves.
     */
    @GET("photos/get-refuge-wide-photos")
    Call<RefugePhotosResponse> getRefugePhotoes(@Query("refugeid") String refugeId, @Query("token") String token, @Query("page") String page, @Query("time") String time, @Query("lat") String latitude, @Query("lon") String longitude, @Query("order") String order, @Query("language") String language);

    /**
     * Nearby listing takes no order and no time value, only position, token, page and language.
     */
    @GET("photos/get-nearby-photos")
    Call<NearByRefugePhotosResponse> getNearByRefugePhotoes(@Query("refugeid") String refugeid, @Query("lat") String lat, @Query("lon") String lon, @Query("token") String guestKey, @Query("page") String page, @Query("language") String language);

    /**
     * Blue goose listing sends order but no time, and returns the same response type as the nearby
     * refuge listing.
     */
    @GET("passport/bluegoose-photos")
    Call<NearByRefugePhotosResponse> getBlueGoosePhotoes(@Query("blue_goose_id") String blueGoosSiteID, @Query("lat") String lat, @Query("lon") String lon, @Query("token") String guestKey, @Query("page") String page, @Query("order") String order, @Query("language") String language);

    /**
     * The unnamed photo part carries its own Content-Disposition header; date, visibility and
     * sharing values are all sent as RequestBody text parts, and any null part is skipped.
     */
    @Multipart
    @POST("photos/upload-photos")
    Call<UploadImageResponse> uploadNewPhoto(@Part("refugeid") RequestBody ic,
                                             @Part("lat") RequestBody lat,
                                             @Part("lon") RequestBody lon,
                                             @Part("token") RequestBody token,
                                             @Part("updatedDateAndTime") RequestBody postedOn,
                                             @Part("isPublic") RequestBody isPublic,
                                             @Part MultipartBody.Part photo,
                                             @Part("public_shared") RequestBody sharedOn,
                                             @Part("language") RequestBody language,
                                             @Part("unique_id") RequestBody uniqueKey);

    /**
     * Same parts as uploadNewPhoto, with blue_goose_id in place of refugeid, posted to the
     * passport path.
     */
    @Multipart
    @POST("passport/upload-blue-goose-photos")
    Call<UploadImageResponse> uploadBlueGooseSiteNewPhoto(@Part("blue_goose_id") RequestBody ic,
                                                          @Part("lat") RequestBody lat,
                                                          @Part("lon") RequestBody lon,
                                                          @Part("token") RequestBody token,
                                                          @Part("updatedDateAndTime") RequestBody postedOn,
                                                          @Part("isPublic") RequestBody isPublic,
                                                          @Part MultipartBody.Part photo,
                                                          @Part("public_shared") RequestBody sharedOn,
                                                          @Part("language") RequestBody language,
                                                          @Part("unique_id") RequestBody uniqueKey);

    /**
     * Refuge photo vote with language; yesno is a primitive int and is always sent.
     */
    @GET("photos/is-helpful")
    Call<PhotoLikeResponse> isHelpful(@Query("photoid") String photoId, @Query("token") String guestKey, @Query("yesno") int yesno, @Query("language") String language);

    /**
     * Blue goose photo vote has no language parameter and uses blue_goose_photo_id.
     */
    @GET("passport/is-helpful-photo")
    Call<PhotoLikeResponse> isBlueGoosePhotoHelpful(@Query("blue_goose_photo_id") String photoId, @Query("token") String guestKey, @Query("yesno") int yesno);

    @GET("photos/is-inappropriate")
    Call<InAppropriateResponse> updateInAppropriateOpinion(@Query("photoid") String photoId, @Query("token") String guestKey, @Query("yesno") int yesno, @Query("language") String language);

    @GET("passport/is-Inappropriate-photo")
    Call<InAppropriateResponse> setInAppropriateOpinion(@Query("blue_goose_photo_id") String photoId, @Query("token") String guestKey, @Query("yesno") int yesno);

    /**
     * Calls the same path as the field-tip unique id request and reads the same unique_id key,
     * into a photo-named response type.
     */
    @GET("fieldtips/get-unique-id")
    Call<MyPhotosUniqueKeyResponse> getMyPhotosUniqueKey(@Query("user_id") Integer userId);


    /**
     * Sends both refugeid and blue_goose_id parts; either RequestBody may be null, in which case
     * Retrofit omits that part from the multipart body.
     */
    @Multipart
    @POST("photos/upload-bird-photos")
    Call<UploadAndRemoveBirdPhotoResponse> uploadBirdPhoto(@Part("refugeid") RequestBody refugeId,
                                                           @Part("blue_goose_id") RequestBody siteId,
                                                           @Part("token") RequestBody token,
                                                           @Part("bird") RequestBody birdName,
                                                           @Part MultipartBody.Part photo);

    /**
     * Removal is a GET with query values; a null id is omitted from the URL, and Retrofit
     * URL-encodes the bird name.
     */
    @GET("photos/remove-bird-photos")
    Call<UploadAndRemoveBirdPhotoResponse> removeBirdPhoto(@Query("token") String token,
                                                           @Query("bird") String birdName,
                                                           @Query("blue_goose_id") String blueGooseSiteIId,
                                                           @Query("refugeid") String refugeId);

    /**
     * The description travels as a query value, so Retrofit URL-encodes it; the photo id is a
     * primitive int and cannot be left out.
     */
    @GET("photos/add-description")
    Call<ServiceResponse> updatePhotoDescription(@Query("photoid") int photoId,
                                                           @Query("token") String token,
                                                           @Query("description") String description,
                                                           @Query("language") String language);
}

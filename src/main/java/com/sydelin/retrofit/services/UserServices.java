/*
 * Describes to Retrofit the HTTP requests for sign-up, login, logout, account recovery, scores,
 * photos, field tips, likes, app rating and bird deletion. Calls marked @FormUrlEncoded POST send
 * their arguments as body fields, while the GET calls put every argument in the query string. Each
 * method only builds a Call, and nothing is sent until the caller executes or enqueues it. Calls
 * that need a user token take it as a plain argument, so the caller must supply it on every
 * request.
 */
package com.sydelin.retrofit.services;

import com.sydelin.retrofit.response.AppRatingStatusResponse;
import com.sydelin.retrofit.response.LoginResponse;
import com.sydelin.retrofit.response.ReSendActivationLinkResponse;
import com.sydelin.retrofit.response.SaveUserGameScoreResponse;
import com.sydelin.retrofit.response.ServiceResponse;
import com.sydelin.retrofit.response.SignUpResponse;
import com.sydelin.retrofit.response.SocialLoginResponse;
import com.sydelin.retrofit.response.TotalLikesResponse;
import com.sydelin.retrofit.response.UploadAndRemoveBirdPhotoResponse;
import com.sydelin.retrofit.response.UserRefugeFieldTipsResponse;
import com.sydelin.retrofit.response.UserRefugePhotosResponse;
import com.sydelin.retrofit.response.UserRefugeScoresResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Contains User related Services
 */
public interface UserServices {

    @FormUrlEncoded
    @POST("users/new-user")
    Call<SignUpResponse> createNewUser(@Field("firstname") String firstName, @Field("lastname") String lastName,
                                       @Field("email") String email, @Field("zip") String zipCode,
                                       @Field("username") String userName, @Field("password") String password,
                                       @Field("language") String language, @Field("usertype") String userType, @Field("device_id") String device_id);

    /**
     * Username and password travel as form fields in the request body, not in the URL, together
     * with the device id, token and type.
     */
    @FormUrlEncoded
    @POST("login/login")
    Call<LoginResponse> login(@Field("username") String userName, @Field("password") String password, @Field("device_id") String device_id,
                              @Field("device_token") String device_token, @Field("device_type") String device_type, @Field("language") String language);


    /**
     * No password is sent here: email, username and the device details are the only account data.
     */
    @FormUrlEncoded
    @POST("login/fb-login")
    Call<SocialLoginResponse> loginUsingSocialAccounts(@Field("email") String email, @Field("username") String userName, @Field("device_id") String device_id,
                                                       @Field("device_token") String device_token, @Field("device_type") String device_type,
                                                       @Field("language") String language);

    /**
     * The caller passes the current time and position as strings. Retrofit turns the int refugeid
     * into decimal text, so refuge 12 is sent as refugeid=12.
     */
    @GET("fieldtips/get-my-refuge-field-tips")
    Call<UserRefugeFieldTipsResponse> getUserRefugeFieldTips(@Query("token") String user_token, @Query("refugeid") int refugeid, @Query("time") String currentdatetime,
                                                             @Query("lat") String latitude, @Query("lon") String longitude, @Query("language") String language);

    @FormUrlEncoded
    @POST("login/logout")
    Call<ServiceResponse> logout(@Field("username") String user_name);

    @FormUrlEncoded
    @POST("users/resend-activation")
    Call<ReSendActivationLinkResponse> resendActivationLink(@Field("username") String username);

    @FormUrlEncoded
    @POST("users/forgot-username-password")
    Call<ServiceResponse> forgotUserNamePassword(@Field("email") String email, @Field("forgotwhat") int forgotWhat, @Field("language") String language);

    @GET("home/get-total-likes")
    Call<TotalLikesResponse> getUserTotalLikes(@Query("token") String user_token, @Query("version") int version, @Query("language") String language);

    @GET("refuges/get-scores")
    Call<UserRefugeScoresResponse> getUserRefugeScores(@Query("token") String user_token, @Query("refugeid") int refugeid, @Query("time") String currentdatetime, @Query("language") String language);

    @GET("photos/get-my-refuge-photos")
    Call<UserRefugePhotosResponse> getUserRefugePhotos(@Query("token") String user_token, @Query("refugeid") int refugeid, @Query("time") String currentdatetime, @Query("language") String language);

    /**
     * This call is a GET, so all eleven values are appended to the URL. Floats are converted with
     * String.valueOf, so an earned_points of 12.5f is sent as earned_points=12.5.
     */
    @GET("games/save-score")
    Call<SaveUserGameScoreResponse> uploadUserGameScore(@Query("refugeid") int refugeid, @Query("token") String user_token, @Query("date") String date,
                                                        @Query("badgeid") int user_badge_id, @Query("earned_points") float earned_points, @Query("correct_questions") int answer_correct_count,
                                                        @Query("total_questions") int total_questions, @Query("average_time") String averageText, @Query("average_per") float average_per,
                                                        @Query("total_points") int userTotalPoints, @Query("language") String language);

    /**
     * Returns the same response type as getAppRatingStatus below, so one handler can process both
     * replies.
     */
    @FormUrlEncoded
    @POST("users/update-app-rating-status")
    Call<AppRatingStatusResponse> updateAppRatingStatus(@Field("token") String user_token, @Field("status") int status);

    @GET("users/get-app-rating-status")
    Call<AppRatingStatusResponse> getAppRatingStatus(@Query("token") String user_token);

    /**
     * This is also a GET. refuge_id and blue_goose_id are strings here, unlike the int refugeid in
     * the other refuge calls, so callers pass them as text.
     */
    @GET("home/delete-bird")
    Call<UploadAndRemoveBirdPhotoResponse> deleteUserBird(@Query("token") String user_token, @Query("bird") String bird_photo_id,
                                                          @Query("refuge_id") String refuge_id, @Query("blue_goose_id") String blue_goose_id);
}

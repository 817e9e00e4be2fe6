package com.sydelin.retrofit.services;

import com.sydelin.retrofit.response.AppDataResponse;
import com.sydelin.retrofit.response.GameDataResponse;
import com.sydelin.retrofit.response.RefugeDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * This interface will provide Api end points for App Data, Refuge Data and Game Data
 *
 */
public interface DataServices {

    /**
     * This end point will get App Data,
     *
     * @param version  app version
     * @param time     timestamp
     * @param language selected language
     * @return AppDataResponse
     */
    @GET("app-specific/get-data")
    Call<AppDataResponse> getAppData(@Query("version") String version, @Query("time") String time, @Query("language") String language);

    /**
     * This end point will get refuge Data,
     *
     * @param refugeID refuge id
     * @param version  app version
     * @param time     timestamp
     * @param language selected language
     * @return RefugeDataResponse
     */
    @GET("refuges/get-data")
    Call<RefugeDataResponse> getRefugeData(@Query("refugeid") String refugeID, @Query("version") String version, @Query("time") String time, @Query("language") String language);

    /**
     * This end point will get game Data,
     *
     * @param refugeID refuge id
     * @param time     timestamp
     * @param language selected language
     * @return GameDataResponse
     */
    @GET("games/get-games")
    Call<GameDataResponse> getGameData(@Query("refugeid") String refugeID, @Query("time") String time, @Query("language") String language);


}

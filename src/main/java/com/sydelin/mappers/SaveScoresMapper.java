package com.sydelin.mappers;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.dao.MyProfileScoresDao;
import com.sydelin.retrofit.response.SaveUserGameScoreResponse;
import com.sydelin.retrofit.services.UserServices;
import com.sydelin.utils.GenericMethods;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles Upload Scores API
 */
public class SaveScoresMapper {

    /**
     * Upload Scores data to server
     *
     * @param userId    User id
     * @param token     User token
     * @param email     User email
     * @param gameId    Game id
     * @param score     Score
     * @param time      time
     * @param mode      Game Mode
     * @param imei      Device IMEI id
     * @param distance  Distance from center
     * @param isPartial Is Partial status
     */
    public void saveScore(int userId, String token, String email, int gameId, float score, int time,
                          int mode, String imei, float distance, long isPartial) {
        // Upload only when network is available
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            UserServices userServices = MyApplication.getInstance().getUserServices();
            MyApplication.getInstance().showProgressDialog();
            Call<SaveUserGameScoreResponse> saveUserGameScoreResponseCall = userServices.uploadUserGameScore(userId, token,
                    email, gameId, score, time, mode, imei, distance, (int) isPartial, GenericMethods.getLanguage());
            saveUserGameScoreResponseCall.enqueue(new Callback<SaveUserGameScoreResponse>() {
                @Override
                public void onResponse(Call<SaveUserGameScoreResponse> call, Response<SaveUserGameScoreResponse> response) {
                    if (response.isSuccessful()) {
                        parseResponse(response.body());
                    }
                    MyApplication.getInstance().hideProgressDialog();
                }

                @Override
                public void onFailure(Call<SaveUserGameScoreResponse> call, Throwable t) {
                    // A failed upload only hides the dialog, leaving the score marked unsynced.
                    MyApplication.getInstance().hideProgressDialog();
                }
            });
        }
    }

    /**
     * Parse Upload Save Scores Response
     *
     * @param response SaveUserGameScoreResponse
     */
    private void parseResponse(SaveUserGameScoreResponse response) {
        if (response.getSuccess().equals("true")) {
            DaoSession daoSession = MyApplication.getDaoMaster().newSession();
            MyProfileScoresDao myProfileScoresDao = daoSession.getMyProfileScoresDao();
            QueryBuilder<MyProfileScores> queryBuilder = myProfileScoresDao.queryBuilder();
            // The row whose ScoreId equals the row count is taken as the newest score, which holds
            // only while ids run from 1 with no gaps.
            queryBuilder.where(MyProfileScoresDao.Properties.ScoreId.eq(myProfileScoresDao.count()));
            List<MyProfileScores> myProfileScoresList = queryBuilder.list();
            if (myProfileScoresList.size() > 0) {
                myProfileScoresList.get(0).setIsSync("true");
                // The server id must be numeric text; anything else makes parseInt throw here.
                myProfileScoresList.get(0).setUniqueId(Integer.parseInt(response.getId()));
                myProfileScoresDao.update(myProfileScoresList.get(0));
            }
        }
    }
}

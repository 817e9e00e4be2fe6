/*
 * Fetches the current user's scores for one refuge from the remote service, merges them into the
 * local score table, and then reports back through a listener. getProfileScores stores the refuge
 * and the listener in fields. It then sends an asynchronous request that carries the timestamp
 * saved for this refuge, the "profile_scores" key and the user. The shared callback reads those
 * fields when the reply arrives. On a usable reply, parseResponse marks stored scores as synced,
 * inserts new ones and saves the server's current time, and the listener then gets back the same
 * refuge.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.dao.MyProfileScoresDao;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.GameScore;
import com.sydelin.pojo.HorizontalRefugeBean;
import com.sydelin.retrofit.response.UserRefugeScoresResponse;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileScoresMapper {


    private DaoSession mDaoSession;
    private Context mContext;
    private PreferencesManager mPreferencesManager;
    private HorizontalRefugeBean mRefuge;
    /**
     * The listener and refuge live in fields shared with the callback, so a second
     * getProfileScores call made before the first reply arrives replaces them, and both replies
     * then go to the later listener.
     */
    private MyProfileScoresListener mMyProfileScoresListener;
    private TimeStampOperations timStampOperations;


    /**
     * Signals completion only: the refuge passed back is the one given to getProfileScores, and
     * this class never modifies it.
     */
    public interface MyProfileScoresListener{
        void onTaskCompleted(HorizontalRefugeBean refugeBean);
    }

    public MyProfileScoresMapper(Context context){
        mPreferencesManager = new PreferencesManager(context);
        // Each mapper opens its own DAO session from the application's DaoMaster, and every query
        // and insert below goes through that session.
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mContext =context;
        timStampOperations = new TimeStampOperations(context);
    }


    public void getProfileScores(HorizontalRefugeBean refuge, MyProfileScoresListener myProfileScoresListener){

        this.mMyProfileScoresListener = myProfileScoresListener;
        this.mRefuge = refuge;

        // When offline, no request is sent, no dialog is shown, and the listener is called
        // synchronously before this method returns.
        if (MyApplication.getInstance().isConnectedToInterNet()) {

            // This dialog is hidden on every callback path: after a successful reply, an
            // unsuccessful reply or a failure.
            MyApplication.getInstance().showProgressDialog();

            // The timestamp sent is the one that parseResponse last saved for this refuge id, the
            // "profile_scores" key and this user.
            Call<UserRefugeScoresResponse> userRefugeScoresResponseCall = MyApplication.getInstance()
                    .getUserServices().getUserRefugeScores(mPreferencesManager.getCurrentUserToken(),
                            refuge.getRefugeId(), timStampOperations.getTimeStamp(refuge.getRefugeId()
                                    ,"profile_scores", mPreferencesManager.getUserId()), GenericMethods.getLanguage());
            userRefugeScoresResponseCall.enqueue(mUserProfileScoresCallback);
        }
        else{myProfileScoresListener.onTaskCompleted(mRefuge);}

    }


    private Callback<UserRefugeScoresResponse> mUserProfileScoresCallback = new Callback<UserRefugeScoresResponse>() {


        @Override
        public void onResponse(Call<UserRefugeScoresResponse> call, Response<UserRefugeScoresResponse> response) {
            // A non-2xx reply skips parsing but still hides the dialog and notifies the listener.
            if (response.isSuccessful()) {
               parseResponse(response.body());
            }
            MyApplication.getInstance().hideProgressDialog();
            mMyProfileScoresListener.onTaskCompleted(mRefuge);
        }

        @Override
        public void onFailure(Call<UserRefugeScoresResponse> call, Throwable t) {
            // Log error here since request failed
            MyApplication.getInstance().hideProgressDialog();
            CustomLog.e("DNA",t.getLocalizedMessage());
            mMyProfileScoresListener.onTaskCompleted(mRefuge);

        }
    };


    private void parseResponse(UserRefugeScoresResponse userRefugeScoresResponse){

        // Only the code "200" inside the body counts as success; any other code leaves both the
        // score rows and the saved timestamp untouched.
        if(userRefugeScoresResponse.getUserRefugeScores()!=null && userRefugeScoresResponse.getUserRefugeScores()
                .getCode().equals("200")){
            List<GameScore> gameScoresList = userRefugeScoresResponse.getUserRefugeScores().getScoreList();

            for(int i=0;i<gameScoresList.size();i++){

                MyProfileScoresDao myProfileScoresDao = mDaoSession.getMyProfileScoresDao();
                // Rows are matched on UniqueId, which holds the server's score id. A score that is
                // already stored is only flagged as synced; its points and counts are not
                // refreshed from this reply.
                MyProfileScores profileScores=  getMyProfileScore(gameScoresList.get(i).getId(),myProfileScoresDao);
                if(profileScores!=null){
                    profileScores.setIsSync("true");
                    myProfileScoresDao.update(profileScores);
                }else{
                    // The refuge id arrives as a string and is parsed here, so a non-numeric value
                    // throws NumberFormatException out of the callback.
                    addScoreToDb(gameScoresList.get(i), userRefugeScoresResponse.getUserRefugeScores().getMessage()
                            ,Integer.parseInt(userRefugeScoresResponse.getRefugeid()));
                }

            }
            // This runs after the loop, so if any score fails to parse, the old timestamp is kept.
            // It also only runs when the server supplies a current time.
            if(userRefugeScoresResponse.getUserRefugeScores().getCurrentTime()!=null){
                timStampOperations.updateTimeStamp(userRefugeScoresResponse.
                                getUserRefugeScores().getCurrentTime(), Integer.parseInt(userRefugeScoresResponse.
                                getRefugeid()),"profile_scores", mPreferencesManager.getUserId());
            }
        }
    }



    /**
     * Builds a complete row from the server's string fields. Each Integer.parseInt throws on empty
     * or non-numeric text, and in that case nothing is inserted.
     */
    private void addScoreToDb(GameScore gameScore,String message,int refugeId){
        MyProfileScoresDao myProfileScoresDao = mDaoSession.getMyProfileScoresDao();
        MyProfileScores scores = new MyProfileScores();
        scores.setRefugeId(refugeId);
        scores.setUserId(mPreferencesManager.getUserId());
        scores.setBadgeId(Integer.parseInt(gameScore.getBadgesId()));
        // The local primary key comes from PrimaryKeyFetch and is separate from uniqueId, which
        // stores the server's id.
        scores.setScoreId(PrimaryKeyFetch.getMyScoresPrimaryKey(myProfileScoresDao));
        // Fixed to 200, matching the only code that parseResponse accepts before it reaches this
        // method.
        scores.setCode(200);
        scores.setTotal(Integer.parseInt(gameScore.getTotalQuestions()));
        scores.setEarnedPoints(Integer.parseInt(gameScore.getEarnedPoints()));
        scores.setCorrect(Integer.parseInt(gameScore.getCorrectQuestions()));
        scores.setMessage(message);
        scores.setCreatedAt(gameScore.getCreatedAt());
        scores.setUpdatedAt(gameScore.getUpdatedAt());
        scores.setDate(gameScore.getDate());
        scores.setAverageTime(gameScore.getAverageTime());
        scores.setAveragePer(gameScore.getAveragePer());
        scores.setUniqueId(Integer.parseInt(gameScore.getId()));
        scores.setIsSync("true");
        scores.setTotalPoints(Integer.parseInt(gameScore.getTotalPoints()));
        myProfileScoresDao.insert(scores);
    }

    /**
     * Returns the first row whose UniqueId equals id, or null if there is none. If duplicates
     * exist, only the first one is used. The query runs once for the size check and again to fetch
     * the row.
     */
    private MyProfileScores getMyProfileScore(String id, MyProfileScoresDao myProfileScoresDao){
        QueryBuilder<MyProfileScores> queryBuilder = myProfileScoresDao.queryBuilder();
        queryBuilder.where(MyProfileScoresDao.Properties.UniqueId.eq(id));
        if(queryBuilder.list().size()>0){
            return queryBuilder.list().get(0);
        }
        else{
            return null;
        }
    }



}

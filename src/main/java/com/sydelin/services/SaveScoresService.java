/*
 * Uploads locally stored game scores whose IsSync column is "false" to the server, one request at
 * a time. onStartCommand queries the pending rows and sends the first; each response callback
 * calls nextUpload, which advances mCurrentUploadIndex and sends the next, so requests never
 * overlap. A successful response whose success field is "true" marks the matching row synced and
 * stores the server id on it. mUploadInProgress is shared by all of these and stops a new start
 * from restarting a chain already under way; it is cleared when the list is exhausted or a request
 * fails, and the service then stops itself.
 */
package com.sydelin.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.dao.MyProfileScoresDao;
import com.sydelin.retrofit.response.SaveUserGameScoreResponse;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveScoresService extends Service {
    private DaoSession mDaoSession;
    private PreferencesManager mPreferenceManager;
    private SaveScoresMapper mSaveScoresMapper;
    /**
     * Position in unUploadedScoresList of the score whose request is in flight; it only moves
     * forward in nextUpload, after the previous request's callback has run.
     */
    private int mCurrentUploadIndex = 0;
    /**
     * Set when a chain begins and cleared when it ends or a request fails outright; while it is
     * true, further start commands do nothing.
     */
    private boolean mUploadInProgress = false;

    /**
     * Snapshot of pending rows taken when a chain starts; rows marked synced during the chain stay
     * in it, because the list is not re-read until the next start.
     */
    private List<MyProfileScores> unUploadedScoresList;

    public SaveScoresService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPreferenceManager = new PreferencesManager(this);
        mDaoSession = MyApplication.getDaoMaster().newSession();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start re-queries the pending scores and restarts from index 0, unless an upload
        // chain is already walking the list, in which case the start is ignored.
        if (mUploadInProgress) {
            return START_NOT_STICKY;
        }
        unUploadedScoresList = getUnUploadedScores();
        if (unUploadedScoresList.size() > 0) {
            mCurrentUploadIndex = 0;
            mUploadInProgress = true;
            mSaveScoresMapper = new SaveScoresMapper();
            MyProfileScores profileScore = unUploadedScoresList.get(mCurrentUploadIndex);
            // The average percentage is parsed with Float.valueOf and total points is converted to
            // int before being passed on.
            mSaveScoresMapper.saveScore(profileScore.getRefugeId(), mPreferenceManager.getCurrentUserToken(),
                    profileScore.getDate(), profileScore.getBadgeId(), profileScore.getEarnedPoints(),
                    profileScore.getCorrect(), profileScore.getTotal(), profileScore.getAverageTime(),
                    Float.valueOf(profileScore.getAveragePer()), profileScore.getTotalPoints().intValue(),
                    profileScore.getScoreId());
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * Sync state is stored as a string, so the filter compares against the literal "false"; rows
     * holding any other value are not returned.
     */
    private List<MyProfileScores> getUnUploadedScores() {
        QueryBuilder<MyProfileScores> queryBuilder = mDaoSession.getMyProfileScoresDao().queryBuilder();
        queryBuilder.where(MyProfileScoresDao.Properties.IsSync.eq("false"));
        return queryBuilder.list();
    }

    private void nextUpload() {
        // With three pending scores (indexes 0 to 2), the callback for index 2 tests 2 < 2, which
        // fails, so the chain ends and the service stops.
        if (mCurrentUploadIndex < unUploadedScoresList.size() - 1) {
            mCurrentUploadIndex++;
            MyProfileScores profileScore = unUploadedScoresList.get(mCurrentUploadIndex);
            mSaveScoresMapper.saveScore(profileScore.getRefugeId(), mPreferenceManager.getCurrentUserToken(),
                    profileScore.getDate(), profileScore.getBadgeId(), profileScore.getEarnedPoints(),
                    profileScore.getCorrect(), profileScore.getTotal(), profileScore.getAverageTime(),
                    Float.valueOf(profileScore.getAveragePer()), profileScore.getTotalPoints().intValue(),
                    profileScore.getScoreId());
        } else {
            mUploadInProgress = false;
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class SaveScoresMapper {

        /**
         * These identify the row to mark once the response arrives; each saveScore call overwrites
         * them, which holds only because one request is in flight at a time.
         */
        private long mScoreId;
        private int mRefugeId;

        public void saveScore(int refugeId, String token, String date, int badgeId, float earnedPoints,
                              int correctAdditions, int totalAdditions, String averageTime, float averagePerCorrect,
                              long totalPoints, long mScoreId) {

            this.mScoreId = mScoreId;
            this.mRefugeId = refugeId;
            Call<SaveUserGameScoreResponse> saveScoresCallback = MyApplication.getInstance().getUserServices()
                    .uploadUserGameScore(refugeId, token, date,
                    badgeId, earnedPoints, correctAdditions, totalAdditions, averageTime, averagePerCorrect,
                    (int) totalPoints, GenericMethods.getLanguage());

            saveScoresCallback.enqueue(new retrofit2.Callback<SaveUserGameScoreResponse>() {
                @Override
                public void onResponse(Call<SaveUserGameScoreResponse> call, Response<SaveUserGameScoreResponse> response) {
                    // An HTTP error still moves on to the next score, leaving this row unsynced
                    // for a later start; only onFailure ends the whole chain.
                    if (response.isSuccessful()) {
                        parseResponse(response.body());
                    }

                    nextUpload();
                }
                @Override
                public void onFailure(Call<SaveUserGameScoreResponse> call, Throwable t) {
                    mUploadInProgress = false;
                    stopSelf();
                }
            });
        }

        private void parseResponse(SaveUserGameScoreResponse response) {

            if (response.getSuccess().equals("true")) {

                MyProfileScoresDao scoresDao = MyApplication.getDaoMaster().newSession().getMyProfileScoresDao();
                QueryBuilder<MyProfileScores> mqueryBuilder = scoresDao.queryBuilder();
                mqueryBuilder.where(MyProfileScoresDao.Properties.ScoreId.eq(mScoreId),
                        MyProfileScoresDao.Properties.RefugeId.eq(mRefugeId));
                List<MyProfileScores> scoresList = mqueryBuilder.list();
                // If no row matches, nothing is written; Integer.parseInt throws if the returned
                // id is not numeric.
                if (scoresList.size() > 0) {
                    scoresList.get(0).setIsSync("true");
                    scoresList.get(0).setUniqueId(Integer.parseInt(response.getId()));
                    scoresDao.update(scoresList.get(0));
                }
            }
        }
    }
}

/*
 * Downloads one refuge's field tips for the user, stores them in the local MyFieldTips table and
 * queues their images for a background download service. getProfileFieldTips records the listener
 * and refuge id, reads the refuge's stored sync time and enqueues the request. A successful reply
 * goes to parseResponse, which upserts each tip by its server id and starts the download service
 * once. It then saves the reply's server time as the new sync time and notifies the listener. The
 * offline, error and failure paths also end in onTaskCompleted(refugeId), and the offline path
 * does so at once without a progress dialog.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.content.Intent;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyFieldTips;
import com.sydelin.db.dao.MyFieldTipsDao;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.UserRefugeFieldTip;
import com.sydelin.retrofit.response.UserRefugeFieldTipsResponse;
import com.sydelin.retrofit.services.UserServices;
import com.sydelin.services.DownloadData;
import com.sydelin.services.RefugeImagesDownloadService;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileFieldTipsMapper {
    private MyProfileFieldTipsListener mMyProfileFieldTipsListener;
    private PreferencesManager mPreferencesManager;
    private DaoSession mDaoSession;
    private Context mContext;
    /**
     * Kept for the callback, which gets no refuge id of its own; a second request made before the
     * first returns overwrites this and the listener.
     */
    private int mRefugeId;
    private TimeStampOperations timeStampOperations;

    public MyProfileFieldTipsMapper(Context context) {
        mPreferencesManager = new PreferencesManager(context);
        // A single session per mapper, used for every DAO lookup and write in parseResponse.
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mContext = context;
        timeStampOperations = new TimeStampOperations(context);
    }

    public void getProfileFieldTips(int refugeId, String isPublic, String isAdopted, MyProfileFieldTipsListener listener) {
        mMyProfileFieldTipsListener = listener;
        mRefugeId = refugeId;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            UserServices userServices = MyApplication.getInstance().getUserServices();
            // Keyed by refuge id, "myrefuge_fieldTips" and user id, the same three keys
            // updateTimeStamp writes after a reply, so each refuge keeps its own field-tip sync
            // point.
            String date = timeStampOperations.getTimeStamp(refugeId, "myrefuge_fieldTips", mPreferencesManager.getUserId());
            userServices.getUserRefugeFieldTips(mPreferencesManager.getCurrentUserToken(), refugeId, date, isPublic, isAdopted, GenericMethods.getLanguage()).enqueue(mUserProfilePhotosCallback);
        } else {
            mMyProfileFieldTipsListener.onTaskCompleted(mRefugeId);
        }
    }

    private Callback<UserRefugeFieldTipsResponse> mUserProfilePhotosCallback = new Callback<UserRefugeFieldTipsResponse>() {
        @Override
        public void onResponse(Call<UserRefugeFieldTipsResponse> call, Response<UserRefugeFieldTipsResponse> response) {
            // Only a 2xx reply reaches parseResponse, which hides the dialog and notifies the
            // listener itself; the error branch must do both here.
            if (response.isSuccessful())
                parseResponse(response.body());
            else {
                MyApplication.getInstance().hideProgressDialog();
                mMyProfileFieldTipsListener.onTaskCompleted(mRefugeId);
            }

        }

        @Override
        public void onFailure(Call<UserRefugeFieldTipsResponse> call, Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            CustomLog.e("DNA", t.getLocalizedMessage());
            mMyProfileFieldTipsListener.onTaskCompleted(mRefugeId);
        }
    };

    private void parseResponse(UserRefugeFieldTipsResponse response) {
        // When success is not "true", nothing is stored or downloaded, but the sync time below is
        // still moved to the reply's current time.
        if (response.getSuccess().equals("true")) {
            List<UserRefugeFieldTip> tips = response.getUserRefugeFieldTips();
            List<DownloadData> fileUrls = new ArrayList<DownloadData>();

            for (int i = 0; i < tips.size(); i++) {
                DownloadData downloadData;
                MyFieldTipsDao fieldTipsDao = mDaoSession.getMyFieldTipsDao();
                // Matched on the server id stored in UniqueId, so a tip already present is updated
                // in place; a new one takes its local primary key from PrimaryKeyFetch.
                MyFieldTips tip = getFieldTip(tips.get(i).getId(), fieldTipsDao);

                downloadData = new DownloadData();
                downloadData.setTableName("MY_FIELD_TIPS");
                downloadData.setFileDirectoryName("myImages");
                downloadData.setFileUrl(tips.get(i).getImageurl());
                // Built from refuge id, tip id and user id; for refuge "12", tip "7" and user 3
                // this gives "field_tip_image12_7_3".
                downloadData.setFileName("field_tip_image" + tips.get(i).getRefugesId() + "_" + tips.get(i).getId() + "_" + mPreferencesManager.getUserId());
                downloadData.setRefugeId(tips.get(i).getRefugesId());
                downloadData.setFieldTipId(tips.get(i).getId());

                // Queued before the fields are parsed, and taken back out in the catch below if
                // parsing fails.
                fileUrls.add(downloadData);
                if (tip == null) {
                    tip = new MyFieldTips();
                    tip.setFieldTipId(PrimaryKeyFetch.getMyFieldTipsPrimaryKey(fieldTipsDao));
                }
                tip.setUserId(mPreferencesManager.getUserId());
                // Numeric fields arrive as strings; a tip with a null or non-numeric value is
                // skipped and its image is not queued.
                try {
                    tip.setRefugeId(Integer.parseInt(tips.get(i).getRefugesId()));
                    tip.setFieldDescription(tips.get(i).getDescription());
                    tip.setImageUrl("" + tips.get(i).getImageurl());
                    tip.setUpdatedDate(tips.get(i).getUpdatedAt());
                    tip.setFieldTipLat(Float.parseFloat(tips.get(i).getLat()));
                    tip.setFieldTipLon(Float.parseFloat(tips.get(i).getLon()));
                    tip.setUniqueId(Integer.parseInt(tips.get(i).getId()));
                    tip.setLikesCount(Integer.parseInt(tips.get(i).getThumbsUp()));
                    tip.setIsSync("true");
                    tip.setInappropriate(Integer.parseInt(tips.get(i).getInappropriate()));
                    tip.setIsRemoved(Integer.parseInt(tips.get(i).getRemoved()));
                    tip.setBird(""+tips.get(i).getBird());
                } catch (NumberFormatException | NullPointerException e) {
                    CustomLog.e("DNA", "" + e.getLocalizedMessage());
                    fileUrls.remove(downloadData);
                    continue;
                }



                // Reached only when every field parsed; insertOrReplace writes the row under its
                // primary key whether it is new or existing.
                fieldTipsDao.insertOrReplace(tip);
            }

            // A single service start carries every queued image, together with the reply's server
            // time as "date".
            if (fileUrls.size() > 0) {
                Intent intent = new Intent(mContext, RefugeImagesDownloadService.class);
                intent.putExtra("fileDownloadList", (Serializable) fileUrls);
                intent.putExtra("isFrom","MyPassportRefugeDetailsFragment");
                intent.putExtra("date", response.getCurrentTime());
                intent.putExtra("title", "myrefuge_photos");
                mContext.startService(intent);
            }

        }

        // Runs whatever the success value is, using the server's time from the reply rather than
        // the device clock.
        timeStampOperations.updateTimeStamp(response.getCurrentTime(), mRefugeId, "myrefuge_fieldTips", mPreferencesManager.getUserId());
        MyApplication.getInstance().hideProgressDialog();
        mMyProfileFieldTipsListener.onTaskCompleted(mRefugeId);
    }


    /**
     * Returns the first stored tip whose UniqueId equals the server id, or null when there is
     * none.
     */
    private MyFieldTips getFieldTip(String id, MyFieldTipsDao fieldTipsDao) {
        QueryBuilder<MyFieldTips> queryBuilder = fieldTipsDao.queryBuilder();
        queryBuilder.where(MyFieldTipsDao.Properties.UniqueId.eq(id));
        if (queryBuilder.list().size() > 0) {
            return queryBuilder.list().get(0);
        } else {
            return null;
        }
    }

    /**
     * Called with the request's refuge id on every outcome; it carries no tip data, so fetched
     * tips exist only in the MyFieldTips table.
     */
    public interface MyProfileFieldTipsListener {
        void onTaskCompleted(int refugeId);
    }
}

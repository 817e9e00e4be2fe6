/*
 * Syncs one refuge's photos for the user into the local MyPhotos table and starts a background
 * service to download their images. getProfilePhotos stores the listener and refuge id, reads the
 * refuge's stored sync time and enqueues the request. A successful reply goes to parseResponse,
 * which upserts each photo by its server id, starts the download service once and notifies the
 * listener. The offline, error, failure and number-format paths each end in
 * onTaskCompleted(refugeId), and the offline path skips the progress dialog.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.content.Intent;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.db.dao.MyPhotosDao;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.RefugePhoto;
import com.sydelin.retrofit.response.UserRefugePhotosResponse;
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

public class MyProfilePhotosMapper {
    private MyProfilePhotosListener mMyProfilePhotosListener;
    private PreferencesManager mPreferencesManager;
    private DaoSession mDaoSession;
    private Context mContext;
    /**
     * Kept for the callback, which gets no refuge id of its own; a second request made before the
     * first returns overwrites this and the listener.
     */
    private int mRefugeId;
    private TimeStampOperations timStampOperations;

    public MyProfilePhotosMapper(Context context) {
        mPreferencesManager = new PreferencesManager(context);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mContext = context;
        timStampOperations = new TimeStampOperations(context);
    }

    public void getProfilePhotos(int refugeId, MyProfilePhotosListener listener) {
        mMyProfilePhotosListener = listener;
        mRefugeId = refugeId;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            UserServices userServices = MyApplication.getInstance().getUserServices();
            // Read under the "myrefuge_photos" key, the same title the download intent carries;
            // this class reads the sync time but never writes it.
            String date = timStampOperations.getTimeStamp(refugeId, "myrefuge_photos", mPreferencesManager.getUserId());
            userServices.getUserRefugePhotos(mPreferencesManager.getCurrentUserToken(), refugeId, date, GenericMethods.getLanguage()).enqueue(mUserProfilePhotosCallback);
        } else {
            mMyProfilePhotosListener.onTaskCompleted(mRefugeId);
        }
    }

    private Callback<UserRefugePhotosResponse> mUserProfilePhotosCallback = new Callback<UserRefugePhotosResponse>() {
        @Override
        public void onResponse(Call<UserRefugePhotosResponse> call, Response<UserRefugePhotosResponse> response) {
            if (response.isSuccessful()) {
                // A non-numeric field throws out of the loop midway. Rows written before it stay,
                // the download service is not started, and this catch hides the dialog and
                // notifies the listener instead.
                try {
                    parseResponse(response.body());
                } catch (NumberFormatException e) {
                    CustomLog.e("DNA", String.valueOf(e.getLocalizedMessage()));
                    MyApplication.getInstance().hideProgressDialog();
                    mMyProfilePhotosListener.onTaskCompleted(mRefugeId);
                }
            } else {
                MyApplication.getInstance().hideProgressDialog();
                mMyProfilePhotosListener.onTaskCompleted(mRefugeId);
            }

        }

        @Override
        public void onFailure(Call<UserRefugePhotosResponse> call, Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            CustomLog.e("DNA", t.getLocalizedMessage());
            mMyProfilePhotosListener.onTaskCompleted(mRefugeId);
        }
    };

    private void parseResponse(UserRefugePhotosResponse response) {
        // A success value other than "true" stores nothing, but the dialog is still hidden and the
        // listener still notified.
        if (response.getSuccess().equals("true")) {
            List<RefugePhoto> photos = response.getUserRefugePhotos();
            List<DownloadData> fileUrls = new ArrayList<DownloadData>();

            for (int i = 0; i < photos.size(); i++) {
                DownloadData downloadData;
                MyPhotosDao photosDao = mDaoSession.getMyPhotosDao();
                // Looked up by server id so a repeated photo updates its existing row; a new one
                // takes the next key from PrimaryKeyFetch.
                MyPhotos photo = getPhoto(photos.get(i).getId(), photosDao);

                downloadData = new DownloadData();
                downloadData.setTableName("MY_PHOTOS");
                downloadData.setFileDirectoryName("myImages");
                downloadData.setFileUrl(photos.get(i).getImageurl());
                // For refuge "12", photo "40" and user 3 the file is "image12_40_3"; field tips
                // use a "field_tip_image" prefix in the same "myImages" directory.
                downloadData.setFileName("image" + photos.get(i).getRefugesId() + "_" + photos.get(i).getId() + "_" + mPreferencesManager.getUserId());
                downloadData.setRefugeId(photos.get(i).getRefugesId());
                downloadData.setContestId(photos.get(i).getContestId());
                downloadData.setPhotoId(photos.get(i).getId());

                fileUrls.add(downloadData);
                if (photo == null) {
                    photo = new MyPhotos();
                    photo.setId(PrimaryKeyFetch.getMyPhotosPrimaryKey(photosDao));
                }
                // None of these Integer.parseInt calls is guarded per item; a bad value ends the
                // whole loop through the callback's catch.
                photo.setRefugeId(Integer.parseInt(photos.get(i).getRefugesId()));
                photo.setContestId(Integer.parseInt(photos.get(i).getContestId()));
                photo.setUserId(Integer.parseInt(photos.get(i).getUsersId()));
                photo.setDescription(photos.get(i).getDescription());
                photo.setImageUrl(photos.get(i).getImageurl());
                photo.setLatitude(photos.get(i).getLat());
                photo.setLongitude(photos.get(i).getLon());
                photo.setUpdatedTime(photos.get(i).getUpdatedAt());
                photo.setUniqueId(Integer.parseInt(photos.get(i).getId()));
                photo.setIsSync("true");
                photo.setContest(Integer.parseInt(photos.get(i).getContest()));
                photo.setLikesCount(Integer.parseInt(photos.get(i).getThumbsUp()));
                photo.setIsPublic(Integer.parseInt(photos.get(i).getPublicShared()));
                photo.setInappropriate(Integer.parseInt(photos.get(i).getInappropriate()));
                photo.setRemove(Integer.parseInt(photos.get(i).getRemoved()));

                // insertOrReplace updates an existing row under its primary key or inserts the new
                // one.
                photosDao.insertOrReplace(photo);
            }

            // A single service start carries all queued images plus the reply's server time as
            // "date".
            if (fileUrls.size() > 0) {
                Intent intent = new Intent(mContext, RefugeImagesDownloadService.class);
                intent.putExtra("fileDownloadList", (Serializable) fileUrls);
                intent.putExtra("isFrom","MyPassportRefugeDetailsFragment");
                intent.putExtra("date", response.getCurrentTime());
                intent.putExtra("title", "myrefuge_photos");
                mContext.startService(intent);
            }

        }

        MyApplication.getInstance().hideProgressDialog();
        mMyProfilePhotosListener.onTaskCompleted(mRefugeId);
    }


    /**
     * Returns the first stored photo whose UniqueId equals the server id, or null when there is
     * none.
     */
    private MyPhotos getPhoto(String id, MyPhotosDao photosDao) {
        QueryBuilder<MyPhotos> queryBuilder = photosDao.queryBuilder();
        queryBuilder.where(MyPhotosDao.Properties.UniqueId.eq(id));
        if (queryBuilder.list().size() > 0) {
            return queryBuilder.list().get(0);
        } else {
            return null;
        }
    }

    /**
     * Called with the request's refuge id; it carries no photo data, so fetched photos exist only
     * in the MyPhotos table.
     */
    public interface MyProfilePhotosListener {
        void onTaskCompleted(int refugeId);
    }
}

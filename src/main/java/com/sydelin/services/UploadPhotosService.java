/*
 * Uploads locally stored photos whose sync flag is "false" to the server one at a time, as a chain
 * driven by Retrofit callbacks. onStartCommand loads the pending list and starts the first photo,
 * and each finished or failed request calls nextUpload, which advances the shared index
 * mCurrentUploadIndex and stops the service after the last photo. A photo with no unique key first
 * goes through MyPhotosUniqueKeyMapper, which fetches a key, saves it to the database and then
 * hands the photo to NewPhotoMapper. Having no connection, or getting the ban message, also stops
 * the service.
 */
package com.sydelin.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.db.dao.MyPhotosDao;
import com.sydelin.retrofit.response.MyPhotosUniqueKeyResponse;
import com.sydelin.retrofit.response.UploadImageResponse;
import com.sydelin.retrofit.services.PhotoServices;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadPhotosService extends Service {
    public PreferencesManager mPreferenceManager;
    private NewPhotoMapper mNewPhotoMapper;
    /**
     * Pending photos loaded at start; both inner classes read from it at mCurrentUploadIndex.
     */
    private List<MyPhotos> unUploadedPhotosList;
    /**
     * Position of the photo whose request is in flight; only one request runs at a time, so the
     * callbacks can read it back.
     */
    private int mCurrentUploadIndex = 0;
    private DaoSession mDaoSession;
    /**
     * Set in onCreate and cleared by the first start command, so further startService calls to a
     * running instance do not begin a second chain; a new pass needs a fresh instance after
     * stopSelf.
     */
    private boolean mCreateCalled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mPreferenceManager = new PreferencesManager(this);
        // Used for the pending query and the ban deletion; the update methods open their own
        // sessions.
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mCreateCalled = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mCreateCalled) {
            mCreateCalled = false;
            //getting all unUploaded photos from db
            unUploadedPhotosList = getUnUploadedPhotos();
            //upload if there are any unUploaded photos
            if (unUploadedPhotosList.size() > 0) {
                //getting current photos info to be uploaded and uploading them.
                mCurrentUploadIndex = 0;
                // Kept in a field so the key mapper's callback can reuse it once a key arrives.
                mNewPhotoMapper = new NewPhotoMapper();
                MyPhotos photos = unUploadedPhotosList.get(mCurrentUploadIndex);
                String uniqueKey = photos.getUniqueKey();
                // A null or empty key means none has been fetched yet, so the user id is sent to
                // get one and the upload goes on from that callback.
                if (uniqueKey != null && !uniqueKey.isEmpty())
                    mNewPhotoMapper.uploadNewPhoto(uniqueKey,
                            photos.getLatitude(),
                            photos.getLongitude(),
                            photos.getImageUrl(),
                            photos.getUpdatedTime(),
                            photos.getIsPublic(),
                            photos.getId(),
                            photos.getRefugeId());
                else
                    new MyPhotosUniqueKeyMapper().getMyPhotosuniqueKey(photos.getUserId());
            } else stopSelf();//stop this service if there are no photos to be uploaded.
        }

        // The system will not restart the service if it is killed; unsent photos keep their
        // "false" flag and are picked up on the next explicit start.
        return START_NOT_STICKY;

    }

    //fetch photos from DB which are not uploaded
    private List<MyPhotos> getUnUploadedPhotos() {
        QueryBuilder<MyPhotos> qb = mDaoSession.getMyPhotosDao().queryBuilder();
        // The sync flag is stored as text, so it is matched against the literal "false".
        qb.where(MyPhotosDao.Properties.IsSync.eq("false"));
        return qb.list();
    }

    //get next Image info which needs to be uploaded
    private void nextUpload() {
        // With 3 pending photos the indices are 0 to 2; after index 2 finishes, 2 < 2 is false and
        // the service stops.
        if (mCurrentUploadIndex < unUploadedPhotosList.size() - 1) {
            mCurrentUploadIndex++;
            MyPhotos photos = unUploadedPhotosList.get(mCurrentUploadIndex);
            String uniqueKey = photos.getUniqueKey();
            if (uniqueKey != null && !uniqueKey.isEmpty())
                mNewPhotoMapper.uploadNewPhoto(uniqueKey,
                        photos.getLatitude(),
                        photos.getLongitude(),
                        photos.getImageUrl(),
                        photos.getUpdatedTime(),
                        photos.getIsPublic(),
                        photos.getId(),
                        photos.getRefugeId());
            else
                new MyPhotosUniqueKeyMapper().getMyPhotosuniqueKey(photos.getUserId());
        } else stopSelf();
    }

    public class NewPhotoMapper {
        private String mCapturedImagePath;
        private long mPhotoId;
        private int mRefugeId;
        /**
         * Both outcomes move on so that one failed photo does not halt the chain; that photo stays
         * unsynced and is tried again on the next start.
         */
        private Callback<UploadImageResponse> mNewPhotoUploadCallBack = new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
                if (response.isSuccessful()) parseResponse(response.body());

                nextUpload();//get next one to upload
            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, Throwable t) {
                nextUpload();//get next one to upload
            }
        };

        public void uploadNewPhoto(String uniqueKey,
                                   String latitude,
                                   String longitude,
                                   String imageUrl,
                                   String updatedTime,
                                   int isPublic,
                                   long id,
                                   int refugeId) {
            // Saved for parseResponse and updatePhotoDataInDb, which run later on the callback.
            mCapturedImagePath = imageUrl;
            mPhotoId = id;
            mRefugeId = refugeId;
            PhotoServices photoServices = MyApplication.getInstance().getPhotoServices();
            // With no connection the whole service stops rather than skipping this photo; the rest
            // wait for the next start.
            if (MyApplication.getInstance().isConnectedToInterNet()) {

                RequestBody refugeId_rb = RequestBody.create(MediaType.parse("multipart/form-data"), refugeId + "");
                RequestBody uniqueKey_rb = RequestBody.create(MediaType.parse("multipart/form-data"), uniqueKey);
                RequestBody latitude_rb = RequestBody.create(MediaType.parse("multipart/form-data"), latitude);
                RequestBody longtitude_rb = RequestBody.create(MediaType.parse("multipart/form-data"), longitude);
                RequestBody updatedTime_rb = RequestBody.create(MediaType.parse("multipart/form-data"), updatedTime);
                RequestBody isPublic_rb = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isPublic));
                RequestBody token_rb = RequestBody.create(MediaType.parse("multipart/form-data"), mPreferenceManager.getCurrentUserToken());
                RequestBody lang_rb = RequestBody.create(MediaType.parse("multipart/form-data"), GenericMethods.getLanguage());
                RequestBody sharePhotoPrivacy_rb;
                // A preference of "2" sends a share flag of "0"; any other value sends "1".
                if (mPreferenceManager.getSharePhotosPrivacy().equals("2"))
                    sharePhotoPrivacy_rb = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                else
                    sharePhotoPrivacy_rb = RequestBody.create(MediaType.parse("multipart/form-data"), "1");

                // imageUrl holds a URI string, so it is turned into a file path; the file goes out
                // as the "image" part.
                File imgFile = new File(FileManager.getPathFromUri(imageUrl));
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);

                Call<UploadImageResponse> call = photoServices.uploadNewPhoto(refugeId_rb, latitude_rb, longtitude_rb, token_rb, updatedTime_rb,
                        isPublic_rb, MultipartBody.Part.createFormData("image", imgFile.getName(), requestFile),
                        sharePhotoPrivacy_rb, lang_rb, uniqueKey_rb);
                call.enqueue(mNewPhotoUploadCallBack);
            } else stopSelf();
        }

        private void parseResponse(UploadImageResponse response) {
            // On success the server id is stored and the photo marked synced; on the ban message
            // the local row is deleted and the service stops; any other message leaves the row
            // unsynced for a later pass.
            if (response.getSuccess().equals("true")) updatePhotoDataInDb(response.getId());
            else if (response.getMessage().trim().equals("You are banned from this refuge")) {
                //Delete photo from sync db
                mDaoSession.getMyPhotosDao().deleteByKey(mPhotoId);
                stopSelf();
            }
        }

        private void updatePhotoDataInDb(String uniqueId) {
            DaoSession daoSession = MyApplication.getDaoMaster().newSession();
            MyPhotosDao myPhotosDao = daoSession.getMyPhotosDao();
            Long photosCount = myPhotosDao.count();

            QueryBuilder<MyPhotos> qb = myPhotosDao.queryBuilder();
            // Matches on both photo id and refuge id; only the first match is updated.
            qb.where(MyPhotosDao.Properties.Id.eq(mPhotoId), MyPhotosDao.Properties.RefugeId.eq(mRefugeId));
            List<MyPhotos> list = qb.list();
            if (list.size() > 0) {
                list.get(0).setIsSync("true");
                list.get(0).setUniqueId(Integer.parseInt(uniqueId));
                myPhotosDao.update(list.get(0));
            }
        }
    }

    /**
     * Gets a unique key for the photo at the current index, then starts its upload.
     */
    public class MyPhotosUniqueKeyMapper {
        private long mPhotoId;
        private int mRefugeId;

        private Callback<MyPhotosUniqueKeyResponse> getMyPhotosUniquekeyCallBack = new Callback<MyPhotosUniqueKeyResponse>() {
            @Override
            public void onResponse(Call<MyPhotosUniqueKeyResponse> call, Response<MyPhotosUniqueKeyResponse> response) {
                // On an unsuccessful response, the chain moves on to the next photo.
                if (response.isSuccessful()) {
                    String uniqueKey = response.body().getMyPhotosUniqueKey();
                    // The index is not advanced while the key request runs, so it still points to
                    // the photo that needed the key.
                    MyPhotos photos = unUploadedPhotosList.get(mCurrentUploadIndex);
                    mPhotoId = photos.getId();
                    mRefugeId = photos.getRefugeId();
                    // The key is saved before uploading, so if this upload fails the next pass
                    // goes straight to uploading.
                    updatePhotoDataInDb(uniqueKey);
                    mNewPhotoMapper.uploadNewPhoto(uniqueKey,
                            photos.getLatitude(),
                            photos.getLongitude(),
                            photos.getImageUrl(),
                            photos.getUpdatedTime(),
                            photos.getIsPublic(),
                            photos.getId(),
                            photos.getRefugeId());
                } else {
                    nextUpload();
                }

            }

            @Override
            public void onFailure(Call<MyPhotosUniqueKeyResponse> call, Throwable t) {
                //If failure get the next one to be uploaded
                nextUpload();
            }
        };

        /**
         * The id passed here is the photo's user id.
         */
        public void getMyPhotosuniqueKey(int id) {
            PhotoServices photoServices = MyApplication.getInstance().getPhotoServices();
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                Call<MyPhotosUniqueKeyResponse> call;
                call = photoServices.getMyPhotosUniqueKey(id);
                call.enqueue(getMyPhotosUniquekeyCallBack);
            } else stopSelf();
        }

        private void updatePhotoDataInDb(String uniqueKey) {
            MyPhotosDao myPhotosDao = MyApplication.getDaoMaster().newSession().getMyPhotosDao();
            QueryBuilder<MyPhotos> qb = myPhotosDao.queryBuilder();
            qb.where(MyPhotosDao.Properties.Id.eq(mPhotoId), MyPhotosDao.Properties.RefugeId.eq(mRefugeId));
            List<MyPhotos> list = qb.list();
            if (list.size() > 0) {
                list.get(0).setUniqueKey(uniqueKey);
                myPhotosDao.update(list.get(0));
            }
        }
    }
}

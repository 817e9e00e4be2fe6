/*
 * Uploads every locally stored photo whose IsSync column is "false", one request at a time, as a
 * Retrofit multipart form. The service loads the pending list once per creation and tracks the
 * photo in flight with mCurrentUploadIndex, which both inner mappers read through that shared
 * list. A photo with no unique key first gets one from the server through MyPhotosUniqueKeyMapper,
 * which saves it and hands the photo to NewPhotoMapper; a photo that already has a key goes
 * straight to NewPhotoMapper. Every completion of the upload request, successful or not, calls
 * nextUpload, so the chain advances only from callbacks and stops after the last photo or when the
 * device is offline.
 */
package com.sydelin.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyBlueGoosePhotos;
import com.sydelin.db.dao.MyBlueGoosePhotosDao;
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

public class UploadBlueGoosePhotosService extends Service{

    /**
     * Opened in onCreate and used to load pending photos and to delete a banned photo; the two
     * row-update helpers open their own new sessions instead.
     */
    private DaoSession mDaoSession;
    public PreferencesManager mPreferenceManager;
    /**
     * Snapshot taken when the run starts and never reloaded, so photos saved during a run wait
     * until the service is created again.
     */
    private List<MyBlueGoosePhotos> unUploadedPhotosList;
    /**
     * Index of the photo in flight; the key callback looks the photo up by this index, which holds
     * only because a single request is outstanding at any time.
     */
    private int mCurrentUploadIndex = 0;
    /**
     * True only between onCreate and the first onStartCommand, so further start commands while a
     * run is in progress do nothing.
     */
    private boolean mCreateCalled = false;
    private NewPhotoMapper mNewPhotoMapper;

    @Override
    public void onCreate() {
        super.onCreate();
        mPreferenceManager = new PreferencesManager(this);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mCreateCalled = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (mCreateCalled) {
            mCreateCalled = false;
            unUploadedPhotosList = getUnUploadedPhotos();
            // An empty list stops the service at once; otherwise the photo at index 0 starts the
            // chain.
            if (unUploadedPhotosList.size() > 0) {
                mCurrentUploadIndex = 0;
                mNewPhotoMapper = new NewPhotoMapper();
                MyBlueGoosePhotos newUploadPhoto = unUploadedPhotosList.get(mCurrentUploadIndex);
                String siteUniqueKey = newUploadPhoto.getUniqueKey();
                // A null or empty key means the server has not issued one yet, so the key is
                // fetched first and the upload follows from that callback.
                if (siteUniqueKey != null  && !siteUniqueKey.isEmpty()) {
                    mNewPhotoMapper.uploadNewPhoto(siteUniqueKey, newUploadPhoto.getLatitude(),
                            newUploadPhoto.getLongitude(), newUploadPhoto.getImageUrl(),
                            newUploadPhoto.getUpdatedTime(), newUploadPhoto.getIsPublic(),
                            newUploadPhoto.getId(), newUploadPhoto.getSiteIdId());
                } else {
                    new MyPhotosUniqueKeyMapper().getMyPhotosuniqueKey(newUploadPhoto.getUserId());
                }
            } else {
                stopSelf();
            }
        }
        // START_NOT_STICKY: a service killed by the system is not recreated; unsent rows keep
        // IsSync "false" and are found by the next run.
        return START_NOT_STICKY;
    }

    private List<MyBlueGoosePhotos> getUnUploadedPhotos() {
        MyBlueGoosePhotosDao mPhotoDao = mDaoSession.getMyBlueGoosePhotosDao();
        QueryBuilder<MyBlueGoosePhotos> mPhotoQuery = mPhotoDao.queryBuilder();
        // IsSync is stored as text, so rows are matched against the string "false", not a boolean.
        mPhotoQuery.where(MyBlueGoosePhotosDao.Properties.IsSync.eq("false"));
        return mPhotoQuery.list();
    }

    private void nextUpload() {
        // Moves on only while another item remains: with 3 photos, index 0 goes to 1, index 1 to
        // 2, and at index 2 the test 2 < 2 fails and the service stops.
        if (mCurrentUploadIndex < unUploadedPhotosList.size() -1) {
            mCurrentUploadIndex++;
            MyBlueGoosePhotos newUploadPhoto = unUploadedPhotosList.get(mCurrentUploadIndex);
            String uniqueKey = newUploadPhoto.getUniqueKey();
            if (uniqueKey != null && !uniqueKey.isEmpty()) {
                mNewPhotoMapper.uploadNewPhoto(uniqueKey, newUploadPhoto.getLatitude(),
                        newUploadPhoto.getLongitude(), newUploadPhoto.getImageUrl(),
                        newUploadPhoto.getUpdatedTime(), newUploadPhoto.getIsPublic(),
                        newUploadPhoto.getId(), newUploadPhoto.getSiteIdId());
            } else {
                new MyPhotosUniqueKeyMapper().getMyPhotosuniqueKey(newUploadPhoto.getUserId());
            }
        } else {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Fetches a server-issued unique key for the current photo, stores it on the local row, then
     * starts that photo's upload.
     */
    public class MyPhotosUniqueKeyMapper {

        private long mPhotoId;
        private int siteId;

        /**
         * The argument is the photo's user id; when offline the whole run ends instead of skipping
         * to the next photo.
         */
        public void getMyPhotosuniqueKey(int id) {
            PhotoServices mPhotoService = MyApplication.getInstance().getPhotoServices();
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                Call<MyPhotosUniqueKeyResponse> getMyPhotosUniqueKey =
                        mPhotoService.getMyPhotosUniqueKey(id);
                getMyPhotosUniqueKey.enqueue(getMyPhotosUniquekeyCallBack);
            } else {
                stopSelf();
            }
        }

        private Callback<MyPhotosUniqueKeyResponse> getMyPhotosUniquekeyCallBack =
                new Callback<MyPhotosUniqueKeyResponse>() {
                @Override
                public void onResponse(Call<MyPhotosUniqueKeyResponse> call,
                                       Response<MyPhotosUniqueKeyResponse> response) {
                    // A non-successful HTTP response skips this photo and moves on to the next one.
                    if (response.isSuccessful()) {
                        // The photo is read again by the shared index, which has not moved since
                        // the request was sent because nothing else is in flight.
                        String myPhotosUniqueKey = response.body().getMyPhotosUniqueKey();
                        MyBlueGoosePhotos newUploadPhoto = unUploadedPhotosList.get(mCurrentUploadIndex);
                        mPhotoId = newUploadPhoto.getId();
                        siteId = newUploadPhoto.getSiteIdId();
                        // The key is saved before uploading, so if the upload then fails a later
                        // run finds the key and skips this request.
                        updatePhotoDataInDb(myPhotosUniqueKey);
                        mNewPhotoMapper.uploadNewPhoto(myPhotosUniqueKey, newUploadPhoto.getLatitude(),
                                newUploadPhoto.getLongitude(), newUploadPhoto.getImageUrl(),
                                newUploadPhoto.getUpdatedTime(), newUploadPhoto.getIsPublic(),
                                newUploadPhoto.getId(), newUploadPhoto.getSiteIdId());
                    } else {
                        nextUpload();
                    }
                }
                @Override
                public void onFailure(Call<MyPhotosUniqueKeyResponse> call, Throwable t) {
                    nextUpload();
                }
            };

        /**
         * Finds the row by both id and site id, taken from the fields set just before; when
         * nothing matches, nothing is written.
         */
        private void updatePhotoDataInDb(String siteUniqueKey) {
            MyBlueGoosePhotosDao photoDao = MyApplication.getDaoMaster().newSession().getMyBlueGoosePhotosDao();
            QueryBuilder<MyBlueGoosePhotos> photoQuery = photoDao.queryBuilder();
            photoQuery.where(MyBlueGoosePhotosDao.Properties.Id.eq(mPhotoId), MyBlueGoosePhotosDao.Properties.SiteIdId.eq(siteId));
            List<MyBlueGoosePhotos> photos = photoQuery.list();
            if (photos.size() > 0) {
                MyBlueGoosePhotos photoToBeUpdate = photos.get(0);
                photoToBeUpdate.setUniqueKey(siteUniqueKey);
                photoDao.update(photoToBeUpdate);
            }
        }
    }

    /**
     * Builds and sends the multipart upload for one photo and records the server's answer on its
     * local row.
     */
    public class NewPhotoMapper {
        private String mCapturedImagePath;
        private int siteId;
        private long mPhotoId;

        public void uploadNewPhoto(String siteUniqueKey, String latitude, String longitude,
                                   String photoPath, String uploadTime, int isPublic,
                                   long photoId, int siteId) {
            // The callback receives only the server response, so these fields carry the photo's
            // identity across the asynchronous call.
            mCapturedImagePath = photoPath;
            mPhotoId = photoId;
            this.siteId = siteId;
            PhotoServices mPhotoService = MyApplication.getInstance().getPhotoServices();
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                RequestBody rSiteId = RequestBody.create(MediaType.parse("multipart/form-data"),
                        siteId + "");
                RequestBody rSiteUniqueKey = RequestBody.create(MediaType.parse("multipart/form-data"),
                        siteUniqueKey);
                RequestBody rLatitude = RequestBody.create(MediaType.parse("multipart/form-data"),
                        latitude);
                RequestBody rLongitude = RequestBody.create(MediaType.parse("multipart/form-data"),
                        longitude);
                RequestBody rUploadTime = RequestBody.create(MediaType.parse("multipart/form-data"),
                        uploadTime);
                RequestBody rIsPublic = RequestBody.create(MediaType.parse("multipart/form-data"),
                        String.valueOf(isPublic));
                RequestBody rToken = RequestBody.create(MediaType.parse("multipart/form-data"),
                        mPreferenceManager.getCurrentUserToken());
                RequestBody rLanguage = RequestBody.create(MediaType.parse("multipart/form-data"),
                        GenericMethods.getLanguage());
                // Example: a stored preference of "2" sends "0"; any other value, such as "1",
                // sends "1".
                RequestBody rSharePhotoPrivacy;
                // privacy setting "2" means private photos
                if (mPreferenceManager.getSharePhotosPrivacy().equals("2")) {
                    rSharePhotoPrivacy = RequestBody.create(MediaType.parse("multipart/form-data"),
                            "0");
                } else {
                    rSharePhotoPrivacy = RequestBody.create(MediaType.parse("multipart/form-data"),
                            "1");
                }
                // The stored image location is a URI string that FileManager turns into a file
                // path; the file goes under the form field "image".
                File capturedPhotoFile = new File(FileManager.getPathFromUri(photoPath));
                RequestBody fileToUpload = RequestBody.create(MediaType.parse("multipart/form-data"),
                        capturedPhotoFile);
                MultipartBody.Part photo = MultipartBody.Part.createFormData("image",
                        capturedPhotoFile.getName(), fileToUpload);
                Call<UploadImageResponse> call = mPhotoService.uploadBlueGooseSiteNewPhoto(rSiteId,
                        rLatitude, rLongitude, rToken, rUploadTime, rIsPublic, photo, rSharePhotoPrivacy,
                        rLanguage, rSiteUniqueKey);
                // Runs asynchronously; the chain continues only from mNewPhotoUploadCallBack.
                call.enqueue(mNewPhotoUploadCallBack);
            } else {
                stopSelf();
            }
        }

        private Callback<UploadImageResponse> mNewPhotoUploadCallBack = new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
                // A non-2xx response leaves the row unsynced but still advances, so that photo is
                // tried again on a later run.
                if (response.isSuccessful()) {
                    UploadImageResponse uploadImageResponse = response.body();
                    parseResponse(uploadImageResponse);
                }
                nextUpload();
            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, Throwable t) {
                nextUpload();
            }
        };

        private void parseResponse(UploadImageResponse uploadImageResponse) {
            // success is compared as the string "true"; any other value counts as failure, and
            // only the exact ban message, after trimming, deletes the photo.
            if (uploadImageResponse.getSuccess().equals("true")) {
                updatePhotoDataInDb(uploadImageResponse.getId());
            } else if (uploadImageResponse.getMessage().trim().equals("You are banned from this refuge")) {
                mDaoSession.getMyBlueGoosePhotosDao().deleteByKey(mPhotoId);
                stopSelf();
            }
        }

        private void updatePhotoDataInDb(String uniqueId) {
            MyBlueGoosePhotosDao photoDao = MyApplication.getDaoMaster().newSession().getMyBlueGoosePhotosDao();
            Long count = photoDao.count();
            QueryBuilder<MyBlueGoosePhotos> photoQuery = photoDao.queryBuilder();
            photoQuery.where(MyBlueGoosePhotosDao.Properties.Id.eq(mPhotoId), MyBlueGoosePhotosDao.Properties.SiteIdId.eq(siteId));
            List<MyBlueGoosePhotos> photos = photoQuery.list();
            if (photos.size() > 0) {
                MyBlueGoosePhotos photoToBeUpdate = photos.get(0);
                // Setting IsSync to "true" keeps the row out of the pending query on later runs.
                photoToBeUpdate.setIsSync("true");
                // The server id must be a decimal integer string, otherwise Integer.parseInt
                // throws NumberFormatException.
                photoToBeUpdate.setUniqueId(Integer.parseInt(uniqueId));
                photoDao.update(photoToBeUpdate);
            }
        }
    }
}

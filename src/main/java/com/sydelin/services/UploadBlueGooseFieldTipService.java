/*
 * Uploads locally saved field tips whose IsSync column is "false" to the server as multipart
 * requests, one tip at a time. Each tip needs a server-issued unique key: if its row has none,
 * FieldTipUniqueIdMapper first requests one, stores it on the row and then hands the tip to
 * NewFieldTipMapper, otherwise the tip goes straight to NewFieldTipMapper. Every upload callback
 * calls nextUpload, which advances mCurrentUploadIndex through the shared unUploadedTipsList and
 * dispatches the next tip by the same two routes, so the list is walked in order. A successful
 * upload marks the row synced and stores the server id. The service stops itself when the list
 * runs out, when there is no internet connection, or when the server reports a ban.
 */
package com.sydelin.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyBlueGooseFieldTips;
import com.sydelin.db.dao.MyBlueGooseFieldTipsDao;
import com.sydelin.retrofit.response.MyFieldTipUniqueKeyResponse;
import com.sydelin.retrofit.response.NewFieldTipResponse;
import com.sydelin.retrofit.services.FieldTipServices;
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

public class UploadBlueGooseFieldTipService extends Service {
    private DaoSession mDaoSession;
    private PreferencesManager mPreferenceManager;
    private NewFieldTipMapper mNewFieldTipMapper;
    /**
     * Index into unUploadedTipsList of the tip being handled; both inner mappers read it, so it
     * must not advance until the current tip's callbacks finish.
     */
    private int mCurrentUploadIndex = 0;
    /**
     * Snapshot of the pending tips taken on the first start; it is not refreshed while the chain
     * runs.
     */
    private List<MyBlueGooseFieldTips> unUploadedTipsList;

    // The upload queue is processed only on the first start after creation
    private boolean mCreateCalled;

    public UploadBlueGooseFieldTipService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPreferenceManager = new PreferencesManager(this);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        mCreateCalled = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later starts while the service is alive are ignored; only a fresh onCreate, which
        // follows after the service has stopped and been destroyed, sets the flag again.
        if (mCreateCalled) {
            mCreateCalled = false;
            unUploadedTipsList = getUnUploadedPhotos();
            if (unUploadedTipsList.size() > 0) {
                mCurrentUploadIndex = 0;
                // Created before the key check because the unique-key callback also uploads
                // through this same instance.
                mNewFieldTipMapper = new NewFieldTipMapper();
                MyBlueGooseFieldTips uploadFieldTip = unUploadedTipsList.get(mCurrentUploadIndex);
                String uniqueKey = uploadFieldTip.getUniqueKey();
                // A null or empty key sends the tip through the key request first; the tip itself
                // is then uploaded from that request's callback, with mCurrentUploadIndex still
                // pointing at it.
                if (uniqueKey == null || uniqueKey.isEmpty()) {
                    FieldTipUniqueIdMapper uniqueIdMapper = new FieldTipUniqueIdMapper();
                    PreferencesManager preferencesManager = new PreferencesManager(MyApplication.getInstance().getCurrentActivityContext());
                    int userId = preferencesManager.getUserId();
                    uniqueIdMapper.getFieldTipUniqueId(userId);
                } else {
                    mNewFieldTipMapper.uploadNewFieldTip(uniqueKey, uploadFieldTip.getSiteId(),
                            uploadFieldTip.getFieldTipLat().toString(), uploadFieldTip.getFieldTipLon().toString(),
                            uploadFieldTip.getUpdatedDate(), uploadFieldTip.getFieldDescription(),
                            uploadFieldTip.getBird(), uploadFieldTip.getImageUrl(), uploadFieldTip.getFieldTipId());
                }

            } else {
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    private List<MyBlueGooseFieldTips> getUnUploadedPhotos() {
        QueryBuilder<MyBlueGooseFieldTips> queryBuilder = mDaoSession.getMyBlueGooseFieldTipsDao().queryBuilder();
        // Sync state is a string column, so only rows holding exactly "false" are returned.
        queryBuilder.where(MyBlueGooseFieldTipsDao.Properties.IsSync.eq("false"));
        return queryBuilder.list();
    }

    private void nextUpload() {
        // With two tips, the first upload's callback moves the index from 0 to 1; after the
        // second, 1 < 1 fails and the service stops.
        if (mCurrentUploadIndex < unUploadedTipsList.size() - 1) {
            mCurrentUploadIndex++;
            MyBlueGooseFieldTips uploadFieldTip = unUploadedTipsList.get(mCurrentUploadIndex);
            String uniqueKey = uploadFieldTip.getUniqueKey();
            if (uniqueKey == null || uniqueKey.isEmpty()) {
                FieldTipUniqueIdMapper uniqueIdMapper = new FieldTipUniqueIdMapper();
                PreferencesManager preferencesManager = new PreferencesManager(MyApplication.getInstance().getCurrentActivityContext());
                int userId = preferencesManager.getUserId();
                uniqueIdMapper.getFieldTipUniqueId(userId);
            } else {
                mNewFieldTipMapper.uploadNewFieldTip(uniqueKey, uploadFieldTip.getSiteId(),
                        uploadFieldTip.getFieldTipLat().toString(), uploadFieldTip.getFieldTipLon().toString(),
                        uploadFieldTip.getUpdatedDate(), uploadFieldTip.getFieldDescription(),
                        uploadFieldTip.getBird(), uploadFieldTip.getImageUrl(), uploadFieldTip.getFieldTipId());
            }
        } else {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class FieldTipUniqueIdMapper {

        /**
         * Identify the row that receives the new key; they are copied from the current tip inside
         * the callback, just before updateFieldTipUniqueKey reads them.
         */
        private int siteId;
        private long mFieldTipId;

        public void getFieldTipUniqueId(int userId) {
            FieldTipServices fieldTipServices = MyApplication.getInstance().getFieldTipServices();
            // When offline, the service stops without advancing, so this tip and every later one
            // stay unsynced until the next start.
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                fieldTipServices.getFieldTipUniqueId(userId).enqueue(getFieldTipUniqueIdCallBack);
            } else {
                stopSelf();
            }
        }
        private Callback<MyFieldTipUniqueKeyResponse> getFieldTipUniqueIdCallBack = new Callback<MyFieldTipUniqueKeyResponse>() {
            @Override
            public void onResponse(Call<MyFieldTipUniqueKeyResponse> call, Response<MyFieldTipUniqueKeyResponse> response) {
                // A non-successful HTTP response skips the upload and moves on with nextUpload.
                if (response.isSuccessful()) {
                    // The key is saved to the row before the upload begins, so if the upload then
                    // fails, the next start finds the key and skips the key request.
                    String fieldTipUniqueKey = response.body().getFieldTipUniqueId();
                    MyBlueGooseFieldTips uploadFieldTip = unUploadedTipsList.get(mCurrentUploadIndex);
                    mFieldTipId = uploadFieldTip.getFieldTipId();
                    siteId = uploadFieldTip.getSiteId();
                    updateFieldTipUniqueKey(fieldTipUniqueKey);
                    mNewFieldTipMapper.uploadNewFieldTip(fieldTipUniqueKey, uploadFieldTip.getSiteId(),
                            uploadFieldTip.getFieldTipLat().toString(), uploadFieldTip.getFieldTipLon().toString(),
                            uploadFieldTip.getUpdatedDate(), uploadFieldTip.getFieldDescription(),
                            uploadFieldTip.getBird(), uploadFieldTip.getImageUrl(), uploadFieldTip.getFieldTipId());
                } else {
                    nextUpload();
                }
            }
            @Override
            public void onFailure(Call<MyFieldTipUniqueKeyResponse> call, Throwable t) {
                // A transport failure skips only this tip; the chain continues with the next one.
                nextUpload();
            }
        };

        /**
         * Matches the row by FieldTipId and SiteId and updates only the first match; if none
         * matches, the key is not stored.
         */
        void updateFieldTipUniqueKey(String fieldTipUniqueKey) {
            MyBlueGooseFieldTipsDao fieldTipDao = MyApplication.getDaoMaster().newSession().getMyBlueGooseFieldTipsDao();
            QueryBuilder<MyBlueGooseFieldTips> mqueryBuilder = fieldTipDao.queryBuilder();
            mqueryBuilder.where(MyBlueGooseFieldTipsDao.Properties.FieldTipId.eq(mFieldTipId),
                    MyBlueGooseFieldTipsDao.Properties.SiteId.eq(siteId));
            List<MyBlueGooseFieldTips> siteList = mqueryBuilder.list();
            if (siteList.size() > 0) {
                siteList.get(0).setUniqueKey(fieldTipUniqueKey);
                fieldTipDao.update(siteList.get(0));
            }
        }
    }

    public class NewFieldTipMapper {
        /**
         * Identify the row to update or delete when the response arrives; each call overwrites
         * them, relying on one upload being in flight at a time.
         */
        private int siteId;
        private long mFieldTipId;
        public void uploadNewFieldTip(String uniqueKey, int siteId, String lat, String lon,
                                      String dateAdded, String description, String bird, String imagePath,
                                      long mFieldTipId) {
            this.mFieldTipId = mFieldTipId;
            this.siteId = siteId;
            FieldTipServices fieldTipServices = MyApplication.getInstance().getFieldTipServices();
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                Call<NewFieldTipResponse> mNewFieldTipCall;
                // Each text field becomes its own multipart part with the same media type; the
                // form field names come from the FieldTipServices interface.
                RequestBody siteIDRequest = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(siteId));
                RequestBody mLatitudeRequest = RequestBody.create(MediaType.parse("multipart/form-data"),  lat);
                RequestBody mLongitudeRequest = RequestBody.create(MediaType.parse("multipart/form-data"), lon);
                RequestBody dateAddedRequest = RequestBody.create(MediaType.parse("multipart/form-data"), dateAdded);
                RequestBody descriptionRequest = RequestBody.create(MediaType.parse("multipart/form-data"), description);
                RequestBody speciesRequest = RequestBody.create(MediaType.parse("multipart/form-data"), bird);
                RequestBody tokenRequest = RequestBody.create(MediaType.parse("multipart/form-data"), mPreferenceManager.getCurrentUserToken());
                RequestBody languageRequest = RequestBody.create(MediaType.parse("multipart/form-data"), GenericMethods.getLanguage());
                RequestBody uniqueIdRequest = RequestBody.create(MediaType.parse("multipart/form-data"), uniqueKey);
                // A null or empty image path picks the overload without a photo; otherwise the
                // path is resolved through FileManager.getPathFromUri and the file is sent as a
                // part named "image".
                if (imagePath == null || imagePath.equals("")) {
                    mNewFieldTipCall = fieldTipServices.addBlueGooseFieldTip(
                            siteIDRequest, mLatitudeRequest,
                            mLongitudeRequest, tokenRequest,
                            dateAddedRequest, descriptionRequest,
                            speciesRequest, languageRequest,
                            uniqueIdRequest);
                } else {
                    File imageFile = new File(FileManager.getPathFromUri(imagePath));
                    RequestBody imageFileRequest = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                    MultipartBody.Part photoPart = MultipartBody.Part.createFormData("image", imageFile.getName(), imageFileRequest);
                    mNewFieldTipCall = fieldTipServices.addBlueGooseFieldTip(
                            siteIDRequest, mLatitudeRequest,
                            mLongitudeRequest, tokenRequest,
                            dateAddedRequest, descriptionRequest,
                            photoPart, speciesRequest,
                            languageRequest, uniqueIdRequest);
                }
                mNewFieldTipCall.enqueue(mNewFieldTipCallBack);
            } else {
                // When offline, the chain ends here without advancing, as in the key request.
                stopSelf();
            }
        }

        private Callback<NewFieldTipResponse> mNewFieldTipCallBack = new Callback<NewFieldTipResponse>() {
            @Override
            public void onResponse(Call<NewFieldTipResponse> call, Response<NewFieldTipResponse> response) {
                // An HTTP error does not mark the tip and still moves on, so the tip is retried on
                // a later start.
                if (response.isSuccessful()) {
                    parseResponse(response.body());
                }
                nextUpload();
            }
            @Override
            public void onFailure(Call<NewFieldTipResponse> call, Throwable t) {
                nextUpload();

            }
        };

        private void parseResponse(NewFieldTipResponse response) {
            // success is compared as the string "true"; on success the returned id is stored on
            // the row.
            if (response.getSuccess().equals("true")) {
                updateFieldTipData(response.getId());
            } else if (response.getMessage().trim().equals("You are banned from this refuge") ) {
                MyBlueGooseFieldTipsDao fieldTipsDao = MyApplication.getDaoMaster().newSession().getMyBlueGooseFieldTipsDao();
                fieldTipsDao.deleteByKey(mFieldTipId);
                stopSelf();
            }
        }

        private void updateFieldTipData(String fieldTipID) {
            MyBlueGooseFieldTipsDao fieldTipDao = MyApplication.getDaoMaster().newSession().getMyBlueGooseFieldTipsDao();
            QueryBuilder<MyBlueGooseFieldTips> mqueryBuilder = fieldTipDao.queryBuilder();
            mqueryBuilder.where(MyBlueGooseFieldTipsDao.Properties.FieldTipId.eq(mFieldTipId),
                    MyBlueGooseFieldTipsDao.Properties.SiteId.eq(siteId));
            List<MyBlueGooseFieldTips> fieldTipsList = mqueryBuilder.list();
            // If no row matches, nothing changes; Integer.parseInt throws if the server id is not
            // numeric.
            if (fieldTipsList.size() > 0) {
                fieldTipsList.get(0).setIsSync("true");
                fieldTipsList.get(0).setUniqueId(Integer.parseInt(fieldTipID));
                fieldTipDao.update(fieldTipsList.get(0));
            }
        }
    }
}

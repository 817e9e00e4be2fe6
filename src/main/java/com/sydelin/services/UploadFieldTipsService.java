/*
 * Sends every locally saved field tip whose IsSync column is "false" to the server, one request at
 * a time. The service loads the pending list once after creation, and both inner mappers share
 * that list and mCurrentUploadIndex with it. A tip lacking a unique key gets one through
 * FieldTipUniqueIdMapper, which stores it and passes the tip to NewFieldTipMapper; a tip that
 * already has a key is sent directly. The tip request's callback calls nextUpload on every
 * outcome, which moves to the next tip or stops the service after the last one; losing the
 * connection also stops it.
 */
package com.sydelin.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyFieldTips;
import com.sydelin.db.dao.MyFieldTipsDao;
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

public class UploadFieldTipsService extends Service {

    private DaoSession mDaoSession;
    private PreferencesManager mPreferenceManager;
    private int mCurrentUploadIndex = 0;
    /**
     * Set by onCreate and cleared by the first onStartCommand, so only the first start command of
     * each service instance begins a run.
     */
    private boolean mCreateCalled;
    private NewFieldTipMapper mNewFieldTipMapper;
    /**
     * Pending tips captured once per run; tips that become pending later are sent only after the
     * service is created again.
     */
    private List<MyFieldTips> unUploadedTipsList;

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
            // get unUploadedTips
            unUploadedTipsList = getUnUploadedPhotos();
            // An empty result stops the service immediately; otherwise the chain starts at index
            // 0.
            if (unUploadedTipsList.size() > 0) {
                mCurrentUploadIndex = 0;
                mNewFieldTipMapper = new NewFieldTipMapper();
                MyFieldTips newFieldTip = unUploadedTipsList.get(mCurrentUploadIndex);
                String uniqueKey = newFieldTip.getUniqueKey();
                if (uniqueKey != null && !uniqueKey.isEmpty()) {
                    // Latitude and longitude go through toString(), so both must be non-null on
                    // the row.
                    mNewFieldTipMapper.uploadNewFieldTip(uniqueKey, newFieldTip.getRefugeId(),
                            newFieldTip.getFieldTipLat().toString(), newFieldTip.getFieldTipLon().toString(),
                            newFieldTip.getUpdatedDate(), newFieldTip.getFieldDescription(),
                            newFieldTip.getBird(), newFieldTip.getImageUrl(), newFieldTip.getFieldTipId());
                } else {
                    // The user id for the key request is read from preferences through the current
                    // activity context rather than this service's own preference manager.
                    new FieldTipUniqueIdMapper()
                            .getFieldTipUniqueId(new PreferencesManager(
                                    MyApplication.getInstance().getCurrentActivityContext()).getUserId());
                }
            } else {
                stopSelf();
            }
        }
        // START_NOT_STICKY: if the system kills the service it is not restarted; tips not yet sent
        // stay pending for the next run.
        return START_NOT_STICKY;
    }

    private List<MyFieldTips> getUnUploadedPhotos() {
        MyFieldTipsDao mFieldTipsDao = mDaoSession.getMyFieldTipsDao();
        QueryBuilder<MyFieldTips> mFieldTipQuery = mFieldTipsDao.queryBuilder();
        // IsSync is a text column, so the filter is the string "false".
        mFieldTipQuery.where(MyFieldTipsDao.Properties.IsSync.eq("false"));
        return mFieldTipQuery.list();
    }

    private void nextUpload() {
        // Advances only while another tip remains: with 2 tips, index 0 moves to 1, then at index
        // 1 the test 1 < 1 fails and the service stops.
        if (mCurrentUploadIndex < unUploadedTipsList.size() -1) {
            mCurrentUploadIndex++;
            MyFieldTips newFieldTip = unUploadedTipsList.get(mCurrentUploadIndex);
            String uniqueKey = newFieldTip.getUniqueKey();
            if (uniqueKey != null && !uniqueKey.isEmpty()) {
                mNewFieldTipMapper.uploadNewFieldTip(uniqueKey, newFieldTip.getRefugeId(),
                        newFieldTip.getFieldTipLat().toString(), newFieldTip.getFieldTipLon().toString(),
                        newFieldTip.getUpdatedDate(), newFieldTip.getFieldDescription(),
                        newFieldTip.getBird(), newFieldTip.getImageUrl(), newFieldTip.getFieldTipId());
            } else {
                new FieldTipUniqueIdMapper()
                        .getFieldTipUniqueId(new PreferencesManager(
                                MyApplication.getInstance().getCurrentActivityContext()).getUserId());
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
     * Obtains a unique key for the tip at the current index, saves it on the local row, then hands
     * the tip to NewFieldTipMapper.
     */
    public class FieldTipUniqueIdMapper {

        private long mFieldTipId;
        private int mRefugeId;

        /**
         * When offline the run ends outright and all remaining tips stay pending.
         */
        public void getFieldTipUniqueId(int id) {
            FieldTipServices mFieldTipServices = MyApplication.getInstance().getFieldTipServices();
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                Call<MyFieldTipUniqueKeyResponse> getFieldTipUniqueId = mFieldTipServices.getFieldTipUniqueId(id);
                getFieldTipUniqueId.enqueue(getFieldTipUniqueIdCallBack);
            } else {
                stopSelf();
            }
        }

        private Callback<MyFieldTipUniqueKeyResponse> getFieldTipUniqueIdCallBack =
                new Callback<MyFieldTipUniqueKeyResponse>() {
            @Override
            public void onResponse(Call<MyFieldTipUniqueKeyResponse> call,
                                   Response<MyFieldTipUniqueKeyResponse> response) {
                // An unsuccessful response moves on to the next tip.
                if (response.isSuccessful()) {
                    String uniqueKey = response.body().getFieldTipUniqueId();
                    // The tip is looked up by the shared index, which is unchanged because only
                    // this request is outstanding.
                    MyFieldTips newFieldTip = unUploadedTipsList.get(mCurrentUploadIndex);
                    mFieldTipId = newFieldTip.getFieldTipId();
                    mRefugeId = newFieldTip.getRefugeId();
                    // Stored before the upload starts, so a failed upload does not force a new key
                    // request on the next run.
                    updateFieldTipUniqueKey(uniqueKey);
                    mNewFieldTipMapper.uploadNewFieldTip(uniqueKey, newFieldTip.getRefugeId(),
                            newFieldTip.getFieldTipLat().toString(), newFieldTip.getFieldTipLon().toString(),
                            newFieldTip.getUpdatedDate(), newFieldTip.getFieldDescription(),
                            newFieldTip.getBird(), newFieldTip.getImageUrl(), newFieldTip.getFieldTipId());
                } else {
                    nextUpload();
                }
            }
            @Override
            public void onFailure(Call<MyFieldTipUniqueKeyResponse> call, Throwable t) {
                nextUpload();
            }
        };

        /**
         * Matches by FieldTipId and RefugeId from the fields just set; if no row matches, nothing
         * is updated.
         */
        void updateFieldTipUniqueKey(String uniqueKey) {
            MyFieldTipsDao mFieldTipDao = MyApplication.getDaoMaster().newSession().getMyFieldTipsDao();
            QueryBuilder<MyFieldTips> mFieldTipQuery = mFieldTipDao.queryBuilder();
            mFieldTipQuery.where(MyFieldTipsDao.Properties.FieldTipId.eq(mFieldTipId),
                    MyFieldTipsDao.Properties.RefugeId.eq(mRefugeId));
            List<MyFieldTips> tips = mFieldTipQuery.list();
            if (tips.size() > 0) {
                MyFieldTips tipToBeUpdate = tips.get(0);
                tipToBeUpdate.setUniqueKey(uniqueKey);
                mFieldTipDao.update(tipToBeUpdate);
            }
        }
    }

    /**
     * Sends one tip as a multipart request and records the server's answer on the local row.
     */
    public class NewFieldTipMapper {
        public NewFieldTipMapper() {
        }

        private long mFieldTipId;
        private int mRefugeId;

        public void uploadNewFieldTip(String uniqueKey, int refugeId, String latitude, String longitude,
                                      String cardUpdatedTime, String fieldTipText, String places, String imagePath, long fieldTipId) {
            // Kept so the callback, which sees only the response, can find or delete the right
            // row.
            mFieldTipId = fieldTipId;
            mRefugeId = refugeId;
            FieldTipServices mFieldTipService = MyApplication.getInstance().getFieldTipServices();
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                RequestBody rUniqueKey = RequestBody.create(MediaType.parse("multipart/form-data"),
                        uniqueKey);
                RequestBody rRefugeId = RequestBody.create(MediaType.parse("multipart/form-data"),
                        String.valueOf(refugeId));
                RequestBody rLatitude = RequestBody.create(MediaType.parse("multipart/form-data"),
                        latitude);
                RequestBody rLongitude = RequestBody.create(MediaType.parse("multipart/form-data"),
                        longitude);
                RequestBody rCardUpdatedTime = RequestBody.create(MediaType.parse("multipart/form-data"),
                        cardUpdatedTime);
                RequestBody rFieldTipText = RequestBody.create(MediaType.parse("multipart/form-data"),
                        fieldTipText);
                RequestBody rPlace = RequestBody.create(MediaType.parse("multipart/form-data"),
                        places);
                RequestBody rToken = RequestBody.create(MediaType.parse("multipart/form-data"),
                        mPreferenceManager.getCurrentUserToken());
                RequestBody rLanguage = RequestBody.create(MediaType.parse("multipart/form-data"),
                        GenericMethods.getLanguage());
                Call<NewFieldTipResponse> call;
                // A null or empty image path selects the overload without an image part; otherwise
                // the URI is resolved to a file and sent as the field "image".
                if (imagePath != null && !imagePath.equals("")) {
                    File file = new File(FileManager.getPathFromUri(imagePath));
                    RequestBody fileRequestBodyImage = RequestBody.create(MediaType.parse("multipart/form-data"),
                            file);
                    MultipartBody.Part imageFile = MultipartBody.Part.createFormData("image",
                            file.getName(), fileRequestBodyImage);
                    call = mFieldTipService.addNewFieldTip(rRefugeId, rLatitude,
                            rLongitude, rToken, rCardUpdatedTime, rFieldTipText, imageFile,
                            rPlace, rLanguage, rUniqueKey);
                } else {
                    call = mFieldTipService.addNewFieldTip(rRefugeId, rLatitude,
                            rLongitude, rToken, rCardUpdatedTime, rFieldTipText, rPlace, rLanguage, rUniqueKey);
                }
                call.enqueue(mNewFieldTipCallBack);
            } else {
                stopSelf();
            }
        }

        private Callback<NewFieldTipResponse> mNewFieldTipCallBack = new
                Callback<NewFieldTipResponse>() {
            @Override
            public void onResponse(Call<NewFieldTipResponse> call, Response<NewFieldTipResponse> response) {
                // A non-2xx response leaves the tip pending but still advances the chain.
                if (response.isSuccessful()) {
                    NewFieldTipResponse fieldTipSuccessResponse = response.body();
                    parseResponse(fieldTipSuccessResponse);
                }
                nextUpload();
            }

            @Override
            public void onFailure(Call<NewFieldTipResponse> call, Throwable t) {
                nextUpload();
            }
        };

        private void parseResponse(NewFieldTipResponse fieldTipSuccessResponse) {
            // success is checked as the string "true"; only the exact ban message, after trimming,
            // removes the tip.
            if (fieldTipSuccessResponse.getSuccess().equals("true")) {
                updateFieldTipData(fieldTipSuccessResponse.getId());
            } else if (fieldTipSuccessResponse.getMessage().trim().equals("You are banned from this refuge")) {
                // Deletes the row whose primary key equals mFieldTipId through a new session, then
                // stops the service.
                MyApplication.getDaoMaster().newSession().getMyFieldTipsDao().deleteByKey(mFieldTipId);
                stopSelf();
            }
        }


        private void updateFieldTipData(String uniqueId) {
            MyFieldTipsDao mFieldTipDao = MyApplication.getDaoMaster().newSession().getMyFieldTipsDao();
            QueryBuilder<MyFieldTips> mFieldTipQuery = mFieldTipDao.queryBuilder();
            mFieldTipQuery.where(MyFieldTipsDao.Properties.FieldTipId.eq(mFieldTipId),
                    MyFieldTipsDao.Properties.RefugeId.eq(mRefugeId));
            List<MyFieldTips> tips = mFieldTipQuery.list();
            if (tips.size() > 0) {
                MyFieldTips tipToBeUpdate = tips.get(0);
                // With IsSync "true" the tip no longer matches the pending query.
                tipToBeUpdate.setIsSync("true");
                // The returned id must parse as a decimal integer, otherwise Integer.parseInt
                // throws NumberFormatException.
                tipToBeUpdate.setUniqueId(Integer.parseInt(uniqueId));
                mFieldTipDao.update(tipToBeUpdate);
            }
        }
    }
}

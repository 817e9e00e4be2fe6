/*
 * Saves each newly captured photo as a local greenDAO row and, when a unique key is given and the
 * device is online, uploads it as a multipart Retrofit request. It does this for two kinds of
 * photo: refuge photos (MyPhotos) and BlueGoose site photos (MyBlueGoosePhotos). Each upload
 * method inserts the row first with isSync "false" and then enqueues the call. Its callback reads
 * the reply and either marks the row synced with the server id or shows the server's message, then
 * notifies the listener with the image path. The path and listeners live in fields shared with the
 * callbacks, so a new call overwrites what a still-pending callback will report.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyBlueGoosePhotos;
import com.sydelin.db.dao.MyBlueGoosePhotosDao;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.db.dao.MyPhotosDao;
import com.sydelin.db.operations.PrimaryKeyFetch;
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

public class NewPhotoMapper {

    /**
     * Set by uploadNewPhoto and read later by mNewPhotoUploadCallBack and parseResponse, so it
     * must be assigned before the request is enqueued.
     */
    private NewPhotoListener mNewImageUploadListener;
    /**
     * Set by uploadNewBlueGooseSitePhoto and read by newBlueGoosePhotoUploadCallBack and
     * parseBlueGooseSiteResponse.
     */
    private NewBlueGooseSitePhotoListener newBlueGooseSitePhotoListener;

    private Context mContext;
    /**
     * Written by both upload methods and handed back to whichever listener fires; a second call
     * made before the first reply arrives replaces the path the first callback reports.
     */
    private String mCapturedImagePath;

    private PreferencesManager mPreferencesManager;

    /**
     * PreferencesManager is built once here and supplies the refuge id, site id, user id, token
     * and sharing preference to every later call.
     */
    public NewPhotoMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(this.mContext);
    }

    /**
     * The row is stored before any key or network check, so a capture is kept locally, unsynced,
     * even when no request is sent; the listener's onTaskCompleted is called once on each path
     * that completes normally.
     */
    public void uploadNewPhoto(String uniqueKey, String latitude, String longitude, String mCapturedImagePath, NewPhotoListener mNewImageUploadListener) {
        this.mCapturedImagePath = mCapturedImagePath;
        this.mNewImageUploadListener = mNewImageUploadListener;

        String date = GenericMethods.getCurrentTimeAsString();
        Integer public_sharePhotosPrivacy = null;

        // Maps the sharing preference to the stored isPublic flag: "2" gives 0, any other value
        // such as "1" gives 1.
        if (mPreferencesManager.getSharePhotosPrivacy().equals("2")) {
            public_sharePhotosPrivacy = 0;
        } else {
            public_sharePhotosPrivacy = 1;
        }

        updatePhotoInDataBase(uniqueKey, mCapturedImagePath, latitude, longitude, date, public_sharePhotosPrivacy);

        PhotoServices services = MyApplication.getInstance().getPhotoServices();

        // With a null or empty key the row is saved with an empty key and the listener is told at
        // once, without any request.
        if (uniqueKey != null && !uniqueKey.isEmpty()) {

            if (MyApplication.getInstance().isConnectedToInterNet()) {

                // The dialog shown here is hidden by mNewPhotoUploadCallBack in both onResponse
                // and onFailure.
                MyApplication.getInstance().showProgressDialog();

                // Concatenating with "" turns the refuge id into text for the form part.
                RequestBody refugeId = RequestBody.create(MediaType.parse("multipart/form-data"), "" + mPreferencesManager.getRefugeId());
                RequestBody latitude_req = RequestBody.create(MediaType.parse("multipart/form-data"), latitude);
                RequestBody longitude_req = RequestBody.create(MediaType.parse("multipart/form-data"), longitude);
                RequestBody date_req = RequestBody.create(MediaType.parse("multipart/form-data"), date);
                RequestBody token_req = RequestBody.create(MediaType.parse("multipart/form-data"), mPreferencesManager.getCurrentUserToken());
                RequestBody languageBody_req = RequestBody.create(MediaType.parse("multipart/form-data"), GenericMethods.getLanguage());
                RequestBody photoId = RequestBody.create(MediaType.parse("multipart/form-data"), uniqueKey);
                RequestBody public_sharePhotosPrivacyBody = null;

                // Recomputed from the same preference, so this part and shares_req carry the same
                // 0 or 1 value under two field positions.
                if (mPreferencesManager.getSharePhotosPrivacy().equals("2")) {
                    public_sharePhotosPrivacyBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                } else {
                    public_sharePhotosPrivacyBody = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
                }
                RequestBody shares_req = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(public_sharePhotosPrivacy));

                // OkHttp reads the file when the request body is written, so the file must still
                // exist at the path until the upload is sent.
                File file = new File(mCapturedImagePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
                // enqueue returns immediately; the result arrives later in
                // mNewPhotoUploadCallBack, which reads the fields set at the top of this method.
                services.uploadNewPhoto(refugeId,
                        latitude_req,
                        longitude_req,
                        token_req,
                        date_req,
                        shares_req,
                        image,
                        public_sharePhotosPrivacyBody,
                        languageBody_req,
                        photoId).enqueue(mNewPhotoUploadCallBack);
            } else {
                // Offline: the user gets an alert and the listener is told, and the row inserted
                // above stays with isSync "false".
                MyApplication.getInstance().showAlert(mContext.getString(R.string.fieldtip_no_network));
                this.mNewImageUploadListener.onTaskCompleted(mCapturedImagePath);
            }

        } else {
            // No dialog was shown on this path; hiding it here just makes sure none is left open
            // before the listener runs.
            MyApplication.getInstance().hideProgressDialog();
            this.mNewImageUploadListener.onTaskCompleted(this.mCapturedImagePath);
        }
    }


    /**
     * Same flow as uploadNewPhoto, but stores a MyBlueGoosePhotos row, sends the site id in place
     * of the refuge id, calls uploadBlueGooseSiteNewPhoto and reports through
     * newBlueGoosePhotoUploadCallBack.
     */
    public void uploadNewBlueGooseSitePhoto(String uniqueKey, String latitude, String longitude, String mCapturedImagePath, NewBlueGooseSitePhotoListener newBlueGooseSitePhotoListener) {
        this.mCapturedImagePath = mCapturedImagePath;
        this.newBlueGooseSitePhotoListener = newBlueGooseSitePhotoListener;

        String date = GenericMethods.getCurrentTimeAsString();
        Integer public_sharePhotosPrivacy = null;

        if (mPreferencesManager.getSharePhotosPrivacy().equals("2")) {
            public_sharePhotosPrivacy = 0;
        } else {
            public_sharePhotosPrivacy = 1;
        }

        updateBlueGoosePhotoInDataBase(uniqueKey, mCapturedImagePath, latitude, longitude, date, public_sharePhotosPrivacy);

        PhotoServices services = MyApplication.getInstance().getPhotoServices();

        if (uniqueKey != null && !uniqueKey.isEmpty()) {

            if (MyApplication.getInstance().isConnectedToInterNet()) {

                MyApplication.getInstance().showProgressDialog();

                // Concatenating with "" turns the site id into text for the form part.
                RequestBody siteId = RequestBody.create(MediaType.parse("multipart/form-data"), "" + mPreferencesManager.getSiteId());
                RequestBody latitude_req = RequestBody.create(MediaType.parse("multipart/form-data"), latitude);
                RequestBody longitude_req = RequestBody.create(MediaType.parse("multipart/form-data"), longitude);
                RequestBody date_req = RequestBody.create(MediaType.parse("multipart/form-data"), date);
                RequestBody token_req = RequestBody.create(MediaType.parse("multipart/form-data"), mPreferencesManager.getCurrentUserToken());
                RequestBody languageBody_req = RequestBody.create(MediaType.parse("multipart/form-data"), GenericMethods.getLanguage());
                RequestBody photoId = RequestBody.create(MediaType.parse("multipart/form-data"), uniqueKey);
                RequestBody public_sharePhotosPrivacyBody = null;

                if (mPreferencesManager.getSharePhotosPrivacy().equals("2")) {
                    public_sharePhotosPrivacyBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                } else {
                    public_sharePhotosPrivacyBody = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
                }
                RequestBody shares_req = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(public_sharePhotosPrivacy));

                File file = new File(mCapturedImagePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
                services.uploadBlueGooseSiteNewPhoto(siteId,
                        latitude_req,
                        longitude_req,
                        token_req,
                        date_req,
                        shares_req,
                        image,
                        public_sharePhotosPrivacyBody,
                        languageBody_req,
                        photoId).enqueue(newBlueGoosePhotoUploadCallBack);
            } else {
                // Offline: alert plus listener call, leaving the stored row unsynced.
                MyApplication.getInstance().showAlert(mContext.getString(R.string.fieldtip_no_network));
                this.newBlueGooseSitePhotoListener.onTaskCompleted(mCapturedImagePath);
            }

        } else {
            MyApplication.getInstance().hideProgressDialog();
            this.newBlueGooseSitePhotoListener.onTaskCompleted(this.mCapturedImagePath);
        }
    }


    /**
     * Builds a new MyPhotos row with placeholders the server reply may later change: uniqueId -1
     * until parseResponse stores the server id, and isSync "false" until then; contest id -1 and
     * all counters 0.
     */
    private void updatePhotoInDataBase(String uniqueKey, String mCapturedImagePath, String latitude, String longitude, String date, Integer sharedown) {
        MyPhotosDao photos = MyApplication.getDaoMaster().newSession().getMyPhotosDao();
        MyPhotos photo = new MyPhotos();
        // The primary key comes from PrimaryKeyFetch, not from greenDAO auto-increment, so the id
        // is known before insert.
        photo.setId(PrimaryKeyFetch.getMyPhotosPrimaryKey(photos));
        photo.setRefugeId(mPreferencesManager.getRefugeId());
        photo.setContestId(-1);
        photo.setUserId(mPreferencesManager.getUserId());
        photo.setDescription(null);
        // The path is stored in the form returned by FileManager.getUri, not as the raw file path.
        photo.setImageUrl(FileManager.getUri(mCapturedImagePath));
        photo.setLatitude(latitude);
        photo.setLongitude(longitude);
        photo.setUpdatedTime(date);
        photo.setUniqueId(-1);
        photo.setIsSync("false");
        photo.setContest(0);
        photo.setLikesCount(0);
        photo.setIsPublic(sharedown);
        photo.setInappropriate(0);
        photo.setRemove(0);
        // A null key is stored as an empty string, so the column never holds null from this
        // method.
        if (uniqueKey != null && !uniqueKey.isEmpty()) {
            photo.setUniqueKey(uniqueKey);
        } else {
            photo.setUniqueKey("");
        }
        photos.insert(photo);
    }


    /**
     * Site counterpart of updatePhotoInDataBase, storing the current site id through setSiteIdId
     * and inserting into the MyBlueGoosePhotos table.
     */
    private void updateBlueGoosePhotoInDataBase(String uniqueKey, String mCapturedImagePath, String latitude, String longitude, String date, Integer sharedown) {
        MyBlueGoosePhotosDao photos = MyApplication.getDaoMaster().newSession().getMyBlueGoosePhotosDao();
        MyBlueGoosePhotos photo = new MyBlueGoosePhotos();
        photo.setId(PrimaryKeyFetch.getMyBlueGoosePhotosPrimaryKey(photos));
        photo.setSiteIdId(mPreferencesManager.getSiteId());
        photo.setContestId(-1);
        photo.setUserId(mPreferencesManager.getUserId());
        photo.setDescription(null);
        photo.setImageUrl(FileManager.getUri(mCapturedImagePath));
        photo.setLatitude(latitude);
        photo.setLongitude(longitude);
        photo.setUpdatedTime(date);
        photo.setUniqueId(-1);
        photo.setIsSync("false");
        photo.setContest(0);
        photo.setLikesCount(0);
        photo.setIsPublic(sharedown);
        photo.setInappropriate(0);
        photo.setRemove(0);
        if (uniqueKey != null && !uniqueKey.isEmpty()) {
            photo.setUniqueKey(uniqueKey);
        } else {
            photo.setUniqueKey("");
        }
        photos.insert(photo);
    }

    /**
     * On an HTTP success the body goes to parseResponse, which notifies the listener itself; on
     * any other status the listener is told directly; the dialog is hidden in both cases.
     */
    private Callback<UploadImageResponse> mNewPhotoUploadCallBack = new Callback<UploadImageResponse>() {
        @Override
        public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
            if (response.isSuccessful()) {
                parseResponse(response.body());
            } else {
                mNewImageUploadListener.onTaskCompleted(mCapturedImagePath);
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        // Runs on network errors or when the reply cannot be read; the dialog is hidden before the
        // listener so it is gone when the caller continues.
        @Override
        public void onFailure(Call<UploadImageResponse> call, Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            mNewImageUploadListener.onTaskCompleted(mCapturedImagePath);
        }


    };


    /**
     * Site counterpart of mNewPhotoUploadCallBack, routing successful replies to
     * parseBlueGooseSiteResponse.
     */
    private Callback<UploadImageResponse> newBlueGoosePhotoUploadCallBack = new Callback<UploadImageResponse>() {
        @Override
        public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
            if (response.isSuccessful()) {
                parseBlueGooseSiteResponse(response.body());
            } else {
                newBlueGooseSitePhotoListener.onTaskCompleted(mCapturedImagePath);
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<UploadImageResponse> call, Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            newBlueGooseSitePhotoListener.onTaskCompleted(mCapturedImagePath);
        }


    };


    /**
     * The success flag is compared as the string "true"; a failure whose trimmed message equals
     * the ban text exactly removes a local row, and other failures only show the message; in every
     * case the listener is called at the end.
     */
    private void parseResponse(UploadImageResponse response) {

        if (response.getSuccess().equals("true")) {
            updatePhotoDataInDb(response.getId());
        } else {

            if (response.getMessage().trim().equals("You are banned from this refuge")) {

                MyPhotosDao myPhotos = MyApplication.getDaoMaster().newSession().getMyPhotosDao();

                // The row count is used as a primary key: with three rows stored, count is 3 and
                // the row with id 3 is deleted.
                Long local_id = myPhotos.count();

                myPhotos.deleteByKey(local_id);

                MyApplication.getInstance().showAlert(response.getMessage() + ". " + mContext.getString(R.string.fieldtip_entry_banned_alert));
            } else {
                // Prefixing "" makes a null message show as the text "null".
                MyApplication.getInstance().showAlert("" + response.getMessage());
            }

        }
        this.mNewImageUploadListener.onTaskCompleted(mCapturedImagePath);
    }

    /**
     * Site counterpart of parseResponse: same "true" check, same ban-message match on the
     * MyBlueGoosePhotos table, and a closing call to newBlueGooseSitePhotoListener.
     */
    private void parseBlueGooseSiteResponse(UploadImageResponse response) {
        UploadImageResponse uploadImageResponse = response;
        //parse response
        if (uploadImageResponse.getSuccess().equals("true")) {
            updateBlueGoosePhotoDataInDb(uploadImageResponse.getId());
        } else {
            if (response.getMessage().trim().equals("You are banned from this refuge")) {

                MyBlueGoosePhotosDao myPhotos = MyApplication.getDaoMaster().newSession().getMyBlueGoosePhotosDao();

                // As in parseResponse, the current row count is passed to deleteByKey as the id to
                // remove.
                Long local_id = myPhotos.count();

                myPhotos.deleteByKey(local_id);

                MyApplication.getInstance().showAlert(response.getMessage() + ". " + mContext.getString(R.string.fieldtip_entry_banned_alert));
            } else {
                MyApplication.getInstance().showAlert("" + response.getMessage());
            }
        }
        newBlueGooseSitePhotoListener.onTaskCompleted(mCapturedImagePath);
    }


    /**
     * Looks up the MyBlueGoosePhotos row whose Id equals the table's row count, and if one exists
     * sets isSync "true" and uniqueId to the server id; with no such row nothing changes.
     */
    private void updateBlueGoosePhotoDataInDb(String id) {

        MyBlueGoosePhotosDao myPhotos = MyApplication.getDaoMaster().newSession().getMyBlueGoosePhotosDao();

        Long local_id = myPhotos.count();

        QueryBuilder<MyBlueGoosePhotos> query = myPhotos.queryBuilder().where(MyBlueGoosePhotosDao.Properties.Id.eq(local_id));

        List<MyBlueGoosePhotos> queryResult = query.list();

        if (queryResult.size() > 0) {
            queryResult.get(0).setIsSync("true");
            // Integer.parseInt throws NumberFormatException if the server id is not a whole
            // number.
            queryResult.get(0).setUniqueId(Integer.parseInt(id));
            myPhotos.update(queryResult.get(0));
        }
    }


    /**
     * MyPhotos counterpart: the row whose Id equals the current count gets isSync "true" and the
     * parsed server id as uniqueId, and nothing is updated when no row matches.
     */
    private void updatePhotoDataInDb(String id) {

        MyPhotosDao myPhotos = MyApplication.getDaoMaster().newSession().getMyPhotosDao();

        Long local_id = myPhotos.count();

        QueryBuilder<MyPhotos> query = myPhotos.queryBuilder().where(MyPhotosDao.Properties.Id.eq(local_id));

        List<MyPhotos> queryResult = query.list();

        if (queryResult.size() > 0) {
            queryResult.get(0).setIsSync("true");
            // Integer.parseInt throws NumberFormatException for a non-numeric id, before the row
            // is updated.
            queryResult.get(0).setUniqueId(Integer.parseInt(id));
            myPhotos.update(queryResult.get(0));
        }
    }

    /**
     * Receives the captured path whether the upload succeeded, failed, was refused, or was skipped
     * for lack of a key or network.
     */
    public interface NewPhotoListener {
        void onTaskCompleted(String imagePath);
    }


    /**
     * Same contract as NewPhotoListener, used only by the BlueGoose site upload flow.
     */
    public interface NewBlueGooseSitePhotoListener {
        void onTaskCompleted(String imagePath);
    }

}

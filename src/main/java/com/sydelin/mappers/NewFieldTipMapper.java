/*
 * Saves a new field tip for a refuge or for a Blue Goose site in the local greenDAO database, then
 * sends it to the server as a multipart request through Retrofit. Each upload method first inserts
 * a row marked unsynced. It then either finishes early or enqueues a call whose callback parses
 * the server reply. On success that row gets the server id and is marked synced; a ban reply
 * deletes a row. The two flows share the same context, preferences and progress dialog, but each
 * keeps its own listener field, which the matching callback reads when the reply arrives.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyBlueGooseFieldTips;
import com.sydelin.db.dao.MyBlueGooseFieldTipsDao;
import com.sydelin.db.dao.MyFieldTips;
import com.sydelin.db.dao.MyFieldTipsDao;
import com.sydelin.db.operations.PrimaryKeyFetch;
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

public class NewFieldTipMapper {
    private Context mContext;
    /**
     * Listener for the refuge flow, replaced on every uploadNewFieldTip call; the callback
     * notifies whichever listener was stored last, not necessarily the one passed with the request
     * being answered.
     */
    private NewFieldTipListener mNewFieldTipListener;
    /**
     * Same role as mNewFieldTipListener, but only for the Blue Goose site flow.
     */
    private NewSiteFieldTipListener newSiteFieldTipListener;
    private PreferencesManager mPreferencesManager;

    /**
     * The context is kept for string resources and also backs the PreferencesManager that supplies
     * the user token and user id.
     */
    public NewFieldTipMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    //Uploading refuge regular Field Tip
    public void uploadNewFieldTip(String uniqueKey, String refugeId, String lat, String lon,
                                  String description, String birds, String uriString, NewFieldTipListener newFieldTipListener) {
        // Stored before anything else because every exit path below, and the asynchronous
        // callback, report completion through this field.
        this.mNewFieldTipListener = newFieldTipListener;
        FieldTipServices fieldTipService = MyApplication.getInstance().getFieldTipServices();
        // One timestamp is taken so the local row and the uploaded form carry the same updated
        // date.
        String updatedDate = GenericMethods.getCurrentTimeAsString();
        //Storing it into database first
        uploadFieldTipDataInDataBase(uniqueKey, refugeId, lat, lon, updatedDate, description, birds, uriString);

        // The row is still written locally, but without a unique key nothing is sent; the caller
        // is told the task completed and the dialog is hidden even though it was not shown here.
        if (uniqueKey == null || uniqueKey.isEmpty()) {
            mNewFieldTipListener.onTaskCompleted();
            MyApplication.getInstance().hideProgressDialog();
            return;
        }

        // Offline uploads are not retried here; the tip stays in the database with isSync "false"
        // and the user sees the no-network alert.
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();

            //Calling service
            Call<NewFieldTipResponse> call = null;
            // Every text value becomes its own multipart form part, so the service receives plain
            // strings rather than a JSON body.
            RequestBody uniqueKeyRequest = RequestBody.create(MediaType.parse("multipart/form-data"), uniqueKey);
            RequestBody refugeIdRequest = RequestBody.create(MediaType.parse("multipart/form-data"), refugeId);
            RequestBody latRequest = RequestBody.create(MediaType.parse("multipart/form-data"), lat);
            RequestBody lonRequest = RequestBody.create(MediaType.parse("multipart/form-data"), lon);
            RequestBody updatedDateRequest = RequestBody.create(MediaType.parse("multipart/form-data"), updatedDate);
            RequestBody descriptionRequest = RequestBody.create(MediaType.parse("multipart/form-data"), description);
            RequestBody birdsRequest = RequestBody.create(MediaType.parse("multipart/form-data"), birds);
            RequestBody tokenRequest = RequestBody.create(MediaType.parse("multipart/form-data"), mPreferencesManager.getCurrentUserToken());
            RequestBody languageRequest = RequestBody.create(MediaType.parse("multipart/form-data"), GenericMethods.getLanguage());
            // A photo is attached only for a non-null, non-empty path; it is sent as the "image"
            // part named after the file, and otherwise the overload without a photo is used.
            if (uriString != null && !uriString.equals("")) {
                File photoFile = new File(uriString);
                RequestBody photoRequest = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("image", photoFile.getName(), photoRequest);
                call = fieldTipService.addNewFieldTip(refugeIdRequest, latRequest, lonRequest, tokenRequest, updatedDateRequest, descriptionRequest, photoPart,
                        birdsRequest, languageRequest, uniqueKeyRequest);
            } else {
                call = fieldTipService.addNewFieldTip(refugeIdRequest, latRequest, lonRequest, tokenRequest, updatedDateRequest, descriptionRequest,
                        birdsRequest, languageRequest, uniqueKeyRequest);
            }
            // Returns at once; the result arrives later through mNewFieldTipCallBack.
            call.enqueue(mNewFieldTipCallBack);
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.fieldtip_no_network));
            mNewFieldTipListener.onTaskCompleted();
        }
    }

    /**
     * Handles the reply to the refuge upload; in every branch it ends by completing the listener
     * and hiding the progress dialog.
     */
    private Callback<NewFieldTipResponse> mNewFieldTipCallBack = new Callback<NewFieldTipResponse>() {
        @Override
        public void onResponse(Call<NewFieldTipResponse> call, Response<NewFieldTipResponse> response) {
            // Only a 2xx HTTP status reaches parseResponse; any other status just completes the
            // listener, without an alert and without touching the local row.
            if (response.isSuccessful()) {
                NewFieldTipResponse newFieldTipResponse =  response.body();
                parseResponse(newFieldTipResponse);
            } else {
                mNewFieldTipListener.onTaskCompleted();
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        // Network or conversion failures are handled like an unsuccessful status: the row stays
        // unsynced and no alert is shown.
        @Override
        public void onFailure(Call<NewFieldTipResponse> call, Throwable t) {
            mNewFieldTipListener.onTaskCompleted();
            MyApplication.getInstance().hideProgressDialog();

        }
    };

    //Uploading Blue Goose site type Field Tip
    public void uploadSiteNewFieldTip(String uniqueKey, String siteId, String lat, String lon,
                                      String description, String birds, String uriString, NewSiteFieldTipListener newSiteFieldTipListener) {
        // Mirrors uploadNewFieldTip step for step, but uses the site id, the Blue Goose table,
        // addBlueGooseFieldTip and its own listener and callback.
        this.newSiteFieldTipListener = newSiteFieldTipListener;
        FieldTipServices fieldTipService = MyApplication.getInstance().getFieldTipServices();
        String updatedDate = GenericMethods.getCurrentTimeAsString();

        //Storing it into database first
        uploadSiteFieldTipDataInDataBase(uniqueKey, siteId, lat, lon, updatedDate, description, birds, uriString);

        // As in the refuge flow, an empty key keeps the local row and skips the network call.
        if (uniqueKey == null || uniqueKey.isEmpty()) {
            this.newSiteFieldTipListener.onTaskCompleted();
            MyApplication.getInstance().hideProgressDialog();
            return;
        }

        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();

            //Calling service
            Call<NewFieldTipResponse> call = null;
            RequestBody uniqueKeyRequest = RequestBody.create(MediaType.parse("multipart/form-data"), uniqueKey);
            RequestBody siteIdRequest = RequestBody.create(MediaType.parse("multipart/form-data"), siteId);
            RequestBody latRequest = RequestBody.create(MediaType.parse("multipart/form-data"), lat);
            RequestBody lonRequest = RequestBody.create(MediaType.parse("multipart/form-data"), lon);
            RequestBody updatedDateRequest = RequestBody.create(MediaType.parse("multipart/form-data"), updatedDate);
            RequestBody descriptionRequest = RequestBody.create(MediaType.parse("multipart/form-data"), description);
            RequestBody birdsRequest = RequestBody.create(MediaType.parse("multipart/form-data"), birds);
            RequestBody tokenRequest = RequestBody.create(MediaType.parse("multipart/form-data"), mPreferencesManager.getCurrentUserToken());
            RequestBody languageRequest = RequestBody.create(MediaType.parse("multipart/form-data"), GenericMethods.getLanguage());
            // Same photo rule as the refuge flow: null or "" sends no image part.
            if (uriString != null && !uriString.equals("")) {
                File photoFile = new File(uriString);
                RequestBody photoRequest = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("image", photoFile.getName(), photoRequest);
                call = fieldTipService.addBlueGooseFieldTip(siteIdRequest, latRequest, lonRequest, tokenRequest, updatedDateRequest, descriptionRequest, photoPart,
                        birdsRequest, languageRequest, uniqueKeyRequest);
            } else {
                call = fieldTipService.addBlueGooseFieldTip(siteIdRequest, latRequest, lonRequest, tokenRequest, updatedDateRequest, descriptionRequest,
                        birdsRequest, languageRequest, uniqueKeyRequest);
            }
            call.enqueue(newSiteFieldTipCallBack);
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.fieldtip_no_network));
            this.newSiteFieldTipListener.onTaskCompleted();
        }
    }

    /**
     * Site counterpart of mNewFieldTipCallBack; it routes a 2xx reply to
     * parseSiteFieldTipResponse.
     */
    private Callback<NewFieldTipResponse> newSiteFieldTipCallBack = new Callback<NewFieldTipResponse>() {
        @Override
        public void onResponse(Call<NewFieldTipResponse> call, Response<NewFieldTipResponse> response) {
            if (response.isSuccessful()) {
                NewFieldTipResponse newSiteFieldTipResponse = response.body();
                parseSiteFieldTipResponse(newSiteFieldTipResponse);
            } else {
                newSiteFieldTipListener.onTaskCompleted();
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<NewFieldTipResponse> call, Throwable t) {
            newSiteFieldTipListener.onTaskCompleted();
            MyApplication.getInstance().hideProgressDialog();
        }
    };

    //Stores the newly created refuge Field Tip locally as not yet synced
    private void uploadFieldTipDataInDataBase(String uniqueKey, String refugeId, String lat, String lon,
                                              String updatedDate, String description, String birds, String uriString) {
        // A fresh DAO session is opened on each call, so nothing is cached between uploads.
        MyFieldTipsDao myFieldTipsDao = MyApplication.getDaoMaster().newSession().getMyFieldTipsDao();
        MyFieldTips myFieldTip = new MyFieldTips();
        // The primary key comes from PrimaryKeyFetch, not from database autoincrement.
        myFieldTip.setFieldTipId(PrimaryKeyFetch.getMyFieldTipsPrimaryKey(myFieldTipsDao));
        myFieldTip.setFieldDescription(description);
        // Latitude and longitude must be numeric strings; Float.parseFloat throws on anything
        // else. Since this runs before the network step, such a throw stops the whole upload.
        myFieldTip.setFieldTipLat(Float.parseFloat(lat));
        myFieldTip.setFieldTipLon(Float.parseFloat(lon));
        myFieldTip.setBird(birds);
        // Null and empty keys are both stored as "", so the column never holds null.
        if (uniqueKey == null || uniqueKey.isEmpty()) {
            myFieldTip.setUniqueKey("");
        } else {
            myFieldTip.setUniqueKey(uniqueKey);
        }
        // An empty but non-null path still goes through FileManager.getUri; only null becomes "".
        if (uriString != null) {
            myFieldTip.setImageUrl(FileManager.getUri(uriString));
        } else {
            myFieldTip.setImageUrl("");
        }
        myFieldTip.setInappropriate(0);
        myFieldTip.setIsRemoved(0);
        myFieldTip.setUserId(mPreferencesManager.getUserId());
        myFieldTip.setUpdatedDate(updatedDate);
        // The refuge id must parse as an int, for example "42" becomes 42; a non-integer string
        // throws.
        myFieldTip.setRefugeId(Integer.parseInt(refugeId));
        // A unique id of -1 together with isSync "false" marks the row as not yet confirmed;
        // updateFieldTipData later replaces both with the server id and "true".
        myFieldTip.setUniqueId(-1);
        myFieldTip.setLikesCount(0);
        myFieldTip.setIsSync("false");
        myFieldTipsDao.insert(myFieldTip);
    }

    //Stores the newly created Blue Goose site Field Tip locally as not yet synced
    private void uploadSiteFieldTipDataInDataBase(String uniqueKey, String siteId, String lat, String lon,
                                                  String updatedDate, String description, String birds, String uriString) {
        // Same row-building steps as uploadFieldTipDataInDataBase, applied to the Blue Goose table
        // with a site id instead of a refuge id.
        MyBlueGooseFieldTipsDao myBlueGooseFieldTipsDao = MyApplication.getDaoMaster().newSession().getMyBlueGooseFieldTipsDao();
        MyBlueGooseFieldTips myBlueGooseFieldTip = new MyBlueGooseFieldTips();
        myBlueGooseFieldTip.setFieldTipId(PrimaryKeyFetch.getMyBlueGooseFieldTipsPrimaryKey(myBlueGooseFieldTipsDao));
        myBlueGooseFieldTip.setFieldDescription(description);
        myBlueGooseFieldTip.setFieldTipLat(Float.parseFloat(lat));
        myBlueGooseFieldTip.setFieldTipLon(Float.parseFloat(lon));
        myBlueGooseFieldTip.setBird(birds);
        if (uniqueKey == null || uniqueKey.isEmpty()) {
            myBlueGooseFieldTip.setUniqueKey("");
        } else {
            myBlueGooseFieldTip.setUniqueKey(uniqueKey);
        }
        if (uriString != null) {
            myBlueGooseFieldTip.setImageUrl(FileManager.getUri(uriString));
        } else {
            myBlueGooseFieldTip.setImageUrl("");
        }
        myBlueGooseFieldTip.setInappropriate(0);
        myBlueGooseFieldTip.setIsRemoved(0);
        myBlueGooseFieldTip.setUserId(mPreferencesManager.getUserId());
        myBlueGooseFieldTip.setUpdatedDate(updatedDate);
        myBlueGooseFieldTip.setSiteId(Integer.parseInt(siteId));
        myBlueGooseFieldTip.setUniqueId(-1);
        myBlueGooseFieldTip.setLikesCount(0);
        myBlueGooseFieldTip.setIsSync("false");
        myBlueGooseFieldTipsDao.insert(myBlueGooseFieldTip);
    }

    /**
     * Chooses one of three outcomes from the body: success, the exact ban message, or any other
     * message. Each ends by completing the listener.
     */
    private void parseResponse(NewFieldTipResponse newFieldTipResponse) {
        // Success is a string field compared with "true", so "TRUE" or a missing value does not
        // count as success.
        if (newFieldTipResponse.getSuccess().equals("true")) {
            updateFieldTipData(newFieldTipResponse.getId());
            mNewFieldTipListener.onTaskCompleted();
        } else if (newFieldTipResponse.getMessage().trim().equals("You are banned from this refuge")) {
            // The ban case matches only this exact English text after trimming. It deletes the row
            // whose key equals the current row count.
            MyFieldTipsDao myFieldTipsDao = MyApplication.getDaoMaster().newSession().getMyFieldTipsDao();
            //Removing the local inserted field tip and displaying a message to the user
            myFieldTipsDao.deleteByKey(myFieldTipsDao.count());
            // The server message is followed by a localized banned explanation in a single alert.
            MyApplication.getInstance().showAlert(newFieldTipResponse.getMessage() + ". " + mContext.getString(R.string.fieldtip_entry_banned_alert));
            mNewFieldTipListener.onTaskCompleted();
        } else {
            // Concatenating with "" means a null message is shown as the text "null" instead of
            // throwing.
            MyApplication.getInstance().showAlert(newFieldTipResponse.getMessage() + "");
            mNewFieldTipListener.onTaskCompleted();
        }
    }

    /**
     * Same three-way handling as parseResponse, applied to the Blue Goose table and listener.
     */
    private void parseSiteFieldTipResponse(NewFieldTipResponse newSiteFieldTipResponse) {
        if (newSiteFieldTipResponse.getSuccess().equals("true")) {
            updateSiteFieldTipData(newSiteFieldTipResponse.getId());
            newSiteFieldTipListener.onTaskCompleted();
        } else if (newSiteFieldTipResponse.getMessage().trim().equals("You are banned from this refuge")) {
            MyBlueGooseFieldTipsDao myBlueGooseFieldTipsDao = MyApplication.getDaoMaster().newSession().getMyBlueGooseFieldTipsDao();
            //Removing the local inserted field tip and displaying a message to the user
            myBlueGooseFieldTipsDao.deleteByKey(myBlueGooseFieldTipsDao.count());
            MyApplication.getInstance().showAlert(newSiteFieldTipResponse.getMessage() + ". " + mContext.getString(R.string.fieldtip_entry_banned_alert));
            newSiteFieldTipListener.onTaskCompleted();
        } else {
            MyApplication.getInstance().showAlert(newSiteFieldTipResponse.getMessage() + "");
            newSiteFieldTipListener.onTaskCompleted();
        }
    }

    /**
     * Marks a row as synced and stores the server id, which must parse as an int.
     */
    private void updateFieldTipData(String uniqueId) {
        MyFieldTipsDao myFieldTipsDao = MyApplication.getDaoMaster().newSession().getMyFieldTipsDao();
        // The row count is used as the FieldTipId to match; for example, with 5 rows it updates
        // the row whose FieldTipId is 5.
        Long index = myFieldTipsDao.count();
        QueryBuilder<MyFieldTips> myFieldTipsQueryBuilder = myFieldTipsDao.queryBuilder();
        myFieldTipsQueryBuilder.where(MyFieldTipsDao.Properties.FieldTipId.eq(index));

        List l = myFieldTipsQueryBuilder.list();
        // If no row has that id, nothing is updated and the tip stays unsynced.
        if (l.size() > 0) {
            ((MyFieldTips) l.get(0)).setIsSync("true");
            ((MyFieldTips) l.get(0)).setUniqueId(Integer.parseInt(uniqueId));
            // The change is written back through update, keyed by the entity's primary key.
            myFieldTipsDao.update((MyFieldTips) l.get(0));
        }
    }

    /**
     * Site counterpart of updateFieldTipData, using the same count-as-id lookup on the Blue Goose
     * table.
     */
    private void updateSiteFieldTipData(String uniqueId) {
        MyBlueGooseFieldTipsDao myBlueGooseFieldTipsDao = MyApplication.getDaoMaster().newSession().getMyBlueGooseFieldTipsDao();
        Long index = myBlueGooseFieldTipsDao.count();
        QueryBuilder<MyBlueGooseFieldTips> myBlueGooseFieldTipsQueryBuilder = myBlueGooseFieldTipsDao.queryBuilder();
        myBlueGooseFieldTipsQueryBuilder.where(MyBlueGooseFieldTipsDao.Properties.FieldTipId.eq(index));

        List l = myBlueGooseFieldTipsQueryBuilder.list();
        if (l.size() > 0) {
            ((MyBlueGooseFieldTips) l.get(0)).setIsSync("true");
            ((MyBlueGooseFieldTips) l.get(0)).setUniqueId(Integer.parseInt(uniqueId));
            myBlueGooseFieldTipsDao.update((MyBlueGooseFieldTips) l.get(0));
        }
    }

    /**
     * Called once per refuge upload attempt, whatever the outcome, including early returns,
     * offline, HTTP errors, failures and every reply branch.
     */
    public interface NewFieldTipListener {
        void onTaskCompleted();
    }

    /**
     * Completion hook for the site flow, fired on the same paths as NewFieldTipListener.
     */
    public interface NewSiteFieldTipListener {
        void onTaskCompleted();
    }
}

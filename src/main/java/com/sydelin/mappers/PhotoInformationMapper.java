/*
 * Sends an edited photo description to the photo service and, when the server's success flag is
 * "true", writes the same description into the matching local greenDAO row, shows a confirmation
 * alert and notifies the caller. updatePhotoInformation stores the id, description and listener in
 * fields that the shared callback and updateDb read later, so a second call before the first
 * response overwrites them. The progress dialog is hidden on every response or failure. Without a
 * network, only an alert is shown and the listener is never called.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.db.dao.MyPhotosDao;
import com.sydelin.retrofit.response.ServiceResponse;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoInformationMapper {

    private Context mContext;
    private PreferencesManager mPreferencesManager;
    private DaoSession mDaoSession;
    private Integer mPhotoId;
    private String mDescription;
    private PhotoInformationListener mPhotoInformationListener;

    public interface PhotoInformationListener {
        void onTskCompleted();
    }

    public PhotoInformationMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(mContext);
        // Each mapper opens its own session from the application-wide DaoMaster, and all reads and
        // updates in updateDb go through it.
        mDaoSession = MyApplication.getDaoMaster().newSession();

    }

    public void updatePhotoInformation(Integer photoId, String description, PhotoInformationListener photoInformationListener) {
        mPhotoId = photoId;
        mDescription = description;
        mPhotoInformationListener = photoInformationListener;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            MyApplication.getInstance().getPhotoServices().updatePhotoDescription(photoId, mPreferencesManager.getCurrentUserToken(), description, GenericMethods.getLanguage()).enqueue(mUploadPhotoCallback);
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
        }
    }

    private Callback<ServiceResponse> mUploadPhotoCallback = new Callback<ServiceResponse>() {
        @Override
        public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
            // A non-2xx response skips parsing entirely, so the caller gets no alert and no
            // listener call, only the dialog dismissal.
            if (response.isSuccessful()) {
                parseResponse(response.body());
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<ServiceResponse> call, Throwable t) {
            MyApplication.getInstance().handleError(t);
            MyApplication.getInstance().hideProgressDialog();

        }
    };

    private void parseResponse(ServiceResponse serviceResponse) {
        // Success is a string compared to "true", so any other value, such as "false", leaves the
        // local row unchanged and the listener uncalled.
        if (serviceResponse.getSuccess().equals("true")) {
            updateDb();
            MyApplication.getInstance().showAlert(mContext.getString(R.string.my_profile_photo_descrption_tag));
            // The listener fires only after the local row has been updated, so a caller reloading
            // from the database sees the new description.
            mPhotoInformationListener.onTskCompleted();
        }
    }

    private void updateDb() {
        MyPhotosDao photosDao = mDaoSession.getMyPhotosDao();
        QueryBuilder<MyPhotos> qb = photosDao.queryBuilder();
        // greenDAO joins these conditions with AND, so a row must belong to the current refuge and
        // user and carry the photo's id as UniqueId.
        qb.where(MyPhotosDao.Properties.RefugeId.eq(mPreferencesManager.getRefugeId()),
                MyPhotosDao.Properties.UserId.eq(mPreferencesManager.getUserId()),
                MyPhotosDao.Properties.UniqueId.eq(mPhotoId));
        List<MyPhotos> photos = qb.list();
        // With no matching row there is nothing to update locally; the server has the change.
        if (photos.isEmpty()) {
            return;
        }
        // Only the first matching row is updated; any duplicate rows keep their old description.
        MyPhotos myPhotos = photos.get(0);
        myPhotos.setDescription(mDescription);
        photosDao.update(myPhotos);

    }

}

/*
 * Fetches one page of photos for a site, using a filter and the given coordinates, and reports
 * them with a flag saying whether this is the last page. getBlueGoosePhotos resets the result list
 * and calls getTimeStamp for the site under "refuge_wide_photos". It then shows a progress dialog
 * and enqueues the request. The shared callback passes a successful body to
 * parseRefugePhotosResponse, which fills the list, chooses the last-page flag and writes the
 * server's current time as the new timestamp. Every path without a successful photo reply reports
 * an empty list marked as the last page.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.gson.RefugePhoto;
import com.sydelin.retrofit.response.NearByRefugePhotosResponse;
import com.sydelin.retrofit.services.PhotoServices;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlueGoosePhotosMapper {
    private ArrayList<RefugePhoto> mRefugePhotosList;
    private Context mContext;
    private PreferencesManager mPreferencesManager;
    private BlueGooseSitePhotosListener mBlueGooseSitePhotosListener;
    private Integer mSiteId;
    private Integer mPage;
    private DaoSession mDaoSession;
    private TimeStampOperations timeStampOperations;

    public BlueGoosePhotosMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(this.mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        timeStampOperations = new TimeStampOperations(mContext);
    }

    public void getBlueGoosePhotos(Integer siteId, Integer page, String filterValue, Double latitude, Double longitude, BlueGooseSitePhotosListener mBlueGooseSitePhotosListener) {
        mSiteId = siteId;
        mPage = page;
        this.mBlueGooseSitePhotosListener = mBlueGooseSitePhotosListener;

        // A fresh list per request means each callback delivers only this page's photos, so the
        // caller has to keep earlier pages itself.
        mRefugePhotosList = new ArrayList<>();
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            timeStampOperations.getTimeStamp(siteId, "refuge_wide_photos");
            PhotoServices photoServices = MyApplication.getInstance().getPhotoServices();
            MyApplication.getInstance().showProgressDialog();
            // Site id, coordinates and page are all sent as strings, along with the filter, the
            // token and GenericMethods.getLanguage().
            photoServices.getBlueGoosePhotoes(siteId.toString(), latitude.toString(), longitude.toString(), mPreferencesManager.getCurrentUserToken(), page.toString(), filterValue, GenericMethods.getLanguage()).enqueue(mRefugePhotosResponse);
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
            // When offline it still calls the listener with the empty list and isLastPage true, so
            // paging stops instead of waiting.
            mBlueGooseSitePhotosListener.onTaskCompleted(mRefugePhotosList, true);
        }
    }

    private void parseRefugePhotosResponse(NearByRefugePhotosResponse response) {
        if (response.getSuccess().equals("true") && response.getRefugePhotos() != null) {
            mRefugePhotosList.addAll(response.getRefugePhotos());

            // The page size is taken as 25. A reply of 25 photos gives isLastPage false, so the
            // caller can ask for the next page. 24 or fewer gives true, and 0 also shows a
            // no-photo alert.
            if (response.getRefugePhotos().size() == 0) {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.no_photo));
                mBlueGooseSitePhotosListener.onTaskCompleted(mRefugePhotosList, true);
            } else if (response.getRefugePhotos().size() < 25) {
                mBlueGooseSitePhotosListener.onTaskCompleted(mRefugePhotosList, true);
            } else {
                mBlueGooseSitePhotosListener.onTaskCompleted(mRefugePhotosList, false);
            }
        } else {
            mBlueGooseSitePhotosListener.onTaskCompleted(mRefugePhotosList, true);
        }

        // The timestamp is written whatever the success flag was, using the server-supplied
        // current time and the stored user id.
        timeStampOperations.updateTimeStamp(response.getCurrentTime(), mSiteId, "refuge_wide_photos", mPreferencesManager.getUserId());
    }

    private Callback<NearByRefugePhotosResponse> mRefugePhotosResponse = new Callback<NearByRefugePhotosResponse>() {
        @Override
        public void onResponse(Call<NearByRefugePhotosResponse> call, Response<NearByRefugePhotosResponse> response) {
            // Unsuccessful replies and failures report an empty last page, like the offline path.
            if (response.isSuccessful()) {
                parseRefugePhotosResponse(response.body());
            } else {
                mBlueGooseSitePhotosListener.onTaskCompleted(mRefugePhotosList, true);
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<NearByRefugePhotosResponse> call, Throwable t) {
            MyApplication.getInstance().handleError(t);
            mBlueGooseSitePhotosListener.onTaskCompleted(mRefugePhotosList, true);
            MyApplication.getInstance().hideProgressDialog();
        }
    };

    public interface BlueGooseSitePhotosListener {
        void onTaskCompleted(ArrayList<RefugePhoto> refugePhotos, boolean isLastPage);
    }
}

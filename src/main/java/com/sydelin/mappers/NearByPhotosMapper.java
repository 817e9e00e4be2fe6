/*
 * Loads one page of photos near a given latitude and longitude for a refuge and passes them to a
 * listener, along with a last-page flag. getRefugePhotos stores the refuge id, page and listener
 * in fields, shows a progress dialog and sends the request asynchronously. The shared callback
 * then either parses the reply or reports an empty last page. When offline, it shows a no-network
 * alert and reports an empty last page at once. A parsed reply also saves the server's current
 * time under the refuge id, the "refuge_wide_photos" key and the current user.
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

public class NearByPhotosMapper {


    private ArrayList<RefugePhoto> mRefugePhotosList;
    private Context mContext;
    private PreferencesManager mPreferencesManager;
    private DaoSession mDaoSession;
    private NearByPhotosListener mNearByPhotosListener;
    /**
     * Read by parseRefugePhotosResponse to key the timestamp it saves.
     */
    private Integer mRefugeId;
    private Integer mPage;
    private TimeStampOperations timeStampOperations;


    public interface NearByPhotosListener{
        /**
         * isLastPage is true when fewer than 25 photos arrived, or when the request could not be
         * made or failed.
         */
        void onTaskCompleted(ArrayList<RefugePhoto> refugePhotosList, boolean isLastPage);
    }

    public NearByPhotosMapper(Context context){
        this.mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
        timeStampOperations  = new TimeStampOperations(context);
    }


    /**
     * refugeId, currentPage and both coordinates are sent as strings via toString, so none of them
     * may be null.
     */
    public void getRefugePhotos(Integer refugeId, Integer currentPage, Double mLatituide, Double mLongitude,
                                NearByPhotosListener nearByPhotosListener){

        this.mRefugeId = refugeId;
        this.mPage = currentPage;
        this.mNearByPhotosListener = nearByPhotosListener;
        // A fresh list is created for each call, so photos from a previous page are not resent to
        // the listener.
        mRefugePhotosList = new ArrayList<>();

        if(MyApplication.getInstance().isConnectedToInterNet()) {

            // The timestamp is looked up but not sent with the request
            timeStampOperations.getTimeStamp(refugeId,"refuge_wide_photos");
            PhotoServices photoServices = MyApplication.getInstance().getPhotoServices();
            MyApplication.getInstance().showProgressDialog();

            photoServices.getNearByRefugePhotoes(refugeId.toString(),
                    mLatituide.toString(),mLongitude.toString(),mPreferencesManager.getCurrentUserToken(),currentPage.toString()
                    ,GenericMethods.getLanguage()).enqueue(mRefugePhotosResponse);

        }
        else{
            MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
            // This is called synchronously, so the listener may run before getRefugePhotos
            // returns.
            mNearByPhotosListener.onTaskCompleted(mRefugePhotosList,true);
        }

    }


    private Callback<NearByRefugePhotosResponse> mRefugePhotosResponse = new Callback<NearByRefugePhotosResponse>() {
        @Override
        public void onResponse(Call<NearByRefugePhotosResponse> call, Response<NearByRefugePhotosResponse> response) {
            // Unsuccessful replies and failures report an empty last page, like the offline path.
            if (response.isSuccessful()) {
                parseRefugePhotosResponse(response.body());
            }
            else {
                mNearByPhotosListener.onTaskCompleted(mRefugePhotosList, true);
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<NearByRefugePhotosResponse> call, Throwable t) {
            MyApplication.getInstance().handleError(t);
            mNearByPhotosListener.onTaskCompleted(mRefugePhotosList, true);
            MyApplication.getInstance().hideProgressDialog();
        }
    };


    private void parseRefugePhotosResponse(NearByRefugePhotosResponse refugePhotosResponse){
        if(refugePhotosResponse.getSuccess().equals("true") && refugePhotosResponse.getRefugePhotos()!=null) {

            mRefugePhotosList.addAll(refugePhotosResponse.getRefugePhotos());


            // An empty page shows a "no photo" alert before the listener is told that this is the
            // last page.
            if(refugePhotosResponse.getRefugePhotos().size()==0){
                MyApplication.getInstance().showAlert(mContext.getString(R.string.no_photo));
                mNearByPhotosListener.onTaskCompleted(mRefugePhotosList, true);
            }
            else if(refugePhotosResponse.getRefugePhotos().size()< 25){
                mNearByPhotosListener.onTaskCompleted(mRefugePhotosList, true);
            }
            else{
                mNearByPhotosListener.onTaskCompleted(mRefugePhotosList, false);
            }

        }

        else{
            mNearByPhotosListener.onTaskCompleted(mRefugePhotosList, true);
        }
        // Runs after either branch, so even a reply without success "true" overwrites the saved
        // timestamp with its current time.
        timeStampOperations.updateTimeStamp(refugePhotosResponse.getCurrentTime(),mRefugeId,"refuge_wide_photos",mPreferencesManager.getUserId());
    }

}

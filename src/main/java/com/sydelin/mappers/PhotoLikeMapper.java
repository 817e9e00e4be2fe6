/*
 * Records a user's helpful vote on a photo through the photo service. It first requires a
 * logged-in user (id not -1 and a name without "guest") and a network connection, and shows an
 * alert when either check fails. The listener given to thumbsUpPhoto is stored in a field and
 * called by the shared callback only when the response body's code is "200"; any other code shows
 * the server's message instead. The progress dialog shown before the request is hidden on every
 * response or failure.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.PhotoLikeResponse;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoLikeMapper {

    private Context mContext;
    private PreferencesManager mPreferencesManager;

    public interface HelpFulPhotoListener {
        void onTaskCompleted();
    }

    public PhotoLikeMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    /**
     * Set on each call and read by the callback, so a second vote sent before the first reply
     * redirects the first reply to the newer listener.
     */
    private HelpFulPhotoListener mHelpFulPhotoListener;

    public void thumbsUpPhoto(String photoId, int helpful, HelpFulPhotoListener helpFulPhotoListener) {
        this.mHelpFulPhotoListener = helpFulPhotoListener;
        // The guest check is case-sensitive, so a name like "Guest_1" passes and the vote is sent.
        if (mPreferencesManager.getUserId() != -1 && !mPreferencesManager.getUserName().contains("guest")) {
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                callLikePhotoService(photoId, mPreferencesManager.getCurrentUserToken(), helpful);
            } else {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_thumb_no_network));
            }
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_like_login));
        }
    }

    private void callLikePhotoService(String photoId, String currentUserToken, int helpful) {
        MyApplication.getInstance().showProgressDialog();
        MyApplication.getInstance().getPhotoServices().isHelpful(photoId, currentUserToken, helpful, GenericMethods.getLanguage()).enqueue(mLikePhotoCallBack);
    }

    private Callback<PhotoLikeResponse> mLikePhotoCallBack = new Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {

            // A non-2xx HTTP response neither notifies the listener nor shows an alert; only the
            // dialog is dismissed.
            if (response.isSuccessful()) {
                PhotoLikeResponse photoLikeResponse = response.body();
                // The code is compared as the string "200", not as a number.
                if (photoLikeResponse.getCode().equals("200")) {
                    mHelpFulPhotoListener.onTaskCompleted();
                } else {
                    MyApplication.getInstance().showAlert(photoLikeResponse.getMessage());
                }

            }
            MyApplication.getInstance().hideProgressDialog();

        }

        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            MyApplication.getInstance().handleError(t);

        }
    };


}

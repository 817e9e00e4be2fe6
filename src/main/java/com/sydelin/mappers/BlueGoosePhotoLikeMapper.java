/*
 * Submits a thumbs-up value for a photo on behalf of a signed-in, non-guest user. thumbsUpPhoto
 * saves the listener and turns away, with alerts, users with id -1 or a name containing "guest",
 * and offline devices. Otherwise it calls callLikePhotoService, which shows a progress dialog and
 * enqueues the request with the current token. The shared callback then notifies the listener or
 * shows the server message, and hides the dialog.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.PhotoLikeResponse;
import com.sydelin.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlueGoosePhotoLikeMapper {

    private Context mContext;
    private HelpFulPhotoListener mHelpFulPhotoListener;
    private PreferencesManager mPreferencesManager;

    public BlueGoosePhotoLikeMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    public void thumbsUpPhoto(String photoId, int thumbsUp, HelpFulPhotoListener helpFulPhotoListener) {
        // Stored before the checks, so a rejected call still replaces the previous listener.
        this.mHelpFulPhotoListener = helpFulPhotoListener;
        if (mPreferencesManager.getUserId() != -1 && !mPreferencesManager.getUserName().contains("guest")) {
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                callLikePhotoService(photoId, mPreferencesManager.getCurrentUserToken(), thumbsUp);
            } else {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_thumb_no_network));
            }
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_like_login));
        }
    }

    private void callLikePhotoService(String photoId, String token, int thumbsUp) {
        MyApplication.getInstance().showProgressDialog();
        // The photo id goes to the service as a string, unlike the field-tip variant, which parses
        // it to int.
        MyApplication.getInstance().getPhotoServices().isBlueGoosePhotoHelpful(photoId, token, thumbsUp).enqueue(mLikePhotoCallBack);
    }

    private Callback<PhotoLikeResponse> mLikePhotoCallBack = new Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
            if (response.isSuccessful()) {
                PhotoLikeResponse likePhotoResponse = response.body();
                // Success here is judged by a code field equal to "200", not by a success flag as
                // in the other mappers.
                if (likePhotoResponse.getCode().equals("200")) {
                    mHelpFulPhotoListener.onTaskCompleted();
                } else {
                    MyApplication.getInstance().showAlert(likePhotoResponse.getMessage());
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

    public interface HelpFulPhotoListener {
        void onTaskCompleted();
    }
}

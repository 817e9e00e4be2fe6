/*
 * Records a thumbs-up value for a field tip on the server for a signed-in, non-guest user.
 * thumbsUpFieldTip stores the listener and refuses with a login alert any user whose id is -1 or
 * whose name contains "guest". It shows a no-network alert when offline, and otherwise calls
 * callLikeFieldTipService, which shows a progress dialog and enqueues the request. The shared
 * callback notifies the listener when the reply's success field is "true" and shows the server
 * message otherwise. It hides the dialog in both its handlers.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.ServiceResponse;
import com.sydelin.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlieGooseFieldTipLikeMapper {

    private Context mContext;
    private HelpFulFieldTipListener mHelpFulFieldTipListener;
    private PreferencesManager mPreferencesManager;

    public BlieGooseFieldTipLikeMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    public void thumbsUpFieldTip(String fieldTipId, int thumbsUp, HelpFulFieldTipListener helpFulFieldTipListener) {
        this.mHelpFulFieldTipListener = helpFulFieldTipListener;
        // The guest check is a substring test, so any user name containing "guest" anywhere is
        // refused.
        if (mPreferencesManager.getUserId() != -1 && !mPreferencesManager.getUserName().contains("guest")) {
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                callLikeFieldTipService(fieldTipId, mPreferencesManager.getCurrentUserToken(), thumbsUp);
            } else {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_thumb_no_network));
            }
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.sighting_like_login));
        }
    }

    private void callLikeFieldTipService(String fieldTipId, String userToken, int thumbsUp) {
        MyApplication.getInstance().showProgressDialog();
        // The string id is parsed to int here; a non-numeric id throws NumberFormatException from
        // this call.
        MyApplication.getInstance().getFieldTipServices().isBlueGoosFieldtipHelpful(Integer.parseInt(fieldTipId), userToken, thumbsUp).enqueue(mLikePhotoCallBack);
    }

    /**
     * A non-2xx reply skips both the listener and the alert, and only the dialog is hidden.
     */
    private Callback<ServiceResponse> mLikePhotoCallBack = new Callback<ServiceResponse>() {
        @Override
        public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
            if (response.isSuccessful()) {
                ServiceResponse likePhotoResponse = response.body();
                if (likePhotoResponse.getSuccess().equals("true")) {
                    mHelpFulFieldTipListener.onTaskCompleted();
                } else {
                    MyApplication.getInstance().showAlert(likePhotoResponse.getMessage());
                }
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<ServiceResponse> call, Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            MyApplication.getInstance().handleError(t);
        }
    };

    public interface HelpFulFieldTipListener {
        void onTaskCompleted();
    }
}

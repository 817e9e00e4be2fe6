/*
 * Records whether a signed-in, online user found a field tip helpful by sending the value straight
 * to the field tip service, with no confirmation step, and calls a listener when the server
 * reports success. thumbsUpFieldTip runs the checks and calls callLikeFieldTipService, which shows
 * a progress dialog and enqueues the request with mLikePhotoCallBack. That callback hides the
 * dialog in every case and reads the listener field only when the response arrives.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.ServiceResponse;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FieldTipLikeMapper {
    private PreferencesManager mPreferencesManager;
    private Context mContext;
    /**
     * Replaced on each thumbsUpFieldTip call, so an earlier pending request reports to the newest
     * listener.
     */
    private HelpFulFieldTipListener mHelpFulFieldTipListener;

    public FieldTipLikeMapper(Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    public void thumbsUpFieldTip(String fieldTipId, int helpfulValue, int projectId, HelpFulFieldTipListener helpFulFieldTipListener) {
        this.mHelpFulFieldTipListener = helpFulFieldTipListener;
        // A user id of -1 or a user name containing "guest" gets the login alert, and being
        // offline gets the no-network alert; neither case calls the listener.
        if (mPreferencesManager.getUserId() != -1 && !mPreferencesManager.getUserName().contains("guest")) {
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                callLikeFieldTipService(fieldTipId, helpfulValue, mPreferencesManager.getCurrentUserToken(), projectId);
            } else {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_thumb_no_network));
            }
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.sighting_like_login));
        }
    }

    private void callLikeFieldTipService(String fieldTipId, int helpFulValue, String userToken, int projectId) {
        MyApplication.getInstance().showProgressDialog();
        MyApplication.getInstance().getFieldTipServices().isHelpful(fieldTipId, helpFulValue, userToken, projectId, GenericMethods.getLanguage()).enqueue(mLikePhotoCallBack);
    }

    private Callback<ServiceResponse> mLikePhotoCallBack = new Callback<ServiceResponse>() {
        @Override
        public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
            if (response.isSuccessful()) {
                ServiceResponse serviceResponse = response.body();
                // Success is the string "true" in the body; anything else shows the server's
                // message.
                if (serviceResponse.getSuccess().equals("true")) {
                    mHelpFulFieldTipListener.onTaskCompleted();
                } else {
                    MyApplication.getInstance().showAlert(serviceResponse.getMessage());
                }
            }
            // Runs after both branches and after a non-2xx response, which otherwise gives no
            // feedback.
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<ServiceResponse> call, Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            MyApplication.getInstance().handleError(t);
        }
    };

    /**
     * Called only when the server accepts the helpful value.
     */
    public interface HelpFulFieldTipListener {
        void onTaskCompleted();
    }
}

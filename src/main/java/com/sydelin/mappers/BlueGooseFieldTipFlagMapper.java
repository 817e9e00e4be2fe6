/*
 * Lets a signed-in, non-guest user mark a field tip as inappropriate after confirming in a dialog.
 * flagFieldTip stores the listener and checks the user id, the guest name and connectivity,
 * showing a matching alert if any check fails. When all checks pass it shows a yes/no alert whose
 * positive action, a PositiveClick, calls callFlagFieldTip. That method shows a progress dialog
 * and enqueues the request. The shared callback notifies the listener on a "true" success field,
 * shows the server message otherwise, and passes transport errors to the application's error
 * handler.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.interfaces.PositiveClick;
import com.sydelin.retrofit.response.InAppropriateResponse;
import com.sydelin.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlueGooseFieldTipFlagMapper {

    private Context mContext;
    private FlagFieldTipListener mFlagFieldTipListener;
    private PreferencesManager mPreferencesManager;

    public BlueGooseFieldTipFlagMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    public void flagFieldTip(final String fieldTipId, final int yesNo, FlagFieldTipListener flagFieldTipListener) {
        // Stored before the checks, so even a call that fails them replaces the previous listener.
        this.mFlagFieldTipListener = flagFieldTipListener;
        if (mPreferencesManager.getUserId() != -1 && !mPreferencesManager.getUserName().contains("guest")) {
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                // The token is read when the confirm action runs, not when the alert opens.
                // Nothing is sent unless that action fires.
                PositiveClick clickListener = new PositiveClick() {
                    @Override
                    public void onClick() {
                        callFlagFieldTip(fieldTipId, mPreferencesManager.getCurrentUserToken(), yesNo);
                    }
                };
                MyApplication.getInstance().showAlertWithPositiveNegativeButton(null, mContext.getString(R.string.flag_inappropriate), mContext.getString(R.string.no), mContext.getString(R.string.yes), clickListener);

            } else {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_flag_no_network));
            }
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_flag_login));
        }
    }

    private void callFlagFieldTip(String fieldTipId, String userToken, int yesNo) {
        MyApplication.getInstance().showProgressDialog();
        // The string id is parsed to an int for the field-tip service; yesNo is forwarded
        // unchanged.
        MyApplication.getInstance().getFieldTipServices().setInAppropriateOpinion(Integer.parseInt(fieldTipId), userToken, yesNo).enqueue(mFlagFieldTipCallBack);
    }

    /**
     * Hides the progress dialog after either outcome. A non-2xx reply produces neither a listener
     * call nor an alert.
     */
    private Callback<InAppropriateResponse> mFlagFieldTipCallBack = new Callback<InAppropriateResponse>() {
        @Override
        public void onResponse(Call<InAppropriateResponse> call, Response<InAppropriateResponse> response) {
            if (response.isSuccessful()) {
                InAppropriateResponse inAppropriatePhotoResponse = response.body();
                if (inAppropriatePhotoResponse.getSuccess().equals("true")) {
                    mFlagFieldTipListener.onTaskCompleted();
                } else {
                    MyApplication.getInstance().showAlert(inAppropriatePhotoResponse.getMessage());
                }
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<InAppropriateResponse> call, Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            MyApplication.getInstance().handleError(t);
        }
    };

    public interface FlagFieldTipListener {
        void onTaskCompleted();
    }
}

/*
 * Lets a signed-in, online user flag a field tip as inappropriate after a yes/no confirmation,
 * then sends the choice to the field tip service and notifies a listener on success. flagFieldTip
 * runs the checks and shows the dialog. Its positive click calls callFlagFieldTip, which shows a
 * progress dialog and enqueues the request with mFlagFieldTipCallBack, and that callback hides the
 * dialog when the request ends.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.interfaces.PositiveClick;
import com.sydelin.retrofit.response.InAppropriateResponse;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FieldTipFlagMapper {
    /**
     * Set on each flagFieldTip call and read by the callback only when the response arrives, so a
     * second call made before the first response returns sends both results to the second
     * listener.
     */
    private FlagFieldTipListener mFlagFieldTipListener;
    private Context mContext;
    private PreferencesManager mPreferencesManager;

    public FieldTipFlagMapper(Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(context);
    }


    public void flagFieldTip(final String fieldTipId, final int yesNo, final int projectId,FlagFieldTipListener mFlagFieldTipListener) {
        this.mFlagFieldTipListener=mFlagFieldTipListener;
        // A user id of -1 or a user name containing "guest" gets the login alert, and being
        // offline gets the no-network alert; in both cases nothing is sent and the listener is not
        // called.
        if (mPreferencesManager.getUserId() != -1 && !mPreferencesManager.getUserName().contains("guest")) {
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                PositiveClick positiveClick = new PositiveClick() {
                    @Override
                    public void onClick() {
                        // The token is read when the user confirms, not when flagFieldTip is
                        // called.
                        callFlagFieldTip(fieldTipId, mPreferencesManager.getCurrentUserToken(), yesNo, projectId);
                    }
                };
                // Only the yes button carries the positive click; choosing no sends nothing.
                MyApplication.getInstance().showAlertWithPositiveNegativeButton(null, mContext.getString(R.string.flag_inappropriate), mContext.getString(R.string.no), mContext.getString(R.string.yes), positiveClick);
            } else {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_flag_no_network));
            }
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_flag_login));
        }

    }

    private Callback<InAppropriateResponse> mFlagFieldTipCallBack = new Callback<InAppropriateResponse>() {
        @Override
        public void onResponse(Call<InAppropriateResponse> call, Response<InAppropriateResponse> response) {
            // A non-2xx response shows no alert and skips the listener; it only hides the progress
            // dialog below.
            if (response.isSuccessful()) {
                InAppropriateResponse inAppropriateResponse = response.body();
                // Success is the string "true" in the body; any other value shows the server's
                // message instead.
                if (inAppropriateResponse.getSuccess().equals("true")) {
                    mFlagFieldTipListener.onTaskCompleted();
                } else {
                    MyApplication.getInstance().showAlert(inAppropriateResponse.getMessage());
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

    private void callFlagFieldTip(String fieldTipId, String userToken, int yesNo, int projectId) {
        MyApplication.getInstance().showProgressDialog();
        MyApplication.getInstance().getFieldTipServices().updateInAppropriateOpinion(fieldTipId, projectId, userToken, yesNo, GenericMethods.getLanguage()).enqueue(mFlagFieldTipCallBack);
    }

    /**
     * Called only when the server accepts the flag.
     */
    public interface FlagFieldTipListener {
        void onTaskCompleted();
    }
}

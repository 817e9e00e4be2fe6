/*
 * Flags a photo as inappropriate for a signed-in, non-guest user once they confirm in a two-button
 * alert. flagPhoto records the listener and stops with an alert when the user id is -1, the name
 * contains "guest", or there is no network. Otherwise the alert's PositiveClick action calls
 * callFlagPhotoService, which shows a progress dialog and enqueues the request. The shared
 * callback fires the listener when the success field is "true" and shows the server message for
 * any other successful reply. It hands transport errors to the application's error handler.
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

public class BlueGoosePhtoFlagMapper {
    private Context mContext;
    private PreferencesManager mPreferencesManager;
    private InAppropriatePhotoListener mInAppropriatePhotoListener;

    public BlueGoosePhtoFlagMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    public void flagPhoto(final String photoId, final int yesNo, InAppropriatePhotoListener inAppropriatePhotoListener) {
        // Kept in a field so the shared callback can reach it; a later call replaces it even if
        // its checks fail.
        this.mInAppropriatePhotoListener = inAppropriatePhotoListener;
        if (mPreferencesManager.getUserId() != -1 && !mPreferencesManager.getUserName().contains("guest")) {
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                // Built per call so it captures this photo id and yesNo. The token is fetched only
                // when the user confirms.
                PositiveClick clickListener = new PositiveClick() {
                    @Override
                    public void onClick() {
                        callFlagPhotoService(photoId, mPreferencesManager.getCurrentUserToken(), yesNo);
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

    private void callFlagPhotoService(String photoId, String token, int yesNo) {
        MyApplication.getInstance().showProgressDialog();
        // Unlike the field-tip flag, the photo id is passed through as a string.
        MyApplication.getInstance().getPhotoServices().setInAppropriateOpinion(photoId, token, yesNo).enqueue(mFlagPhotoCallBack);
    }

    /**
     * The dialog is hidden on both outcomes. A non-2xx HTTP reply neither notifies the listener
     * nor shows an alert.
     */
    private Callback<InAppropriateResponse> mFlagPhotoCallBack = new Callback<InAppropriateResponse>() {
        @Override
        public void onResponse(Call<InAppropriateResponse> call, Response<InAppropriateResponse> response) {
            if (response.isSuccessful()) {
                InAppropriateResponse inAppropriatePhotoResponse = response.body();
                if (inAppropriatePhotoResponse.getSuccess().equals("true")) {
                    mInAppropriatePhotoListener.onTaskCompleted();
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

    public interface InAppropriatePhotoListener {
        void onTaskCompleted();
    }
}

/*
 * Lets a signed-in user flag a photo as inappropriate. flagPhoto checks the account and the
 * network, asks for confirmation, and sends the opinion to the photo service only when the
 * positive button is pressed. The response callback reports success to the listener stored by the
 * latest flagPhoto call, or shows the server's message.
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

public class PhotoFlagMapper {

    private Context mContext;
    private PreferencesManager mPreferencesManager;
    private InAppropriatePhotoListener mInAppropriatePhotoListener;


    public PhotoFlagMapper(Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    public interface InAppropriatePhotoListener {
        public void onTaskCompleted();
    }

    public void flagPhoto(final String photoId, final int yesNo, final InAppropriatePhotoListener listener) {

        mInAppropriatePhotoListener = listener;

        // A user id of -1, or a user name containing guest, counts as not signed in; that user
        // gets the login alert and no request is sent.
        if (mPreferencesManager.getUserId() != -1 && !mPreferencesManager.getUserName().contains("guest")) {
            if (MyApplication.getInstance().isConnectedToInterNet()) {
                PositiveClick positiveClick = new PositiveClick() {
                    @Override
                    public void onClick() {
                        // The token is read when the button is pressed, not when flagPhoto was
                        // called.
                        callFlagPhotoService(photoId, mPreferencesManager.getCurrentUserToken(), yesNo);
                    }
                };
                MyApplication.getInstance().showAlertWithPositiveNegativeButton(null, mContext.getString(R.string.flag_inappropriate), mContext.getString(R.string.no), mContext.getString(R.string.yes), positiveClick);
            } else {
                MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_flag_no_network));
            }
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_flag_login));
        }
    }

    private void callFlagPhotoService(String photoId, String userToken, int yesNo) {

        MyApplication.getInstance().showProgressDialog();
        MyApplication.getInstance().getPhotoServices()
                .updateInAppropriateOpinion(photoId, userToken, yesNo, GenericMethods.getLanguage()).enqueue(mFlagPhotoCallBack);
    }

    /**
     * The progress dialog is hidden on every response and on failure. A non-2xx answer shows
     * nothing and does not call the listener. An answer whose success field is not the string true
     * shows its message instead of calling the listener.
     */
    private Callback<InAppropriateResponse> mFlagPhotoCallBack = new Callback<InAppropriateResponse>() {
        @Override
        public void onResponse(final Call<InAppropriateResponse> call, final Response<InAppropriateResponse> rawResponse) {
            if (rawResponse.isSuccessful()) {
                InAppropriateResponse inAppropriateResponse = rawResponse.body();
                if (inAppropriateResponse.getSuccess().equals("true")) {
                    mInAppropriatePhotoListener.onTaskCompleted();
                } else {
                    MyApplication.getInstance().showAlert(inAppropriateResponse.getMessage());
                }
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(final Call<InAppropriateResponse> call, final Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            MyApplication.getInstance().handleError(t);
        }
    };
}

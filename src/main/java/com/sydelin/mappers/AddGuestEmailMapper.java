/*
 * Sends a guest email address to the server and reports success back through a listener.
 * addGuestEmail stores the listener and, when offline, shows a no-network alert. Otherwise it
 * shows a progress dialog and enqueues the request with the current user token, and the shared
 * callback field handles the reply. A reply whose success field equals "true" triggers the
 * listener, any other successful reply shows the server message, and transport failures go to the
 * application's error handler.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.UploadImageResponse;
import com.sydelin.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGuestEmailMapper {
    private Context mContext;
    private AddGuestEmailListener addGuestEmailListener;
    private PreferencesManager mPreferencesManager;
    /**
     * Hides the progress dialog after either outcome. On a non-2xx HTTP reply neither the listener
     * nor an alert runs.
     */
    private Callback<UploadImageResponse> addGuestEmailCallback = new Callback<UploadImageResponse>() {
        @Override
        public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
            if (response.isSuccessful()) {
                UploadImageResponse uploadResponse = response.body();
                if (uploadResponse.getSuccess().equals("true")) {
                    addGuestEmailListener.onTaskCompleted();
                } else {
                    MyApplication.getInstance().showAlert(uploadResponse.getMessage());
                }
            }
            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<UploadImageResponse> call, Throwable t) {
            MyApplication.getInstance().hideProgressDialog();
            MyApplication.getInstance().handleError(t);
        }
    };

    public AddGuestEmailMapper(Context mContext) {
        this.mContext = mContext;
        mPreferencesManager = new PreferencesManager(mContext);
    }

    public void addGuestEmail(String guestEmail, AddGuestEmailListener mListener) {
        // Kept in a field because the shared callback reads it later; a second call before the
        // reply replaces it.
        this.addGuestEmailListener = mListener;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            MyApplication.getInstance().getBlueGooseSitesServices().addGuestEmail(guestEmail, mPreferencesManager.getCurrentUserToken()).enqueue(addGuestEmailCallback);
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.photo_flag_no_network));
        }
    }

    public interface AddGuestEmailListener {
        void onTaskCompleted();
    }
}

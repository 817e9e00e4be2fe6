/*
 * Marks one site as visited for the current user through an asynchronous service call, and passes
 * the response to the listener only when both HTTP and the body report success. When offline
 * nothing happens at all: no request, no alert and no listener call. A failed request only
 * dismisses the dialog, so the listener may never be called.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.BlueGooseMarkVisitedResponse;
import com.sydelin.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlueGooseSiteMarkVisitedMapper {

    private final Context mContext;
    private BlueGooseSitesMArkVisitedListener getBlueGooseSitesDataListener;
    private PreferencesManager mPreferencesManager;

    public BlueGooseSiteMarkVisitedMapper(Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);

    }

    /**
     * The listener is stored before the request so the callback can reach it. The int siteId is
     * sent as a string.
     */
    public void blueGooseSitesMarkVisited(BlueGooseSitesMArkVisitedListener getAvailableSitesListener, int siteId) {

        this.getBlueGooseSitesDataListener = getAvailableSitesListener;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            MyApplication.getInstance()
                    .getBlueGooseSitesServices()
                    .setBlueGooseSiteVisited(siteId + "", mPreferencesManager.getCurrentUserToken())
                    .enqueue(mBlueGooseSitesCallBack);
        }
    }

    private Callback<BlueGooseMarkVisitedResponse> mBlueGooseSitesCallBack = new Callback<BlueGooseMarkVisitedResponse>() {
        @Override
        public void onResponse(Call<BlueGooseMarkVisitedResponse> call, Response<BlueGooseMarkVisitedResponse> response) {

            // The body's success flag is compared as the string "true". Any other answer skips the
            // listener but still hides the dialog.
            if (response.isSuccessful() && response.body().getSuccess().equals("true")) {
                getBlueGooseSitesDataListener.onTaskCompleted(response.body());
            }

            MyApplication.getInstance().hideProgressDialog();
        }

        @Override
        public void onFailure(Call<BlueGooseMarkVisitedResponse> call, Throwable t) {
            // Closes the progress dialog with a different call than onResponse uses, and reports
            // nothing to the listener.
            MyApplication.getInstance().dismissCustomProgressDialog();
        }
    };

    public interface BlueGooseSitesMArkVisitedListener {
        void onTaskCompleted(BlueGooseMarkVisitedResponse markVisitedResponse);
    }

}

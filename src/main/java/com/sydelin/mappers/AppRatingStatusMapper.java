/*
 * Reads and updates whether the current user has rated the app, and stores the server's answer as
 * a "true"/"false" preference. Both methods check connectivity first and show a no-network alert
 * when offline. Otherwise they enqueue a request keyed by the current user token. Both read the
 * reply the same way: a status of "1" stores "true", anything else stores "false". Network
 * failures are ignored and leave the stored value as it was. Neither method shows a progress
 * dialog or notifies a caller.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.AppRatingStatusResponse;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppRatingStatusMapper {
    private Context context;
    private PreferencesManager mPreferencesManager;

    public AppRatingStatusMapper(Context context) {
        this.context = context;
        mPreferencesManager = new PreferencesManager(context);
    }

    public void getAppRatingStatus() {
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            String apiKey = mPreferencesManager.getCurrentUserToken();
            MyApplication.getInstance().getUserServices().getAppRatingStatus(apiKey).enqueue(new Callback<AppRatingStatusResponse>() {
                @Override
                public void onResponse(Call<AppRatingStatusResponse> call, Response<AppRatingStatusResponse> response) {
                    // A null body or null status data falls to the else branch and writes "false".
                    if (response.body() != null && response.body().getStatusData() != null && response.body().getStatusData().getStatus().equals("1")) {
                        mPreferencesManager.setIsAppRated("true");
                    } else {
                        mPreferencesManager.setIsAppRated("false");
                    }
                }

                @Override
                public void onFailure(Call<AppRatingStatusResponse> call, Throwable t) {

                }
            });
        } else
            MyApplication.getInstance().showAlert(context.getString(R.string.no_network));
    }

    /**
     * Sends the given rating value. The stored flag is then set from the server's reply, not from
     * the rating itself.
     */
    public void updateAppRatingStatus(int rating) {
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            String apiKey = mPreferencesManager.getCurrentUserToken();
            MyApplication.getInstance().getUserServices().updateAppRatingStatus(apiKey, rating).enqueue(new Callback<AppRatingStatusResponse>() {
                @Override
                public void onResponse(Call<AppRatingStatusResponse> call, Response<AppRatingStatusResponse> response) {
                    try {
                        if (response.body() != null && response.body().getStatusData().getStatus().equals("1")) {
                            mPreferencesManager.setIsAppRated("true");
                        } else {
                            mPreferencesManager.setIsAppRated("false");
                        }
                    } catch (NullPointerException e) {
                        CustomLog.e("AppRatingstatusMapper", e.getLocalizedMessage());
                    }
                }

                @Override
                public void onFailure(Call<AppRatingStatusResponse> call, Throwable t) {

                }
            });
        } else
            MyApplication.getInstance().showAlert(context.getString(R.string.no_network));
    }
}

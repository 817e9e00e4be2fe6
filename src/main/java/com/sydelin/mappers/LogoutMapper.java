/*
 * Sends a logout request for a given user token and then tells the caller through LogoutListener,
 * whether or not the server call succeeded. With no connection it only shows the no-network alert,
 * and the listener is not called.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.interfaces.PositiveClick;
import com.sydelin.retrofit.response.ServiceResponse;
import com.sydelin.retrofit.services.UserServices;
import com.sydelin.utils.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutMapper {
    private Context mContext;
    /**
     * Replaced on every logout call; the callback reads it when the reply arrives.
     */
    private LogoutListener mLogoutListener;

    public interface LogoutListener {
        void onLogout();
    }

    public LogoutMapper(Context context) {
        mContext = context;
    }

    public void logout(String userToken, LogoutListener logoutListener) {
        mLogoutListener = logoutListener;

        if (MyApplication.getInstance().isConnectedToInterNet()) {

            UserServices userServices = MyApplication.getInstance().getUserServices();
            MyApplication.getInstance().showProgressDialog();
            userServices.logout(userToken).enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    // Called for any reply, including error status codes, so the caller's local
                    // sign-out never depends on the server accepting the token.
                    mLogoutListener.onLogout();
                    MyApplication.getInstance().hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    // A network failure is not passed to the error handler; the listener fires
                    // just as it does after a reply.
                    mLogoutListener.onLogout();
                    MyApplication.getInstance().hideProgressDialog();
                }
            });

        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
        }
    }

    private PositiveClick positiveClick = new PositiveClick() {
        @Override
        public void onClick() {
            Navigator.popBackStackFragment(mContext);
        }
    };
}

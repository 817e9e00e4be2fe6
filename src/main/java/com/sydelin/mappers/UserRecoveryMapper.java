/*
 * Sends an email-based username and password recovery request and reports the outcome in alerts.
 * Without a connection only a no-network alert is shown. A reply whose success field is "true"
 * opens a dialog with the server's message, and its OK button pops the current fragment through
 * Navigator. An unsuccessful HTTP status only closes the progress dialog, while network failures
 * go to handleError.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.interfaces.PositiveClick;
import com.sydelin.retrofit.response.ServiceResponse;
import com.sydelin.retrofit.services.UserServices;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handle username password recovery API.
 */

public class UserRecoveryMapper {

    /**
     * Used for string resources and for the back-stack pop after a successful recovery.
     */
    private Context mContext;

    public UserRecoveryMapper(Context context) {
        this.mContext = context;
    }

    /**
     * Recover User Details like Username & Password using Email Id.
     *
     * @param emailId Email Id
     */
    public void recoverUserDetails(String emailId, int isFrom) {
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            UserServices userServices = MyApplication.getInstance().getUserServices();
            MyApplication.getInstance().showProgressDialog();
            // isFrom is passed through to the server unchanged along with the current language.
            Call<ServiceResponse> forgotUserNamePasswordCall = userServices.forgotUserNamePassword(emailId, isFrom, GenericMethods.getLanguage());
            forgotUserNamePasswordCall.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        parseResponse(response.body());
                    }
                    MyApplication.getInstance().hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    MyApplication.getInstance().handleError(t);
                    MyApplication.getInstance().hideProgressDialog();
                }
            });
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
        }
    }

    /**
     * Parse Forget User details response
     *
     * @param response ServiceResponse
     */
    private void parseResponse(ServiceResponse response) {
        // Success is the string "true"; other replies show the server message only when it is
        // non-null, and show nothing otherwise.
        if (response.getSuccess().equals("true")) {

            MyApplication.getInstance().showAlertWithPositiveButton(
                    mContext.getString(R.string.success),
                    response.getMessage(),
                    mContext.getString(R.string.ok),
                    positiveClick);

        } else if (response.getMessage() != null) {
            MyApplication.getInstance().showAlert(response.getMessage());
        }
    }

    /**
     * Handle click for button positive
     */
    private PositiveClick positiveClick = new PositiveClick() {
        @Override
        public void onClick() {
            // Leaves the current screen once the user confirms the success dialog.
            Navigator.popBackStackFragment(mContext);
        }
    };
}

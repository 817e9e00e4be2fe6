/*
 * Registers a new user through the service and reacts to the result. A guest account is logged in
 * at once and the app goes to the main activity. Any other account sees a success alert whose OK
 * button pops the current fragment. registerNewUser sets isGuestUser before sending the request,
 * and parseResponse reads it when the answer arrives. After a guest login, a site sync is also
 * started when the context is a MainActivity.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.content.Intent;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.interfaces.PositiveClick;
import com.sydelin.pojo.BlueGooseSitesBean;
import com.sydelin.retrofit.response.SignUpResponse;
import com.sydelin.retrofit.services.UserServices;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.Navigator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateUserMapper {

    private Context mContext;
    private boolean isGuestUser = false;
    /**
     * Does nothing with the result, so the site request made after a guest login only matters for
     * what it stores in the database.
     */
    BlueGooseSitesMapper.GetAvailableSitesListener getAvailableSitesListener = new BlueGooseSitesMapper.GetAvailableSitesListener() {
        @Override
        public void onTaskCompleted(ArrayList<BlueGooseSitesBean> refugeSitesBeanArrayList) {

        }
    };
    /**
     * Runs after the guest login succeeds. The site sync is started before navigating. Navigation
     * uses the application's current activity context rather than mContext, and passes "isFrom" =
     * "guest".
     */
    private LoginMapper.OnLoginSuccessful mLoginSuccessfulListener = new LoginMapper.OnLoginSuccessful() {
        @Override
        public void onTaskCompleted() {


            if (mContext instanceof MainActivity) {
                getBlueGooseSites();
            }
            Intent i = new Intent();
            i.putExtra("isFrom", "guest");
            Navigator.navigateToMainActivity(MyApplication.getInstance().getCurrentActivityContext(), i);
        }
    };
    /**
     * Used as the OK action of the success alert for non-guest registrations.
     */
    private PositiveClick positiveClick = new PositiveClick() {
        @Override
        public void onClick() {
            Navigator.popBackStackFragment(mContext);
        }
    };

    public CreateUserMapper(Context context) {
        mContext = context;
    }

    public void registerNewUser(String firstName, String lastName, String email, String password, String confirmPassword, String zipCode, String user_type) {
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            // The flag is only ever set to true and is never cleared on this instance.
            if(user_type.equals("guest"))
              isGuestUser = true;
            UserServices userServices = MyApplication.getInstance().getUserServices();
            MyApplication.getInstance().showProgressDialog();
            // The device id and language are sent with the form fields. Offline, only the
            // no-network alert is shown.
            userServices.createNewUser(firstName, lastName, email, password, confirmPassword,
                    zipCode, GenericMethods.getLanguage(), user_type, GenericMethods.getDeviceId(mContext)).enqueue(new Callback<SignUpResponse>() {
                @Override
                public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                    if (response.isSuccessful()) {
                        parseResponse(response.body());
                    }
                    MyApplication.getInstance().hideProgressDialog();
                }

                @Override
                public void onFailure(Call<SignUpResponse> call, Throwable t) {
                    MyApplication.getInstance().hideProgressDialog();

                    MyApplication.getInstance().handleError(t);
                }
            });
        }else{
            MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
        }
    }

    /**
     * Success is the string "true". Guests are logged in with the username returned by the server
     * and the fixed string "guest_user". A failure shows an alert only if the server sent a
     * message.
     */
    private void parseResponse(SignUpResponse body) {
        if(body.getSuccess().equals("true")){
            if(isGuestUser) {
                new LoginMapper(mContext).login(mLoginSuccessfulListener, body.getUsername(), "guest_user");
            }else {
                MyApplication.getInstance().showAlertWithPositiveButton(mContext.getString(R.string.success), body.getMessage(), mContext.getString(R.string.ok), positiveClick);
            }
        }else{
            if(body.getMessage()!=null) {
                MyApplication.getInstance().showAlert(body.getMessage());
            }
        }
    }

    /**
     * A new BlueGooseSitesMapper is used for each call, so its once-per-instance network sync
     * always runs when online.
     */
    private void getBlueGooseSites(){
        new BlueGooseSitesMapper(mContext).getBlueGooseSites(getAvailableSitesListener);
    }

}

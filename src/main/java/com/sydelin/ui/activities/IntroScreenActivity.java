/*
 * Onboarding pager that offers three ways in: Facebook login, guest registration and account
 * setup. The Facebook button requests public_profile and email. Results arrive in onActivityResult
 * and go through the callback manager to mFacebookCallBack. On success, that callback asks again
 * if email was declined. Otherwise it waits for a current profile if needed, then sends an async
 * Graph "me" request. The Graph callback pulls out the email and calls LoginMapper.socialLogin.
 * When that completes, mLoginSuccessfulListener opens the main activity with isFrom "social".
 * Account setup opens it with isFrom "account". Guest access registers a fixed guest user through
 * CreateUserMapper, but only when a network connection is available.
 */
package com.sydelin.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.factories.IntroScreenPagerAdapterFactory;
import com.sydelin.mappers.CreateUserMapper;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.ui.widgets.DotsPageIndicator;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroScreenActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final int REQUESTED_CODE = 99 ;
    /**
     * Page i uses layoutArray[i], and onPageSelected shows imageArray[i] as its background, so the
     * two arrays must stay the same length.
     */
    private int[] layoutArray = {R.layout.intro_view_pager_item_1, R.layout.intro_view_pager_item_2, R.layout.intro_view_pager_item_3,
                                 R.layout.intro_view_pager_item_4};

    private int[] imageArray = {R.drawable.background_intro_1, R.drawable.background_intro_2, R.drawable.background_intro_3,
            R.drawable.background_intro_4} ;

    private ViewPager mIntroScreenViewPager;
    private DotsPageIndicator mIntroScreenPageIndicator;

    private Button mFacebookImageButton, mGuestImageButton, mAccountSetUpImageButton;

    private PreferencesManager mPreferencesManager;
    private CallbackManager mFacebookCallbackManager;

    /**
     * Receives the Graph "me" response. A null object ends the flow without any login. If the
     * response has no "email" field, getString throws and the email stays empty.
     */
    private GraphRequest.GraphJSONObjectCallback mGraphRequestResponse = new GraphRequest.GraphJSONObjectCallback() {
        @Override
        public void onCompleted(JSONObject object, GraphResponse response)
        {
            String email = "";

            if (object == null)
            {
                return;
            }

            try
            {
                email = object.getString("email");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            LoginMapper loginMapper = new LoginMapper(IntroScreenActivity.this) ;
            // The name comes from the profile that onSuccess made current before it started this
            // request.
            loginMapper.socialLogin(mLoginSuccessfulListener, Profile.getCurrentProfile().getName(), email) ;

        }
    };


    private FacebookCallback<LoginResult> mFacebookCallBack = new FacebookCallback<LoginResult>()
    {
        // Kept as a field so the anonymous tracker can reach itself and stop tracking.
        public ProfileTracker mProfileTracker ;
        @Override
        public void onSuccess(LoginResult loginResult)
        {
            // If email was declined, the same permissions are requested again, and the new outcome
            // comes back through this same callback.
            if (loginResult.getAccessToken().getDeclinedPermissions().contains("email"))
            {
                LoginManager.getInstance().logInWithReadPermissions(IntroScreenActivity.this, Arrays.asList("public_profile", "email"));
            }
            else
            {
                final AccessToken accessToken = loginResult.getAccessToken();
                // The profile may not be loaded yet right after login. The tracker waits for the
                // first profile change, makes that profile current and stops itself before
                // fetching, so the fetch runs once.
                if (Profile.getCurrentProfile() == null)
                {
                    mProfileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile)
                        {
                            Profile.setCurrentProfile(currentProfile);
                            mProfileTracker.stopTracking();
                            fetchEnail(accessToken);
                        }
                    };
                }

                else
                {
                    fetchEnail(accessToken);
                }
            }

        }

        // Cancelling does nothing, and the user stays on the intro screen.
        @Override
        public void onCancel()
        {

        }

        private void fetchEnail(AccessToken accessToken)
        {
            GraphRequest facebookRequest = GraphRequest.newMeRequest(accessToken, mGraphRequestResponse) ;
            Bundle bundle = new Bundle();
            // Several fields are requested, but the response callback reads only "email".
            bundle.putString("fields", "id, first_name, last_name, email, gender, birthday, location");
            facebookRequest.setParameters(bundle);

            // Runs off the main thread and delivers its result to mGraphRequestResponse.
            facebookRequest.executeAsync();
        }

        @Override
        public void onError(FacebookException error)
        {
            MyApplication.getInstance().showAlert(error.getLocalizedMessage());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen);

        MyApplication.getInstance().setCurrentActivityContext(this);

        mFacebookCallbackManager = CallbackManager.Factory.create();
        // Registered before any login can start, so every login result reaches mFacebookCallBack
        // through onActivityResult.
        LoginManager.getInstance().registerCallback(mFacebookCallbackManager, mFacebookCallBack) ;

        mPreferencesManager = new PreferencesManager(this);

        viewInitialization();
        viewListeners();
        viewPagerData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Points the app-wide current context back at this screen after returning from another
        // one.
        MyApplication.getInstance().setCurrentActivityContext(this);;
    }

    // Initialize the all the views
    private void viewInitialization()
    {
        mIntroScreenViewPager = (ViewPager) findViewById(R.id.intro_screen_view_pager);
        mIntroScreenPageIndicator = (DotsPageIndicator) findViewById(R.id.dots_page_indicator);

        mFacebookImageButton = (Button) findViewById(R.id.btn_facebook_login);
        mGuestImageButton = (Button) findViewById(R.id.btn_guest_access);
        mAccountSetUpImageButton = (Button) findViewById(R.id.btn_account_setup);
    }

    // View Listeners
    private void viewListeners()
    {
        mFacebookImageButton.setOnClickListener(this);
        mGuestImageButton.setOnClickListener(this);
        mAccountSetUpImageButton.setOnClickListener(this);
        mIntroScreenViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.btn_facebook_login :
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            break;

            case R.id.btn_account_setup :
                Intent intent = new Intent() ;
                intent.putExtra("isFrom", "account");
                Navigator.navigateToMainActivity(this, intent) ;
            break;

            case R.id.btn_guest_access :

                // Guest registration needs a network connection; without one the user only sees
                // the no-network alert.
                if (MyApplication.getInstance().isConnectedToInterNet())
                {
                    CreateUserMapper createUserMapper = new CreateUserMapper(this) ;
                    // Registers with fixed guest values. CreateUserMapper handles whatever
                    // follows.
                    createUserMapper.registerNewUser("guest", "guest", "guest", "guest", "guest", "guest_user", "guest");
                } else {
                    MyApplication.getInstance().showAlert(getString(R.string.no_network));
                }

            break;
        }
    }

    // Initializing View Pager
    private void viewPagerData() {
        // The intro is marked as shown when the pager is built, before the user has seen any page
        // beyond the first.
        mPreferencesManager.updateIsIntroShown(true);

        mIntroScreenViewPager.setAdapter(IntroScreenPagerAdapterFactory.INSTANCE.getInstance(this, layoutArray));

        mIntroScreenPageIndicator.setTotalNoOfDots(layoutArray.length);
        mIntroScreenPageIndicator.setActiveDot(0);
        mIntroScreenPageIndicator.setDotSpacing(10);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // The background view is looked up on every selection. For example, selecting position 2
        // shows background_intro_3.
        ImageView imageView = (ImageView) findViewById(R.id.iv_background) ;
        imageView.setImageDrawable(getDrawable(imageArray[position]));
        mIntroScreenPageIndicator.setActiveDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * Passed to socialLogin and called once the social login completes.
     */
    private LoginMapper.OnLoginSuccessful mLoginSuccessfulListener = new LoginMapper.OnLoginSuccessful()
    {
        @Override
        public void onTaskCompleted()
        {
            Intent intent = new Intent();
            intent.putExtra("isFrom", "social");
            Navigator.navigateToMainActivity(IntroScreenActivity.this, intent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the callback manager never hands the login outcome to
        // mFacebookCallBack.
        mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Presents the sign-in choices (app login, account creation, guest access, Google sign-in and
 * Facebook login) and routes each to its screen or login flow. onViewCreated finds the buttons,
 * attaches the click listeners, registers the Facebook callback manager and builds the Google API
 * client, which onStart connects and onStop disconnects. Google and Facebook results both come
 * back through onActivityResult. On success each flow reduces the account to a name and an email
 * and passes them to LoginMapper.socialLogin. When that login completes, mSocialLoginListener
 * refreshes the side navigation and opens the profile screen.
 */
package com.sydelin.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.interfaces.PositiveClick;
import com.sydelin.mappers.CreateUserMapper;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.CustomLog;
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
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SigninScreenFragment extends BaseFragment implements GoogleApiClient.OnConnectionFailedListener{
	private ImageButton mDnaSignInImageButton,mFacebookLoginImageButton,mGoogleLoginImageButton;
	private TextView mCreateAccountTextView;
	private Button mGuestLoginButton;
	private PreferencesManager mPreferencesManager;
	/**
	 * Request code used to start the Google sign-in activity and to pick its result out of
	 * onActivityResult.
	 */
	public static final int RC_SIGN_IN = 9001;
	private GoogleApiClient mGoogleApiClient;
	private CallbackManager mFacebookCallbackManager;
	
	/**
	 * Guest Login Click Listener.
	 * <ul>
	 * <li>This will navigate to main screen fragment.
	 * </ul>
	 */
	private View.OnClickListener mGuestLoginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The guest-alert flag is stored before any branch is chosen, so it stays set even if
			// the user then cancels the dialog.
			mPreferencesManager.updateGuestAlertShown(true);
			// Branches in priority order: a pending game-after-login flag wins, then a stored user
			// name containing "guest", and otherwise a new guest registration is offered.
			if (mPreferencesManager.getGameAfterLoginToken()) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
				alertDialogBuilder.setMessage(getString(R.string.guest_alert))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.alert_continue),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
							// Clearing the flag before navigating means the next guest tap no
							// longer takes this branch.
							mPreferencesManager.updateGameAfterLoginToken(false);
							Navigator.navigateToGameScreen(getActivity());
						}
					})
				.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					  }
					});
					AlertDialog alert = alertDialogBuilder.create();
					alert.show();
			} else if (mPreferencesManager.getUserName().contains("guest")) {
				Intent mainIntent = new Intent();
				// Marks the launch intent with "isFrom" set to "guest" before opening the main
				// activity.
				mainIntent.putExtra("isFrom", "guest");
				Navigator.navigateToMainActivity(MyApplication.getInstance().getCurrentActivityContext(), mainIntent);
			} else {
				PositiveClick positiveClick = new PositiveClick() {
					@Override
					public void onClick() {
						mPreferencesManager.updateGuestAlertShown(true);
						if (MyApplication.getInstance().isConnectedToInterNet()) {
							// Registration runs only after the user confirms the alert and only
							// when online; every field is a fixed guest placeholder rather than
							// user input.
							new CreateUserMapper(getActivity()).registerNewUser("guest"
									, "guest", "guest", "guest", "guest", 
									"guest_user", "guest");
						}
						else {
							MyApplication.getInstance().showAlert(getString(R.string.no_network));
						}
					}
				};
				MyApplication.getInstance().showAlertWithPositiveButton(getString(R.string.guest_alert),getString(R.string.ok), positiveClick);
			}
		}
	};
	/**
	 * Create Account Click Listener.
	 * <ul>
	 * <li>This will navigate to sign up fragment.
	 * </ul>
	 */
	private View.OnClickListener mCreateAccountClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Navigator.navigateToSignUpFragment(getActivity());
		}
	};
	/**
	 * Click Listener for Signing In Dna by login fragment.
	 * <ul>
	 * <li>This will navigate to Login fragment.
	 * </ul>
	 */
	private View.OnClickListener mSignInClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Navigator.navigateToLogInFragment(getActivity());
		}
	};

	/**
	 * Click Listener for Signing In Through Google Plus.
	 * <ul>
	 * <li>This will perform G+ sign-in.
	 * </ul>
	 */
	private View.OnClickListener mGPlusLoginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Does nothing unless the client connected after onStart, so a tap before the
			// connection completes, or after onStop, is ignored.
			if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				// Signs out first so the previously chosen Google account is cleared before the
				// sign-in intent is launched; the result arrives in onActivityResult under
				// RC_SIGN_IN.
				Auth.GoogleSignInApi.signOut(mGoogleApiClient);
				Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
				startActivityForResult(signInIntent, RC_SIGN_IN);
			}
		}
	};

	/**
	 * Click Listener for Signing In Through Facebook.
	 * <ul>
	 * <li>This will perform facebook sign-in
	 * </ul>
	 */
	private View.OnClickListener mFacebookLoginClickListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Passing the fragment sends the login result to this fragment's onActivityResult,
			// which forwards it to mFacebookCallbackManager.
			LoginManager.getInstance().logInWithReadPermissions(
					SigninScreenFragment.this, Arrays.asList("public_profile", "email"));
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.new_siginscreen_fragment,container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mPreferencesManager = new PreferencesManager(getActivity());
		initializeTopBar(view);
		viewInitilization(view);
		setListeners();
		
		// The callback manager has to exist before any activity result arrives, because
		// onActivityResult calls it without a null check.
		mFacebookCallbackManager =CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(mFacebookCallbackManager,mFacebookCallBack);

		// Configure sign-in to request the user's ID, email address, and basic
		// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

		// Build a GoogleApiClient with access to the Google Sign-In API and the
		// options specified by gso.
		mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (mGoogleApiClient != null)
			mGoogleApiClient.connect();
		setBottomLayoutVisibility(View.GONE);
		setFragmentTitle(getString(R.string.sign_in));
		setGameIconVisibility();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only a connected client is disconnected, and the Google button stays inert until the
		// next onStart connects it again.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
			mGoogleApiClient.disconnect();
	}
	
	/**
	 * This will initialize all click listeners for this class.
	 */
	private void setListeners(){
		mGuestLoginButton.setOnClickListener(mGuestLoginClickListener);
		mCreateAccountTextView.setOnClickListener(mCreateAccountClickListener);
		mDnaSignInImageButton.setOnClickListener(mSignInClickListener);
		mGoogleLoginImageButton.setOnClickListener(mGPlusLoginClickListener);
		mFacebookLoginImageButton.setOnClickListener(mFacebookLoginClickListener);
	}
	
	/**
	 * This will initialize view components.
	 * Finds view of views by id.
	 * @param view
	 */
	private void viewInitilization(View view){
		mDnaSignInImageButton = (ImageButton)view.findViewById(R.id.account_setup_dna_button);
		mGoogleLoginImageButton = (ImageButton)view.findViewById(R.id.account_setup_google_button);
		mFacebookLoginImageButton = (ImageButton)view.findViewById(R.id.account_setup_facebook_button);		
		mGuestLoginButton = (Button) view.findViewById(R.id.account_setup_guest_button);
		mCreateAccountTextView = (TextView) view.findViewById(R.id.account_setup_create_account);
	}

	/**
	 * Handle and process the result of G+ sign-in.
	 * 
	 * @param result
	 */
	private void handleSignInResult(GoogleSignInResult result) {
		// A successful result sends the account's display name and email to socialLogin; any
		// unsuccessful result shows the login-failed alert instead.
		if (result.isSuccess()) {
			GoogleSignInAccount acct = result.getSignInAccount();
			new LoginMapper(getActivity()).socialLogin(mSocialLoginListener, acct.getDisplayName(),acct.getEmail());
		} else {
			MyApplication.getInstance().showAlert(getString(R.string.login_failed));
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Only logs the failure; the user sees no alert.
		CustomLog.d("DebugGoogleSignIn", "Connection Failed");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is offered to the Facebook callback manager first, and only the RC_SIGN_IN
		// code is then read as a Google sign-in result.
		mFacebookCallbackManager.onActivityResult(requestCode, resultCode,data);
		// G+ callback
		if (requestCode == RC_SIGN_IN) {
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			handleSignInResult(result);
		}
	}

	/**
	 * This listener is used for doing the operations after social login in webservice.
	 */
	private LoginMapper.OnLoginSuccessful mSocialLoginListener = new LoginMapper.OnLoginSuccessful() {
		
		@Override
		public void onTaskCompleted() {
			// Assumes the current activity context is a MainActivity; the cast throws a
			// ClassCastException otherwise.
			MainActivity mainActivity= (MainActivity) MyApplication.getInstance().getCurrentActivityContext();
			mainActivity.setSideNavigation();
			Navigator.navigateToProfileFragment(getActivity());
		}
	};
	
	/**
	 * This is the callback listener for the Facebook login.
	 * 
	 */
	private FacebookCallback<LoginResult> mFacebookCallBack = new FacebookCallback<LoginResult>() {
		public ProfileTracker mProfileTracker;
		@Override
		public void onSuccess(LoginResult loginResult) {
			// If the email permission was declined, login is started again asking for it, and
			// nothing else happens on this pass.
			if (loginResult.getAccessToken().getDeclinedPermissions().contains("email"))
				LoginManager.getInstance().logInWithReadPermissions(
						getActivity(),
						Arrays.asList("public_profile", "email"));
			else {
				final AccessToken accessToken = loginResult.getAccessToken();
				// The Graph response handler reads the name from Profile.getCurrentProfile(), so
				// when no profile is loaded yet the email fetch waits for the tracker to report
				// one.
				if (Profile.getCurrentProfile() == null) {
					mProfileTracker = new ProfileTracker() {
						@Override
						protected void onCurrentProfileChanged(
								Profile oldProfile, Profile newProfile) {
							Profile.setCurrentProfile(newProfile);
							// Tracking stops after the first change, so the email is fetched only
							// once per login.
							mProfileTracker.stopTracking();
							fetchEnail(accessToken);
						}
					};
					// no need to call startTracking() on mProfileTracker
					// because it is called by its constructor,
					// internally.
				} else {
					fetchEnail(accessToken);
				}
			}
		}
		@Override
		public void onCancel() {
		}
		@Override
		public void onError(FacebookException error) {
			MyApplication.getInstance().showAlert(
					error.getLocalizedMessage());
		}
		// Asks the Graph API asynchronously for the logged-in user's own fields;
		// mGraphRequestResponse receives the result.
		private void fetchEnail(AccessToken newToken) {
			// Fetch User email
			GraphRequest request = GraphRequest.newMeRequest(newToken,mGraphRequestResponse);
			Bundle parameters = new Bundle();
			parameters.putString("fields","id, first_name, last_name, "
							+ "email, gender, birthday, location");
			request.setParameters(parameters);
			request.executeAsync();
		}
	};
	
	private GraphRequest.GraphJSONObjectCallback mGraphRequestResponse =
			new GraphRequest.GraphJSONObjectCallback() {
		@Override
		public void onCompleted(JSONObject object,GraphResponse response) {
			// If the response has no email key, the exception is printed and an empty string is
			// sent as the email, so the social login still goes ahead.
			String emailId = "";
			try {
				emailId = object.getString("email");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The name comes from the current profile, which onSuccess ensured was set before this
			// request was sent.
			new LoginMapper(getActivity()).socialLogin(mSocialLoginListener, Profile.getCurrentProfile().getName(),emailId);
		}
	};
	
}

/*
 * Shows a login form, checks the user name and password lengths locally, and only then hands both
 * strings to LoginMapper. The submit button and the keyboard's Done action on the password field
 * both end in login(), so validation runs the same way from either path. On success the mapper
 * calls back into mLoginSuccessfulListener. That listener sets up side navigation, then routes to
 * the game screen or the profile depending on a flag held in PreferencesManager. The two forgot
 * buttons open the same recovery fragment with different numeric arguments.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

public class LoginScreenFragment extends BaseFragment {

    private EditText mUserNameEditText,mPasswordEditText;
    private PreferencesManager mPreferencesManager;

    /**
     * Runs after LoginMapper reports success. The flag is cleared before navigating, so a later
     * login without a new request for the game goes to the profile instead of the game again. It
     * relies on mPreferencesManager, which onCreateView sets before any click can reach login().
     */
    private LoginMapper.OnLoginSuccessful mLoginSuccessfulListener = new LoginMapper.OnLoginSuccessful() {
        @Override
        public void onTaskCompleted() {

            ((MainActivity)MyApplication.getInstance().getCurrentActivityContext()).setSideNavigation();

            //After login - if game button clicked -  navigate to game page else navigate to profile page
            if (mPreferencesManager.getGameAfterLoginToken()){
                mPreferencesManager.updateGameAfterLoginToken(false);
                Navigator.navigateToGameScreen(getActivity());
            }else{
                Navigator.navigateToProfileFragment(getActivity());
            }
        }
    };

    private View.OnClickListener mSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            login();
        }
    };

    private View.OnClickListener mForgotPasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes 1 to the recovery fragment, while the forgot-user-name listener below passes
            // 0 to the same method.
            Navigator.navigateToUserRecoveryFragment(getActivity(), 1);
        }
    };

    private View.OnClickListener mForgotUserNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Navigator.navigateToUserRecoveryFragment(getActivity(), 0);
        }
    };

    private TextView.OnEditorActionListener mPasswordEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

            // Only the Done action triggers login. Returning true consumes it, while any other
            // action returns false so the text view's default handling still runs.
            if(actionId == EditorInfo.IME_ACTION_DONE){

                hideSoftKeyboard();

                //call login service.
                login();

                return true;
            }

            return false;
        }
    };

    public LoginScreenFragment(){
        //empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPreferencesManager = new PreferencesManager(getActivity());
        return inflater.inflate(R.layout.new_fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //set the fragment title
        setFragmentTitle(getResources().getString(R.string.login));

        setBackgroundImages();
        initializeTopBar(view);

        viewInitilization(view);

        setGameIconVisibility(View.GONE);
        setBottomLayoutVisibility(View.GONE);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated, which is where viewInitilization assigns mUserNameEditText, so
        // the field exists by now.
        mUserNameEditText.requestFocus();
    }

    private void viewInitilization(View fragmentView) {

        mUserNameEditText = (EditText) fragmentView.findViewById(R.id.login_edit_text_user_name);
        mPasswordEditText = (EditText) fragmentView.findViewById(R.id.login_edit_text_password);

        View submitButton = fragmentView.findViewById(R.id.login_button_submit);
        submitButton.setOnClickListener(mSubmitClickListener);

        View forgotPasswordButton = fragmentView.findViewById(R.id.login_button_forgot_password);
        forgotPasswordButton.setOnClickListener(mForgotPasswordClickListener);

        View forgotUserNameButton = fragmentView.findViewById(R.id.login_button_forgot_user_name);
        forgotUserNameButton.setOnClickListener(mForgotUserNameClickListener);

        mPasswordEditText.setOnEditorActionListener(mPasswordEditorActionListener);

    }

    private void login() {

        // Both checks always run, so a bad user name and a bad password can show their errors at
        // the same time. The request is sent only if neither check failed.
        boolean isValid = true;

        // Fewer than 6 characters fails: "abcde" is rejected and "abcdef" passes. The length
        // counts the raw text, with no trimming.
        if(mUserNameEditText.getText().toString().length() < 6){
            mUserNameEditText.setError(getResources().getString(R.string.login_email_error));
            isValid = false;
        }

        // A password must be 4 to 15 characters long, as at sign-up.
        if(mPasswordEditText.getText().toString().length() < 4 || mPasswordEditText.getText().toString().length() > 15){
            // With "abc" (3 characters) or a 16-character entry this error is set, while "abcd"
            // passes this check.
            mPasswordEditText.setError(getResources().getString(R.string.login_password_error));
            isValid = false;
        }

        if(isValid){
            // A new LoginMapper is built for each attempt and receives the field text as plain
            // strings along with the success listener.
            new LoginMapper(getActivity()).login(mLoginSuccessfulListener,
                                                mUserNameEditText.getText().toString(),
                                                mPasswordEditText.getText().toString());
        }
    }
}

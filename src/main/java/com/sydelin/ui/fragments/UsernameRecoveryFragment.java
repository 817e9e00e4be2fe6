/*
 * Collects an email address and, once it passes a pattern check and the device is online, hands it
 * to UserRecoveryMapper along with a mode read from the arguments. The same screen serves username
 * recovery (mode 0) and password reset (any other value); in this class the mode only changes the
 * title. The submit text view and the Enter key both lead to onClick, which validates the address,
 * checks connectivity and then calls the mapper.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.mappers.UserRecoveryMapper;
import com.sydelin.utils.BaseFragment;

import java.util.regex.Pattern;

public class UsernameRecoveryFragment extends BaseFragment implements View.OnClickListener {
    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
    private int forgotwhat = 0;
    private EditText mRecoveryEmailEditText;
    private TextView mSubmitTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.new_fragment_user_name_recovery,
                container, false);
        // getArguments() must not be null here; getInt returns 0 when the key is missing, which
        // selects username recovery.
        forgotwhat = getArguments().getInt("forgotWhat");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setGameIconVisibility();
        setBottomLayoutVisibility(View.GONE);

        if(forgotwhat==0)
            setFragmentTitle(getString(R.string.username_recovery));
        else
            setFragmentTitle(getString(R.string.password_reset));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeTopBar(view);

        viewInitialization(view);
        setBackgroundImages();

        viewHandling();
        viewListners();
    }

    private void viewInitialization(View view) {
        mRecoveryEmailEditText = (EditText) view
                .findViewById(R.id.user_recovery_edit_text);
        mSubmitTextView = (TextView) view.findViewById(R.id.user_recovery_submit);

    }

    private void viewHandling() {
        mRecoveryEmailEditText.setHint(Html.fromHtml("<small>" + getString(R.string.forgot_user_name_email) + "</small>"));
    }

    private void viewListners() {
        mSubmitTextView.setOnClickListener(this);
        mRecoveryEmailEditText.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Acts on key release only, so one Enter press submits once rather than on both
                // the down and up events.
                if( (keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP) )
                {
                    mSubmitTextView.performClick();
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default Enter handling.
                return false;
            }
        } );
    }

    private boolean checkEmail(String email) {
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_recovery_submit) {
            // Validation runs before the connectivity check, so an invalid address shows the field
            // error even when offline.
            if (checkEmail(mRecoveryEmailEditText.getText().toString())) {
                if (!MyApplication.getInstance().isConnectedToInterNet()) {
                    MyApplication.getInstance().showAlert(getString(R.string.no_network));
                } else {
                    new UserRecoveryMapper(getActivity()).recoverUserDetails(mRecoveryEmailEditText.getText().toString(), forgotwhat);
                }
            } else {
                mRecoveryEmailEditText.setError(getResources().getString(R.string.forgot_user_email_error_test));
            }
        }
    }
}

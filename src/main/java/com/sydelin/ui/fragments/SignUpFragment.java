/*
 * Builds the account sign-up form, checks its fields on submit and, when every check passes and
 * the device is online, hands the entered values to CreateUserMapper to register the user.
 * onCreateView inflates the layout, looks up the fields and attaches text watchers to first name,
 * email and user name. onViewCreated then wires the submit and terms views to onClick. Submitting
 * hides the soft keyboard, stops early if there is no network, and otherwise runs every field
 * check so each failing field shows its own error at once. The watchers clear a field's error as
 * soon as it holds text again.
 */
package com.sydelin.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.mappers.CreateUserMapper;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.Navigator;

import java.util.regex.Pattern;

public class SignUpFragment extends BaseFragment implements View.OnClickListener{
	
	private EditText mFirstNameEditText,mUserNameEditText,mPasswordEditText;
	private EditText  mEmailEditText,mZipCodeEditText,mLastNameEditText;
	private TextView mSubmitTextView,mTermsAndServiceTextView;
	private ToggleButton isCheckedButton;
	public final Pattern EMAIL_ADDRESS_PATTERN = Pattern
	.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
	+ "\\@"
	+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
	+ "(" 
	+ "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
@Override
public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
	View view = inflater.inflate(R.layout.new_layout_account_creation, container,false);
	initializeTopBar(view);
	initializeViews(view);
	return view;
}
/**
 * Initialize the views.
 * 
 * @param view
 *            The view on which you find the actual view by the given id.
 */
private void initializeViews(View view) {
	mFirstNameEditText = (EditText) view.findViewById(R.id.account_creation_first_name);
	// The watcher fields are initialized when the fragment is constructed, so they are non-null by
	// the time they are attached here.
	mFirstNameEditText.addTextChangedListener(firstNameTextWatcher);
	mLastNameEditText= (EditText)view.findViewById(R.id.account_creation_last_name);
	mEmailEditText = (EditText) view.findViewById(R.id.account_creation_email);
	mEmailEditText.addTextChangedListener(emailTextWatcher);
	mZipCodeEditText = (EditText)view.findViewById(R.id.account_creation_home_zip_code);
	mUserNameEditText = (EditText) view.findViewById(R.id.account_creation_user_name);
	mUserNameEditText.addTextChangedListener(userNameTextWatcher);
	mPasswordEditText = (EditText)view.findViewById(R.id.account_creation_password);
	isCheckedButton=(ToggleButton)view.findViewById(R.id.account_creation_check_box);
	mSubmitTextView=(TextView)view.findViewById(R.id.account_creation_submit);
	mTermsAndServiceTextView=(TextView)view.findViewById(R.id.account_creation_terms_and_conditions);
}
/**
 * Adding the listeners for buttons in this page.
 */
private void addingListnersToViews() {
	// Both views route to this fragment's onClick, which tells them apart by view id.
	mSubmitTextView.setOnClickListener(this);
	mTermsAndServiceTextView.setOnClickListener(this);
}
@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);
	setBackgroundImages();
	// Relies on initializeViews having already run in onCreateView; before that the submit and
	// terms fields would still be null.
	addingListnersToViews();
}

@Override
public void onStart() {
	super.onStart();
	setFragmentTitle(getString(R.string.account_creation));
	setGameIconVisibility();
	setBottomLayoutVisibility(View.GONE);
}

@Override
public void onClick(View view) {
	switch (view.getId()) {
	case R.id.account_creation_submit:
		accountCreateSubmit();
		break;
	case R.id.account_creation_terms_and_conditions:
		Navigator.navigateToTermsFragment(getActivity());
		break;
	default:
		break;
	}
}
/**
 * Validating email address.
 * 
 * @param email
 *            The String that is used to validate.
 * @return boolean returns true if validate or else false.
 */
private boolean checkEmail(String email) {
	return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
}

/**
 * Validating the account creation details.
 * <ul>
 * <li>this will hide the default key board.
 * <li>Then this does the validation checking for email,etc
 * </ul>
 */
private void accountCreateSubmit() {
	// The keyboard is hidden only when a view has focus and is attached to a window, because
	// hideSoftInputFromWindow needs that view's window token.
	InputMethodManager imm = (InputMethodManager) getActivity()	.getSystemService(Context.INPUT_METHOD_SERVICE);
	View focusedView = getActivity().getCurrentFocus();
    if(focusedView!=null && focusedView.getWindowToken()!=null){
   imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
       }
	// isValid only ever moves from true to false, so every check below runs and all failing fields
	// get their errors in a single pass.
	boolean isValid = true;
	// Without a network the method returns before any field is checked, so no field errors are
	// shown in that case.
	if (!MyApplication.getInstance().isConnectedToInterNet()) {
		MyApplication.getInstance().showAlert(getString(R.string.no_network));
		return;
	}
	if (checkEmail(mEmailEditText.getText().toString())) {
		isValid = true;
	} else {
		isValid = false;
		mEmailEditText.setError(getString(R.string.sign_up_email_error));
	}
	if (mFirstNameEditText.getText().toString().length() < 1) {
		isValid = false;
		mFirstNameEditText.setError(getString(R.string.sign_up_first));
	}
	
	// User name needs at least 6 characters: "player" (6) passes, "play" (4) fails.
	if (mUserNameEditText.getText().toString().length() < 6) {
		isValid = false;
		mUserNameEditText.setError(getString(R.string.sign_up_name));
	}
	
	// Password length must be between 4 and 15 inclusive: "abc" (3) and any 16-character password
	// fail, while "abcd" passes.
	if (mPasswordEditText.getText().toString().length() < 4 || mPasswordEditText.getText().toString().length() > 15) {
		isValid = false;
		mPasswordEditText.setError(getString(R.string.sign_up_password));
	}
	// An unchecked terms toggle shows an alert rather than a field error, but still blocks
	// registration.
	if (!isCheckedButton.isChecked()) {
		isValid = false;
		MyApplication.getInstance().showAlert(getString(R.string.sign_up_terms_alert));
		
	}
	if (isValid) {
		if (MyApplication.getInstance().isConnectedToInterNet()) {
		// Sends first name, last name, email, zip code, user name and password in that order, plus
		// the fixed value "user"; last name and zip code are not checked and may be empty.
		new CreateUserMapper(getActivity()).registerNewUser(mFirstNameEditText.getText().toString(),
			mLastNameEditText.getText().toString(),
			mEmailEditText.getText().toString(), mZipCodeEditText
			.getText().toString(),
			mUserNameEditText.getText().toString(),
			mPasswordEditText.getText().toString(),"user");
		} else {
			MyApplication.getInstance().showAlert(getString(R.string.no_network));
		}
	}

}

/**
 * Clears the first-name error once the field holds any text; the value is not re-checked, so the
 * error can only return on the next submit.
 */
TextWatcher firstNameTextWatcher = new TextWatcher() {
    public void afterTextChanged(Editable s) {
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length()>0) {
           mFirstNameEditText.setError(null);
        }
    }
};


/**
 * Clears the email error as soon as any text is present, even if that text still fails
 * EMAIL_ADDRESS_PATTERN; the pattern runs again only on submit.
 */
TextWatcher emailTextWatcher = new TextWatcher() {
    public void afterTextChanged(Editable s) {
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length()>0) {
           mEmailEditText.setError(null);
        }
    }
};
/**
 * Clears the user-name error on any non-empty text, including names still shorter than the
 * 6-character minimum enforced on submit.
 */
TextWatcher userNameTextWatcher = new TextWatcher() {
    public void afterTextChanged(Editable s) {
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length()>0) {
           mUserNameEditText.setError(null);
        }
    }
};


}

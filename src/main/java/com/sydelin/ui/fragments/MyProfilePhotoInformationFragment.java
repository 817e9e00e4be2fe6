/*
 * Shows one photo's date and editable description, and sends an edited description through
 * PhotoInformationMapper, keyed by the photo's unique id. The host must be MainActivity, which
 * onAttach stores as the communicator to notify once an update completes. A photo whose contest
 * value is 1 keeps its description read-only and answers submits with an alert. The submit button
 * is dimmed and disabled whenever the description field is empty.
 */
package com.sydelin.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.interfaces.PhotoInformationToMainCommunicator;
import com.sydelin.mappers.PhotoInformationMapper;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.Navigator;

public class MyProfilePhotoInformationFragment extends BaseFragment implements View.OnClickListener {

    private ImageButton closeBtn, submitButton;
    private TextView dateTextView;
    private EditText descriptionEditText;
    /**
     * Set in onAttach from the host activity and used only after a completed update.
     */
    private PhotoInformationToMainCommunicator mPhotoInformationToMainCommunicator;
    private MyPhotos mPhoto;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without a photo the fragment only schedules a pop, and view setup still runs, so setData
        // is skipped while mPhoto is null.
        if (bundle.containsKey("photo"))
            mPhoto = bundle.getParcelable("photo");
        else
            Navigator.popBackStackFragment(getActivity());
        return inflater.inflate(R.layout.new_fragment_my_profile_photo_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeTopBar(view);
        initializeViews(view);
        // Listeners are attached before setData, so filling in a saved description fires the
        // watcher and enables submit right away.
        setListeners();
        if (mPhoto != null)
            setData();
    }

    /**
     * A null, empty or literal "null" description is shown as empty text, which leaves submit
     * disabled.
     */
    private void setData() {
        if (mPhoto.getDescription() != null) {
            if(mPhoto.getDescription().equals("") || mPhoto.getDescription().equals("null")){
                descriptionEditText.setText("");
            }else {
                descriptionEditText.setText("" + mPhoto.getDescription());
            }
        } else
            descriptionEditText.setText("");
        dateTextView.setText(mPhoto.getUpdatedTime());
        // Only contest value 1 locks the field; any other value, including 0, keeps it editable.
        if (mPhoto.getContest() != 1) {
            descriptionEditText.setEnabled(true);
            descriptionEditText.setClickable(true);
        } else {
            descriptionEditText.setEnabled(false);
            descriptionEditText.setClickable(false);
        }
    }

    private void setListeners() {
        descriptionEditText.addTextChangedListener(mDescriptionTextWatcher);
        closeBtn.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initializeViews(View view) {
        closeBtn = view.findViewById(R.id.photos_information_screen_close_image_button);
        dateTextView = view.findViewById(R.id.photos_information_screen_update_text_view);
        descriptionEditText = view.findViewById(R.id.photos_information_screen_description_text_view);
        submitButton = view.findViewById(R.id.photos_information_screen_submit_button);
        // The initial disabled state matches an empty field; alpha is out of 255, so 75 is about
        // 30 percent opaque.
        submitButton.getBackground().setAlpha(75);
        submitButton.setEnabled(false);
        submitButton.setClickable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        setBackgroundImages();
        setGameIconVisibility();
        setBottomLayoutVisibility(View.VISIBLE);
        setFragmentTitle(getString(R.string.my_photos));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photos_information_screen_close_image_button:
                hideSoftKeyboard();
                Navigator.popBackStackFragment(getActivity());
                break;
            case R.id.photos_information_screen_submit_button:
                hideSoftKeyboard();
                // The contest check is repeated here because the flag, not the field's enabled
                // state, decides whether an update may be sent.
                if (mPhoto.getContest() != 1) {
                    PhotoInformationMapper mapper = new PhotoInformationMapper(getActivity());
                    // The description is read now for the request, and the callback reads the
                    // field again on completion, so edits made in between reach the local copy but
                    // not the request.
                    mapper.updatePhotoInformation(mPhoto.getUniqueId(), descriptionEditText.getText().toString(), mPhotoInformationListener);
                } else
                    MyApplication.getInstance().showAlert(getString(R.string.my_profile_photo_contest_alert));

                break;
        }
    }


    /**
     * On completion, the local photo copy gets the field's current text and MainActivity is
     * notified with that same object.
     */
    private PhotoInformationMapper.PhotoInformationListener mPhotoInformationListener = new PhotoInformationMapper.PhotoInformationListener() {
        @Override
        public void onTskCompleted() {
            mPhoto.setDescription(descriptionEditText.getText().toString());
            mPhotoInformationToMainCommunicator.descriptionUpdated(mPhoto);
        }
    };

    private TextWatcher mDescriptionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // Empty text dims submit (75/255) and disables it; any text restores near-full opacity
            // (225/255) and enables it.
            if (s.length() == 0) {
                submitButton.getBackground().setAlpha(75);
                submitButton.setEnabled(false);
                submitButton.setClickable(false);
            } else {
                submitButton.getBackground().setAlpha(225);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not MainActivity.
        mPhotoInformationToMainCommunicator = (MainActivity) context;
    }
}

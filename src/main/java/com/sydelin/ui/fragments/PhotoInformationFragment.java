/*
 * Shows a photo's upload date, uploader name and description, hiding each row whose value is null
 * or empty. A close button pops this screen off the back stack. onCreateView takes the photo from
 * the arguments, and onViewCreated binds the views before setData fills them, so the layouts exist
 * when their visibility is set.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sydelin.R;
import com.sydelin.gson.RefugePhoto;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.Navigator;

public class PhotoInformationFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set in onCreateView from the "photo" argument, or to a new RefugePhoto when that key is
     * absent.
     */
    private RefugePhoto     mRefugePhoto;

    private LinearLayout    mDateLayout;
    private LinearLayout    mByLayout;
    private LinearLayout    mDescriptionLayout;

    private TextView        mDateTextView;
    private TextView        mByTextView;
    private TextView        mDescriptionTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must be created with
        // arguments.
        Bundle bundle               = getArguments();
        if(bundle.containsKey("photo")){
            mRefugePhoto            = bundle.getParcelable("photo");
        }
        else{
            mRefugePhoto            = new RefugePhoto();
        }
        return inflater.inflate(R.layout.new_fragment_photo_information, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeTopBar(view);
        viewInitialization(view);
        // setData needs the views found by viewInitialization, so these two calls must stay in
        // this order.
        setData();
    }

    /**
     * Displays the date, user who uploaded the picture and the description on the image.
     */
    private void setData() {
        if(mRefugePhoto.getUpdatedAt() != null && !mRefugePhoto.getUpdatedAt().equals("")){
            mDateLayout             .setVisibility(View.VISIBLE);

            // Parses and re-formats with the same pattern, so the shown text keeps the yyyy-MM-dd
            // HH:mm:ss shape.
            String date = GenericMethods.getFormattedDateString("yyyy-MM-dd HH:mm:ss", GenericMethods.getDate(mRefugePhoto.getUpdatedAt(), "yyyy-MM-dd HH:mm:ss"));
            mDateTextView           .setText(date);
        }
        else{
            mDateLayout             .setVisibility(View.GONE);
        }

        if(mRefugePhoto.getUsername() != null && !mRefugePhoto.getUsername().equals("")){
            mByLayout               .setVisibility(View.VISIBLE);
            mByTextView             .setText(mRefugePhoto.getUsername());
        }
        else{
            mByLayout               .setVisibility(View.GONE);

        }

        if(mRefugePhoto.getDescription() != null && !mRefugePhoto.getDescription().equals("")){
            mDescriptionLayout      .setVisibility(View.VISIBLE);
            mDescriptionTextView    .setText(mRefugePhoto.getDescription());
        }
        else{
            mDescriptionLayout      .setVisibility(View.GONE);
        }

    }

    /**
     * Finds all the views from the layout file.
     *
     * @param view
     */
    private void viewInitialization(View view) {
        ImageButton closeButton     = (ImageButton) view    .findViewById(R.id.photo_information_close);

        mDateLayout                 = (LinearLayout) view   .findViewById(R.id.photos_information_date_layout);
        mByLayout                   = (LinearLayout) view   .findViewById(R.id.photos_information_by_layout);
        mDescriptionLayout          = (LinearLayout) view   .findViewById(R.id.photos_information_description_layout);

        mDateTextView               = (TextView) view       .findViewById(R.id.photos_information_date);
        mByTextView                 = (TextView) view       .findViewById(R.id.photos_information_by_name);
        mDescriptionTextView        = (TextView) view       .findViewById(R.id.photos_information_description);

        // This fragment is the click listener itself; onClick dispatches on the view id.
        closeButton                 . setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        setBottomLayoutVisibility   (View.VISIBLE);
        setFragmentTitle            (getString(R.string.photos));
        setGameIconVisibility();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered, so any other id falls through without action.
        switch (v.getId()){
            case R.id.photo_information_close:
                Navigator.popBackStackFragment(getActivity());
                break;
        }
    }
}

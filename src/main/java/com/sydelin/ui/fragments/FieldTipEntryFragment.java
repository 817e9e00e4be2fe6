/*
 * Lets the user write a field tip, optionally tag a bird picked from locally stored bird lists,
 * and attach a photo, then uploads it with the device location. Tapping the bird button swaps the
 * entry form for a two-level picker: a horizontal row of bird types whose positions match a
 * parallel list of comma-joined names. Submit checks the input, may show a one-time share-choice
 * dialog, asks a mapper for a unique key, and then uploads to the site or refuge endpoint. The
 * chosen bird, image path and submit flag are held in fields. These fields also decide where
 * onDestroy navigates.
 */
package com.sydelin.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.adapters.MyProfileBirdsListViewAdapter;
import com.sydelin.adapters.RefugeBirdsTypeHorizontalListviewAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.RefugeBirds;
import com.sydelin.db.dao.RefugeBirdsDao;
import com.sydelin.interfaces.FieldTipEntryFragmentCommunicator;
import com.sydelin.mappers.MyFieldTipUniqueKeyMapper;
import com.sydelin.mappers.NewFieldTipMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.lucasr.twowayview.TwoWayView;

/**
 * Registered with MainActivity in onAttach as its FieldTipEntryFragmentCommunicator, so the
 * activity can return a camera or gallery image through selectedImage.
 */
public class FieldTipEntryFragment extends BaseFragment implements FieldTipEntryFragmentCommunicator {

    private TwoWayView mBirdsTypeHorizontalListView;
    private ListView mBirdsNameListView;
    private ImageButton fieldtipentrycloseimagebutton;
    private EditText fieldTipEntryEditText;
    private ImageView mFieldTipEntryMediaImageButton,mFieldTipImageView;
    private TextView fieldTipEntrySubmitButton, mBirdNameTextView;
    private LinearLayout mFieldTipEntryParentLinearLayout, mBirdsParentLinearLayout;
    /**
     * Names of the currently selected bird type, split and sorted; a click position in the name
     * list indexes straight into this list.
     */
    private ArrayList<String> mBirdsList;
    /**
     * One comma-joined name string per RefugeBirds row, in the same order as the type adapter, so
     * type position i selects birdNamesList.get(i).
     */
    private ArrayList<String> birdNamesList;
    private ImageButton mBirdImageView, mBirdsListCloseImageButton;
    private PreferencesManager mPreferencesanager;
    private DaoSession mDaoSession;
    private ImageView mCloseButtonImageView;
    private String mSelectedImagePath;
    /**
     * Empty means no bird chosen; submit validation trims it, and it is sent as-is, so an empty
     * name is uploaded when none was picked.
     */
    private String mBirdName = "";
    /**
     * Set only once a location is available and an upload is started; onDestroy uses it to decide
     * whether to reopen a list screen.
     */
    private boolean mIsSubmitClue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragment_field_tip_entry,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: findViews must run before setListeners, which calls setOnClickListener on
        // the found views and would throw on null references.
        initializeVariables();
        initializeTopBar(view);
        findViews(view);
        setListeners();
    }

    private void initializeVariables(){
        mPreferencesanager = new PreferencesManager(getActivity());
        // A new greenDAO session is opened per view creation and used only for the bird queries.
        mDaoSession = MyApplication.getDaoMaster().newSession();
    }

    private void setListeners() {
        mBirdImageView.setOnClickListener(mBirdImageViewClickListener);
        mBirdsListCloseImageButton.setOnClickListener(mBirdListCloseCLickListener);
        mBirdsTypeHorizontalListView.setOnItemClickListener(mBirdTypesListItemClickListener);
        mBirdsNameListView.setOnItemClickListener(BirdNameListClickListener);
        mFieldTipEntryMediaImageButton.setOnClickListener(mFieldTipMediaClickListener);
        mCloseButtonImageView.setOnClickListener(mImageCloseClickListener);
        fieldTipEntrySubmitButton.setOnClickListener(mSubmitClickListener);
        fieldtipentrycloseimagebutton.setOnClickListener(mFieldTipEntryCloseClickListener);
    }

    private void findViews(View v) {

        mCloseButtonImageView = (ImageView) v.findViewById(R.id.closeButtonImageView);
        fieldTipEntryEditText = (EditText) v.findViewById(R.id.field_tip_entry_answer_EditText_View);
        fieldtipentrycloseimagebutton = (ImageButton)v.findViewById(R.id.field_tip_entry_close_image_button);
        mFieldTipEntryMediaImageButton = (ImageView)v.findViewById(R.id.field_tip_entry_media_button);
        mFieldTipImageView = (ImageView) v.findViewById(R.id.field_tip_entry_field_tip_gallery_image_view);
        fieldTipEntrySubmitButton = (TextView)v.findViewById(R.id.field_tip_entry_submit_textView);
        mBirdImageView = (ImageButton) v.findViewById(R.id.field_tip_entry_bird_image_view);
        mFieldTipEntryParentLinearLayout = (LinearLayout)v.findViewById(R.id.field_tip_entry_parent_linear_layout);
        mBirdsTypeHorizontalListView = (TwoWayView)v.findViewById(R.id.field_tip_entry_devsmart_horizonta_listview);
        mBirdsNameListView = (ListView)v.findViewById(R.id.field_tip_entry_birds_listView);
        mBirdsListCloseImageButton = (ImageButton)v.findViewById(R.id.field_tip_entry_birds_close_image_button);
        mBirdsParentLinearLayout = (LinearLayout) v.findViewById(R.id.field_tip_entry_bottom_linearLayout);
        mBirdNameTextView = (TextView) v.findViewById(R.id.field_tip_entry_bird_textView);

    }

    @Override
    public void onStart() {
        super.onStart();
        setFragmentTitle(getString(R.string.enter_field_tip));
        setGameIconVisibility();
        setBottomLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainActivity) context).mFieldTipEntryCommunicator = this;
    }

    private View.OnClickListener mBirdImageViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            hideSoftKeyboard();
            mFieldTipEntryParentLinearLayout.setVisibility(View.GONE);
            mBirdsParentLinearLayout.setVisibility(View.VISIBLE);

            List<RefugeBirds> birdsList = new ArrayList<>();
            // A site id of -1 means no site is selected, so birds are looked up by refuge id
            // instead; the upload path uses the same rule.
            if(mPreferencesanager.getSiteId() != -1){
                birdsList = getBlueGooseSiteBirdsData(mDaoSession, mPreferencesanager.getSiteId());
            }else{
                birdsList = getRefugeBirdsData(mDaoSession, mPreferencesanager.getRefugeId());
            }
            final ArrayList<String> birdTypes = new ArrayList<>();
            // Rebuilt on every open so that the types and names come from the same query and stay
            // index-aligned.
            birdNamesList = new ArrayList<>();
            if(birdsList.size() >0){
                for(int i =0; i <birdsList.size(); i++){
                    birdTypes.add(birdsList.get(i).getBirdsType());
                    birdNamesList.add(birdsList.get(i).getBirdNames());
                }
                mBirdsTypeHorizontalListView.setAdapter(new RefugeBirdsTypeHorizontalListviewAdapter(getActivity(), birdTypes));
                setFirstItemInListSelected();
            }else{
                // With no rows the type row is hidden but keeps its layout space, and the name
                // list keeps whatever adapter it had before.
                mBirdsTypeHorizontalListView.setVisibility(View.INVISIBLE);
            }
        }
    };

    private void setFirstItemInListSelected() {
        // Highlighting is posted because the type row has no child views until it has laid out;
        // before then getChildAt(0) returns null.
        mBirdsTypeHorizontalListView.post(new Runnable() {
            @Override
            public void run() {
                View view = mBirdsTypeHorizontalListView.getChildAt(0);
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.bird_type_textView);
                    textView.setTextColor(Color.parseColor("#181818"));
                }
            }
        });
        // The caller only runs this when at least one row exists, so index 0 is present. Example:
        // "heron,Owl,eagle" sorts case-insensitively to eagle, heron, Owl, where natural order
        // would give Owl, eagle, heron.
        mBirdsList = new ArrayList<String>(Arrays.asList(birdNamesList.get(0).split(",")));
        Collections.sort(mBirdsList, String.CASE_INSENSITIVE_ORDER);
        mBirdsNameListView.setAdapter(new MyProfileBirdsListViewAdapter(getActivity(), mBirdsList));
    }

    private AdapterView.OnItemClickListener mBirdTypesListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            mBirdsTypeHorizontalListView.setSelection(i);
            // All visible type labels are first reset to grey, so only the clicked one keeps the
            // dark highlight.
            setItemNormal();
            setItemSelected(view);

            if(birdNamesList.size() > 0){
                mBirdsList = new ArrayList<String>(Arrays.asList(birdNamesList.get(i).split(",")));
                Collections.sort(mBirdsList, String.CASE_INSENSITIVE_ORDER);
                mBirdsNameListView.setAdapter(new MyProfileBirdsListViewAdapter(getActivity(), mBirdsList));
            }

        }
    };

    public void setItemSelected(View view) {
        TextView textView = (TextView) view.findViewById(R.id.bird_type_textView);
        textView.setTextColor(Color.parseColor("#181818"));
    }

    public void setItemNormal() {
        View view;
        // Only child views currently attached to the row are recoloured.
        for (int m = 0; m < mBirdsTypeHorizontalListView.getChildCount(); m++) {
            view = mBirdsTypeHorizontalListView.getChildAt(m);
            TextView textView = (TextView) view.findViewById(R.id.bird_type_textView);
            textView.setTextColor(Color.parseColor("#8e8e8e"));
        }
    }

    private AdapterView.OnItemClickListener BirdNameListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            mFieldTipEntryParentLinearLayout.setVisibility(View.VISIBLE);
            mBirdsParentLinearLayout.setVisibility(View.GONE);
            // If the list is empty the previous mBirdName is kept and the form is still shown
            // again.
            if(mBirdsList.size() > 0){
                mBirdName = mBirdsList.get(i);

            }
            // The label is the spotted string resource followed by " : " and the name, which is
            // empty when nothing was chosen.
            mBirdNameTextView.setText(getString(R.string.spotted)+" : "+mBirdName);

        }
    };

    private List<RefugeBirds> getRefugeBirdsData(DaoSession daoSession, Integer refugeId){

        QueryBuilder<RefugeBirds> queryBuilder = daoSession.getRefugeBirdsDao().queryBuilder();
        queryBuilder.where(RefugeBirdsDao.Properties.RefugeId.eq(refugeId));
        return queryBuilder.list();
    }

    /**
     * The argument is the site id passed by the caller, matched against the BlueGooseId column
     * despite the parameter's name.
     */
    private List<RefugeBirds> getBlueGooseSiteBirdsData(DaoSession daoSession, Integer refugeId){

        QueryBuilder<RefugeBirds> queryBuilder = daoSession.getRefugeBirdsDao().queryBuilder();
        queryBuilder.where(RefugeBirdsDao.Properties.BlueGooseId.eq(refugeId));
        return queryBuilder.list();
    }

    private View.OnClickListener mBirdListCloseCLickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mFieldTipEntryParentLinearLayout.setVisibility(View.VISIBLE);
            mBirdsParentLinearLayout.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener mFieldTipMediaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            customAlertForCameraAndGallery();
        }
    };

    private View.OnClickListener mImageCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mCloseButtonImageView.setVisibility(View.GONE);
            // Clearing the path matters beyond the preview: submit validation and the upload both
            // treat null as "no image".
            mSelectedImagePath  =null;
            mFieldTipImageView.setImageResource(0);
            mFieldTipImageView.setImageBitmap(null);
        }
    };

    private View.OnClickListener mFieldTipEntryCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            hideSoftKeyboard();
            // Also reached through performClick from both upload listeners, so a successful upload
            // leaves this screen the same way a manual close does.
            Navigator.popBackStackFragment(getActivity());
        }
    };

    private View.OnClickListener mSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The first branch rejects the entry only when all three are empty. Text counts as
            // empty when it is "" or a single newline, and a null image path means no image.
            if(mBirdName.trim().length()<1 && (fieldTipEntryEditText.getText().toString().equals("") || fieldTipEntryEditText.getText().toString().equals("\n")) && mSelectedImagePath == null) {
                MyApplication.getInstance().showAlert(getString(R.string.fieldtip_entry_text_alert));
            }else if(fieldTipEntryEditText.getText().length()>=1 && fieldTipEntryEditText.getText().length() <5){
                MyApplication.getInstance().showAlert(getString(R.string.field_tip_text_error));
            }
            else{
                // The flag is stored as a string and is flipped to "false" before the dialog
                // opens. The dialog therefore appears at most once, even if the user cancels it. A
                // later submit then goes straight to submitClue with the stored share preference.
                if(mPreferencesanager.getIsClueSubmittedFirstTime().equals("true")){
                    mPreferencesanager.updateIsClueSubmittedFirstTime("false");
                    showFieldTipShareDialog();
                }else{
                    submitClue();
                }
            }
        }
    };

    private void submitClue() {
        hideSoftKeyboard();
        // Asynchronous: the upload continues in uniqueIdMapperListener once the key for this user
        // id arrives.
        new MyFieldTipUniqueKeyMapper(getActivity()).getFieldTipUniqueId(mPreferencesanager.getUserId(), uniqueIdMapperListener);
    }

    private MyFieldTipUniqueKeyMapper.MyFieldUniqueKeyMapperListener uniqueIdMapperListener = new MyFieldTipUniqueKeyMapper.MyFieldUniqueKeyMapperListener() {
        @Override
        public void onTaskCompleted(String myFieldTipUniqueKey) {
            // A key for an entry that was left (the screen turned) is dropped; nothing is sent.
            if (getActivity() == null) {
                return;
            }

            Location location = ((MainActivity)getActivity()).getLocation();

            // Without a location fix nothing is uploaded and mIsSubmitClue stays false, so the
            // user can retry from the same screen.
            if(location == null){
                MyApplication.getInstance().showAlert(getString(R.string.fieldtip_location));

            }else{
                // Set before the upload result arrives, so onDestroy navigates even if the screen
                // is left before the upload finishes.
                mIsSubmitClue = true;
                if (mPreferencesanager.getSiteId() != -1) {
                    // Coordinates and ids are sent as strings built by concatenation; the image
                    // path may be null when no photo was attached.
                    new NewFieldTipMapper(getActivity()).uploadSiteNewFieldTip(myFieldTipUniqueKey, "" + mPreferencesanager.getSiteId(), ""+location.getLatitude(), ""+location.getLongitude(), fieldTipEntryEditText.getText().toString(), ""+mBirdName,
                            mSelectedImagePath, newSiteFieldTipListener);
                }else {
                    new NewFieldTipMapper(getActivity()).uploadNewFieldTip(myFieldTipUniqueKey, "" + mPreferencesanager.getRefugeId(),  ""+location.getLatitude(), ""+location.getLongitude(), fieldTipEntryEditText.getText().toString(), ""+mBirdName,
                            mSelectedImagePath, mListener);
                }
            }
        }
    };

    private NewFieldTipMapper.NewSiteFieldTipListener newSiteFieldTipListener = new NewFieldTipMapper.NewSiteFieldTipListener() {
        @Override
        public void onTaskCompleted() {
            // An answer for an entry that was left (the screen turned) is dropped; the tip is sent.
            if (getActivity() == null) {
                return;
            }
            // Closes the entry screen first, then shares only if the user chose sharing; the path
            // passed may be null.
            fieldtipentrycloseimagebutton.performClick();
            if(mPreferencesanager.getShareFieldTipsPrivacy()){
                ((MainActivity) getActivity()).shareImageOnFacebook(mSelectedImagePath);
            }
        }
    };

    private NewFieldTipMapper.NewFieldTipListener mListener = new NewFieldTipMapper.NewFieldTipListener() {
        @Override
        public void onTaskCompleted() {
            // Same handling as the site listener, for refuge uploads.
            if (getActivity() == null) {
                return;
            }
            fieldtipentrycloseimagebutton.performClick();
            if(mPreferencesanager.getShareFieldTipsPrivacy()){
                ((MainActivity) getActivity()).shareImageOnFacebook(mSelectedImagePath);
            }
        }
    };

    private void showFieldTipShareDialog() {
        final Dialog customDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        customDialog.setContentView(R.layout.fieldytip_share_type_alert_dialog);

        TextView dnaShareTextView = (TextView) customDialog.findViewById(R.id.field_tip_share_dna_share_textView);
        TextView fbShareTextView = (TextView) customDialog.findViewById(R.id.field_tip_share_dna_fb_share_textView);
        TextView cancelShareTextView = (TextView) customDialog.findViewById(R.id.field_tip_share_cancel_share_textView);

        dnaShareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                customDialog.dismiss();
                // Both share options store the user's preference before submitting, so the upload
                // listeners read the new value.
                mPreferencesanager.updateShareFieldTipsPrivacy(false);
                submitClue();
            }
        });

        fbShareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                mPreferencesanager.updateShareFieldTipsPrivacy(true);
                submitClue();
            }
        });

        cancelShareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses; because the first-time flag is already cleared, the
                // dialog will not return and nothing is submitted.
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard();

        // After a submission, reopen the list screen this entry was started from
        if(mIsSubmitClue) {
            String backStackFragmentName = Navigator.getBackStackFragmentName(getActivity());
            // The target is chosen by exact back-stack entry name; any other name leaves
            // navigation to the normal back-stack pop.
            if (backStackFragmentName.equals("FieldTipListFragment")) {
                Navigator.navigateToFieldTipsListFragment(getActivity());
            } else if (backStackFragmentName.equals("BlueGooseFieldTipListFragment")) {
                Navigator.navigateToBlueGooseSiteFieldTipsFragment(getActivity());
            } else if (backStackFragmentName.equals("MyProfileRefugeWideTipsFragment")) {
                // The profile tips screen is popped first and then opened again with the stored
                // refuge id.
                Navigator.popBackStackFragment(getActivity());
                Navigator.naviagteToMyProfileFieldTipsFrgament(getActivity(), mPreferencesanager.getRefugeId());
            }
        }
    }

    private void customAlertForCameraAndGallery() {

        hideSoftKeyboard();
        final Dialog dialog = new Dialog(getActivity(),R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater cameraGallery = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cameraGalleryView = cameraGallery.inflate(R.layout.camera_gallery_custom_alert_view, null);
        dialog.setContentView(cameraGalleryView);
        dialog.show();

        final Button cameraButton = (Button)dialog.findViewById(R.id.camera_gallery_custom_alert_camera_button);
        final Button galleryButton = (Button)dialog.findViewById(R.id.camera_gallery_custom_alert_gallery_button);
        Button cancelButton = (Button)dialog.findViewById(R.id.camera_gallery_custom_alert_cancel_button);

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before MainActivity starts the camera or gallery; the
                // chosen file comes back through selectedImage.
                dialog.cancel();
                ((MainActivity) getActivity()).fieldTipCameraIntent();
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();
                ((MainActivity)getActivity()).fieldTipGalleryIntent();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public void selectedImage(String imagePath) {
        // The stored path feeds both the submit check and the upload; the close button is shown so
        // the image can be removed again.
        mSelectedImagePath = imagePath;
        MyApplication.getInstance().loadImage(mFieldTipImageView, FileManager.getUri(imagePath));
        mCloseButtonImageView.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard with SHOW_FORCED and focuses the text field, so typing can
        // continue after the picker returns.
        imm.toggleSoftInputFromWindow(fieldTipEntryEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        fieldTipEntryEditText.requestFocus();
    }

}

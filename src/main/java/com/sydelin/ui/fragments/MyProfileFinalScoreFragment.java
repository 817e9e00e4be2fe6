/*
 * Shows the final score card for one refuge's score record, with a grid of other refuges below it.
 * The arguments give the refuge and score ids, and a DAO session opened in onCreateView serves
 * every database read. onViewCreated wires views and listeners before it loads data. The score's
 * earned points pick a badge whose image goes into a generated score card, and that card's file
 * path, mPath, is later handed to the share actions. The refuge grid is filled asynchronously from
 * an offline list, and that sorted list backs both the adapter and grid taps.
 */
package com.sydelin.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.adapters.OtherRefugesAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.Badge;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.GameBasicData;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.operations.BadgeOperations;
import com.sydelin.db.operations.GameBasicDataOperations;
import com.sydelin.db.operations.ProfileScoresOperations;
import com.sydelin.mappers.OtherRefugesMapper;
import com.sydelin.pojo.AvailableSitesBean;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.ScoreCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyProfileFinalScoreFragment extends BaseFragment implements View.OnClickListener {

    private TextView mBottomTextView, mTapToShareTextView;
    private GridView mGridView;
    private ImageView mScoreCardImageView;
    private RelativeLayout mScoreCardRelativeLayout;
    private ImageButton mTopBarCloseButton;
    private DaoSession mDaoSession;
    /**
     * -1 marks an id not supplied in the arguments, and it is passed to the database lookups as
     * is.
     */
    private int mRefugeId = -1;
    /**
     * mSetId has no initializer, so it starts at 0; only mScoreId defaults to -1.
     */
    private long mSetId, mScoreId = -1;
    /**
     * File path of the generated score card; it stays null when no card was built, and the share
     * buttons pass it on unchanged.
     */
    private String mPath;
    PreferencesManager mPreferencesManager;
    MediaPlayer mMediaPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hideSoftKeyboard();
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle even if that bundle holds neither key.
        Bundle bundle = this.getArguments();
        if (bundle.containsKey("refugeId"))
            mRefugeId = bundle.getInt("refugeId");
        if (bundle.containsKey("scoreId"))
            mScoreId = bundle.getLong("scoreId");

        // A new session for each view creation; all later database calls in this fragment go
        // through it.
        mDaoSession = MyApplication.getDaoMaster().newSession();

        return inflater.inflate(R.layout.fragment_final_score, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
       // Hides the shared bottom bar while this screen is visible; onDestroyView shows it again.
       setBottomLayoutVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        setListeners();
        setDataToViews();
    }

    /**
     * The card is built only when the score record exists and at least one badge matches its
     * points, and then from the first badge's image. A missing record pops this screen, yet the
     * offline refuge lookup below still starts in either case.
     */
    public void setDataToViews() {
        MyProfileScores model = ProfileScoresOperations.getScoreDetails(mDaoSession, mRefugeId, mScoreId);
        if (model != null) {
            List<Badge> modelList = BadgeOperations.getBadgesFromDb(mDaoSession, mRefugeId, model.getEarnedPoints());
            if (modelList.size() > 0)
                setData(modelList.get(0).getBadgeImageUrl(),
                        mRefugeId, model.getEarnedPoints());
        } else
            Navigator.popBackStackFragment(getActivity());
        new OtherRefugesMapper(getActivity()).getOfflineOtherRefuges(mGetAvailableSitesListener); // get offline list of other refuges
    }

    /**
     * Builds the card image from the refuge's final-score background, the badge image and the
     * points as text. Without game data for the refuge, mPath keeps its earlier value (null on a
     * first call), and the card container is hidden when that value is null.
     */
    private void setData(String imageUrl, Integer refugeId, Integer earnedPoints) {
        GameBasicData gameBasicDataFromDB = GameBasicDataOperations.getGameBasicDataFromDB(mDaoSession, refugeId);
        if (gameBasicDataFromDB != null)
            mPath = ScoreCard.createScoreImage(gameBasicDataFromDB.getFinalScoreImageUrl(), imageUrl, earnedPoints.toString(), getActivity());
        if (mPath != null) {
            mScoreCardRelativeLayout.setVisibility(View.VISIBLE);
            MyApplication.getInstance().loadImage(mScoreCardImageView, mPath);
        } else
            mScoreCardRelativeLayout.setVisibility(View.GONE);

    }

    private void setListeners() {
        mTopBarCloseButton.setOnClickListener(this);
        mBottomTextView.setOnClickListener(this);
        mTapToShareTextView.setOnClickListener(this);
        mGridView.setOnItemClickListener(mGridViewItemClickListener);
    }

    /**
     * Grid taps are resolved by position in mAvailableSitesList, which matches the adapter because
     * both use the same sorted list.
     */
    private AdapterView.OnItemClickListener mGridViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View v, int position, long id) {
            navigateToPurchaseScreen(position);
        }
    };

    private void findViews(View view) {
        mBottomTextView = view.findViewById(R.id.final_score_screen_bottom_text_view);
        mGridView = view.findViewById(R.id.final_score_screen_grid_view);
        mScoreCardImageView = view.findViewById(R.id.final_score_screen_scorecard_image_view);
        mTapToShareTextView = view.findViewById(R.id.final_score_screen_share_text_view);
        mScoreCardRelativeLayout = view.findViewById(R.id.final_score_screen_scorecard_relative_layout);
        mTopBarCloseButton = view.findViewById(R.id.final_score_screen_close_icon);
    }


    /**
     * Plays a bundled cheer sound once from the app assets. setDataSource with a descriptor lets
     * the caller close it once the call returns, so it is closed before prepare. IO failures are
     * only printed, and the player is left unstarted.
     */
    public void playAudio() {
        mMediaPlayer = new MediaPlayer();

        try {
            AssetFileDescriptor descriptor =
                    getActivity().getAssets().openFd("CheerswBuzzerfreesound.mp3");
            mMediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(),
                    descriptor.getLength());
            descriptor.close();
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
            mMediaPlayer.setVolume(10, 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops playback only if playAudio has created a player; the player is not released here.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.final_score_screen_bottom_text_view:
                Navigator.navigateToOtherRefugesFragment(getActivity());
                break;
            case R.id.final_score_screen_share_text_view:
                showShareDialog();
                break;
            // Close relies on the host being MainActivity and goes through its back handling
            // instead of popping the fragment directly.
            case R.id.final_score_screen_close_icon:
                ((MainActivity) getActivity()).onBackPressed();
                break;

        }
    }

    /**
     * Does nothing until the offline refuge list has arrived. A refuge flagged as future shows an
     * alert instead of opening the purchase screen, which otherwise receives the refuge id and a
     * fixed caller label.
     */
    private void navigateToPurchaseScreen(int position) {
        if (mAvailableSitesList != null) {
            Integer refugeId = mAvailableSitesList.get(position).getRefugeId();
            if (mAvailableSitesList.get(position).isFutureRefuge())
                MyApplication.getInstance().showAlert(getString(R.string.feature_refuge));
            else
                Navigator.navigateToPurchaseScreen(getActivity(), refugeId, "MyPassportWellDoneFragment");
        }
    }

    /**
     * Each share button hands mPath to the matching MainActivity method and then cancels the
     * dialog; the cancel button only closes it. The buttons are looked up after show, from the
     * inflated layout.
     */
    private void showShareDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.social_share_dialog, null);
        dialog.setContentView(view);
        dialog.show();
        Button FBSahreImageView = (Button) view.findViewById(R.id.social_share_dialog_facebook_share_image_view);
        Button twitterShareImageView = (Button) view.findViewById(R.id.social_share_dialog_twitter_share_image_view);
        Button googlePlusShareImageView = (Button) view.findViewById(R.id.social_share_dialog_google_plus_share_image_view);
        Button cancelDialogImageView = (Button) view.findViewById(R.id.social_share_dialog_cancel_image_view);
        FBSahreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).shareImageOnFacebook(mPath);
                dialog.cancel();
            }
        });

        cancelDialogImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        twitterShareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).onClickTwitt(mPath);
                dialog.cancel();
            }
        });

        googlePlusShareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).shareImageOnGoogle(mPath);
                dialog.cancel();
            }
        });
    }

    /**
     * Runs when the offline list is ready. It stores the list, sorts it by name in place and
     * builds the adapter with the cell width computed for that many items, so the grid height is
     * set before the adapter draws.
     */
    private OtherRefugesMapper.GetAvailableSitesListener mGetAvailableSitesListener = new OtherRefugesMapper.GetAvailableSitesListener() {
        @Override
        public void onTaskCompleted(ArrayList<AvailableSitesBean> availableSitesList) {
            mAvailableSitesList = availableSitesList;
            Collections.sort(mAvailableSitesList, mAlphabetComparator);
            mGridView.setAdapter(new OtherRefugesAdapter(getActivity(), mAvailableSitesList, setGridViewMeasurements(mGridView
                    , mAvailableSitesList.size(), getActivity())));
        }
    };

    private ArrayList<AvailableSitesBean> mAvailableSitesList;

    /**
     * String.compareTo compares character codes, so the order is case sensitive; for example,
     * "Zeta" sorts before "alpha".
     */
    private Comparator<? super AvailableSitesBean> mAlphabetComparator = new Comparator<AvailableSitesBean>() {
        @Override
        public int compare(AvailableSitesBean refuge1, AvailableSitesBean refuge2) {
            return refuge1.getRefugeName().compareTo(refuge2.getRefugeName());
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setBottomLayoutVisibility(View.VISIBLE);
    }
    /**
     * Lays the grid out in three columns and sets its height to fit every row, counting each row
     * as tall as a cell is wide, then returns the cell width for the adapter. Example with density
     * 3 and a 1080 px screen: spacing 30, padding 60, cell (1080-60-60)/3 = 320; 7 items give 3
     * rows and a height of 320*3 + 4*30 = 1080. A null context leaves the grid untouched and
     * returns 200.
     */
    public static Integer setGridViewMeasurements(GridView refugeGridView, int count, Context context) {
        if (context != null) {
            float horizontalSpace = 10;
            Float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpace, context.getResources().getDisplayMetrics());
            refugeGridView.setHorizontalSpacing(space.intValue());
            refugeGridView.setVerticalSpacing(space.intValue());
            refugeGridView.setNumColumns(3);
            refugeGridView.setFocusable(false);
            float padding = 20;
            Float paddingValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
            DisplayUtils displayUtils = new DisplayUtils(context);
            int screenWidth = displayUtils.getDisplayWidth();
            // Padding is subtracted once, plus the two gaps between three columns; each dp value
            // is truncated to an int first.
            int cellWidth = (screenWidth - paddingValue.intValue() - (space.intValue() * 2)) / 3;
            int count1;
            // Ceiling division, so a partial last row still gets its full height.
            if (count % 3 == 0) {
                count1 = count / 3;
            } else {
                count1 = (count / 3) + 1;
            }

            // Adds one spacing per row plus one extra on top of the rows' cell heights.
            int totalHeight = (cellWidth * count1) + ((count1 + 1) * space.intValue());
            ViewGroup.LayoutParams params = refugeGridView.getLayoutParams();
            params.height = totalHeight;
            refugeGridView.setLayoutParams(params);

            return cellWidth;
        }
        return 200;
    }
}

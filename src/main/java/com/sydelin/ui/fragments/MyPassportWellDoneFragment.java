/*
 * Shows the result screen for one stored profile score. It reads a refuge id and a score id from
 * the arguments, loads that score row in onViewCreated, then loads the badge the score points to.
 * It sizes the semicircle and badge images from the screen width, fills the score, badge name and
 * badge description, and loads the badge image. If no score row is found, it pops the back stack
 * instead. The three share icons pass the badge image URL to MainActivity, and the Twitter one
 * first checks the network. The bottom layout is hidden while the fragment is started and shown
 * again when it is destroyed.
 */
package com.sydelin.ui.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.Badge;
import com.sydelin.db.dao.BadgeDao;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.operations.ProfileScoresOperations;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class MyPassportWellDoneFragment extends BaseFragment {
    private ImageView semiCircleImageView;
    private ImageView mBadgeImageView;
    private TextView mMyScoreTextView;
    private TextView mTotalScoreTextView;
    private TextView mStaticTextView;
    /**
     * Both ids stay -1 when the arguments lack their key, and they are used as query values as
     * they are.
     */
    private int mRefugeId = -1;
    private long mScoreId = -1;
    private DaoSession mDaoSession;
    private Badge mBadge;
    private ImageView mFacebookImageView;
    private ImageView mTwitterImageView;
    private ImageView mGooglePlusImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced without a null check.
        Bundle bundle = getArguments();
        if (bundle.containsKey("refugeId")) {
            mRefugeId = bundle.getInt("refugeId");
        }
        if (bundle.containsKey("scoreId")) {
            mScoreId = bundle.getLong("scoreId");
        }
        initializeVariables();

        return inflater.inflate(R.layout.total_score_screen, container, false);
    }

    private void initializeVariables() {

        // Each instance opens its own session from the shared DaoMaster, and both the score and
        // badge lookups run through it.
        mDaoSession = MyApplication.getDaoMaster().newSession();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with onDestroy, which makes the bottom layout visible again when the fragment
        // goes away.
        setBottomLayoutVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setBottomLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeViews(view);

        MyProfileScores myProfileScores = ProfileScoresOperations.getScoreDetails(mDaoSession, mRefugeId, mScoreId);

        if (myProfileScores != null) {
            // The badge is filtered by this fragment's refuge id as well as the score's badge id,
            // so the same badge id can mean different badges in different refuges.
            mBadge = getBadgeData(myProfileScores.getBadgeId());

            int displayWidth = (new DisplayUtils(getActivity())).getDisplayWidth();


            // The square is as wide as the screen, so the semicircle image scales with the device.
            RelativeLayout.LayoutParams parms1 = new RelativeLayout.LayoutParams(displayWidth, displayWidth);
            semiCircleImageView.setLayoutParams(parms1);

            // With a 1080 px display, width = 1080/3 - 5 = 355 and the top margin = -(180) - 13 =
            // -193. The negative margin pulls the 355 px badge upward by 193 px.
            int width = displayWidth / 3 - 5;
            int badgeViewMargin = -(displayWidth / 6) - 13;

            LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(width, width);
            parms2.setMargins(-1, badgeViewMargin, 0, 0);
            mBadgeImageView.setLayoutParams(parms2);

            mMyScoreTextView.setText(myProfileScores.getEarnedPoints() + "");

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // The line break is parsed as HTML, so the achievement text and the badge name appear
            // on separate lines. Any markup in the string resource is rendered too.
            stringBuilder.append(Html.fromHtml(getResources().getString(R.string.achievement) + "<br />"));

            SpannableString spannableString = new SpannableString(mBadge.getBadgeName());
            // Both spans cover the whole badge name, making it bold and 1.25 times the size of the
            // achievement text before it.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, mBadge.getBadgeName().length(), 0);
            spannableString.setSpan(new RelativeSizeSpan(1.25f), 0, mBadge.getBadgeName().length(), 0);

            stringBuilder.append(spannableString);

            mStaticTextView.setText(stringBuilder, TextView.BufferType.SPANNABLE);

            mTotalScoreTextView.setText(mBadge.getDescription());

            MyApplication.getInstance().loadImage(mBadgeImageView, mBadge.getBadgeImageUrl());

        } else {
            Navigator.popBackStackFragment(getActivity());
        }


        // The listeners are set even on the branch that pops the back stack. mBadge is read when
        // the icon is clicked, not when the listener is set.
        mFacebookImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).shareImageOnFacebook(mBadge.getBadgeImageUrl());
            }
        });

        mTwitterImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the Twitter path checks connectivity, and it shows the no-network alert
                // instead of calling MainActivity.
                if (!MyApplication.getInstance().isConnectedToInterNet()) {
                    MyApplication.getInstance().showAlert(getString(R.string.no_network));
                } else {
                    ((MainActivity) getActivity()).onClickTwitt(mBadge.getBadgeImageUrl());
                }
            }
        });

        mGooglePlusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).shareImageOnGoogle(mBadge.getBadgeImageUrl());
            }
        });
    }

    /**
     * Queries badges matching both the current refuge id and the given badge id (greenDAO combines
     * the where conditions with AND), and returns the first row of the result.
     */
    private Badge getBadgeData(int badgeId) {

        QueryBuilder<Badge> badgeQueryBuilder = mDaoSession.getBadgeDao().queryBuilder();

        List<Badge> badgeList = badgeQueryBuilder.where(BadgeDao.Properties.RefugeId.eq(mRefugeId), BadgeDao.Properties.BadgeId.eq(badgeId)).list();

        return badgeList.get(0);
    }

    /**
     * Looks up the views of the total_score_screen layout inflated in onCreateView. It must run
     * before any field below is used in onViewCreated.
     */
    private void initializeViews(View view) {
        semiCircleImageView = (ImageView) view.findViewById(R.id.circleImageView);

        mBadgeImageView = (ImageView) view.findViewById(R.id.total_score_screen_badge_circle_imageView);

        mStaticTextView = (TextView) view.findViewById(R.id.total_score_screen_static_textView);
        mMyScoreTextView = (TextView) view.findViewById(R.id.total_score_screen_my_score_textView);
        mTotalScoreTextView = (TextView) view.findViewById(R.id.total_score_screen_total_score_textView);

        mFacebookImageView = (ImageView) view.findViewById(R.id.total_score_screen_facebook_share_image_view);
        mTwitterImageView = (ImageView) view.findViewById(R.id.total_score_screen_twitter_share_image_view);
        mGooglePlusImageView = (ImageView) view.findViewById(R.id.total_score_screen_google_plus_share_image_view);

    }
}

/*
 * Shows the end-of-game result screen for the current refuge. It takes the game's total score,
 * finds the badge whose score range contains it, and shows that badge's name, description and
 * image. For a logged-in user it also inserts a local score row and uploads the score through
 * SaveScoresMapper, then resets the game preferences to their defaults. mScoreRecorded and the
 * saved instance state stop that recording from running again when the view is recreated. The
 * share icons pass the badge image URL to MainActivity, and a cheering sound plays when sound
 * effects are enabled.
 */
package com.sydelin.ui.fragments;

import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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
import com.sydelin.db.dao.GameQuestions;
import com.sydelin.db.dao.GameQuestionsDao;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.dao.MyProfileScoresDao;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.mappers.SaveScoresMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class WellDoneScreenFragment extends BaseFragment {


    private ImageView semiCircleImageView;
    private DaoSession mDaoSession;
    private ImageView mBadgeImageView;
    private TextView mStaticTextView, mMyScoreTextView, mTotalScoreTextView;
    private ImageView mFacebookImageView, mTwitterImageView, mGooglePlusImageView;
    /**
     * Set id read from the fragment arguments, or 0 when absent; questions from every set up to
     * this id count toward the score row's total.
     */
    private Long mSetId;
    private Badge mBadge;
    private PreferencesManager mPreferencesManager;
    /**
     * Score shown on screen and used for the badge lookup. It is held here because the preference
     * copy is reset to 0 once the result is recorded.
     */
    private Number mTotalScore;
    /**
     * Set after the first setDataToViews run, or when restoring from saved state, so the score row
     * and upload happen at most once per fragment instance.
     */
    private boolean mScoreRecorded;
    MediaPlayer mMediaPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.total_score_screen, container, false);
        hideSoftKeyboard();
        ((MainActivity) getActivity()).setGameDataArrayNull(true);

        ((MainActivity) getActivity()).setIsGameEndButtonClicked(true);
        mPreferencesManager = new PreferencesManager(getActivity());
        mDaoSession = MyApplication.getDaoMaster().newSession();

        // Arguments must be supplied when the fragment is created, because getArguments() is
        // dereferenced directly here.
        mSetId = getArguments().getLong("setId", 0);

        return view;
    }

    private void findViews(View view) {

        semiCircleImageView = (ImageView) view.findViewById(R.id.circleImageView);
        mBadgeImageView = (ImageView) view.findViewById(R.id.total_score_screen_badge_circle_imageView);
        mStaticTextView = (TextView) view.findViewById(R.id.total_score_screen_static_textView);
        mMyScoreTextView = (TextView) view.findViewById(R.id.total_score_screen_my_score_textView);
        mTotalScoreTextView = (TextView) view.findViewById(R.id.total_score_screen_total_score_textView);
        mFacebookImageView = (ImageView) view.findViewById(R.id.total_score_screen_facebook_share_image_view);
        mTwitterImageView = (ImageView) view.findViewById(R.id.total_score_screen_twitter_share_image_view);
        mGooglePlusImageView = (ImageView) view.findViewById(R.id.total_score_screen_google_plus_share_image_view);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown score, since the preferences already hold 0 by the time the fragment
        // could be recreated.
        outState.putSerializable("totalScore", mTotalScore);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored instance takes the saved score and is marked as recorded, so setDataToViews
        // will not insert or upload it a second time.
        if (savedInstanceState != null) {
            mTotalScore = (Number) savedInstanceState.getSerializable("totalScore");
            mScoreRecorded = true;
        } else if (!mScoreRecorded) {
            // First creation only: the score is still in preferences because setDataToViews has
            // not reset it yet. A view recreated without saved state keeps the field value.
            mTotalScore = mPreferencesManager.getTotalScore();
        }
        // Views must be found before layout, listeners and data are applied to them.
        findViews(view);
        setLayoutParams();
        setListeners();
        setDataToViews();

        setBottomLayoutVisibility(View.GONE);
        if (mPreferencesManager.getSoundEffect()) {
            playAudio();
        }
    }

    private void setListeners() {
        mFacebookImageView.setOnClickListener(mFacebookClickListener);
        mTwitterImageView.setOnClickListener(mTwitterClickListener);
        mGooglePlusImageView.setOnClickListener(mGooglePlusClickListener);
    }

    private void setLayoutParams() {
        DisplayUtils displayUtils = new DisplayUtils(getActivity());
        int displayWidth = displayUtils.getDisplayWidth();
        semiCircleImageView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(displayWidth, displayWidth));

        // Badge side is a third of the width minus 5, pulled up by a sixth plus 13. For a width of
        // 1080 that gives a 355 square with a top margin of -193.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((displayWidth / 3) - 5, (displayWidth / 3) - 5);
        layoutParams.setMargins(-2, -((displayWidth / 6) + 13), 0, 0);
        mBadgeImageView.setLayoutParams(layoutParams);

        // Shows the score captured before setDataToViews resets the total score to 0.
        mMyScoreTextView.setText("" + mTotalScore);

    }

    private List<Badge> getBadgesFromDb() {
        QueryBuilder<Badge> badgeQueryBuilder = mDaoSession.getBadgeDao().queryBuilder();
        // Matches badges of the game's refuge whose min score is at most the total and whose max
        // score is at least it. For example, a total of 45 matches a 41–80 badge but not a 0–40
        // one.
        badgeQueryBuilder.distinct().where(
                BadgeDao.Properties.RefugeId.eq(mPreferencesManager.getGameRefugeId()),
                BadgeDao.Properties.BadgeMinScore.le(mTotalScore),
                BadgeDao.Properties.BadgeMaxScore.ge(mTotalScore)
        );
        List<Badge> badgeList = badgeQueryBuilder.list();

        return badgeList;
    }

    private List<GameQuestions> getGameQuestionsFromDb() {
        QueryBuilder<GameQuestions> gameQuestionsQueryBuilder = mDaoSession.getGameQuestionsDao().queryBuilder();
        // Uses less-or-equal on SetId, so a set id of 3 counts the questions of sets 1, 2 and 3
        // for this refuge.
        gameQuestionsQueryBuilder.distinct().where(
                GameQuestionsDao.Properties.RefugeId.eq(mPreferencesManager.getGameRefugeId()),
                GameQuestionsDao.Properties.SetId.le(mSetId)
        );
        List<GameQuestions> gameQuestionsArrayList = gameQuestionsQueryBuilder.list();

        return gameQuestionsArrayList;
    }

    /**
     * Runs once per view creation; the score row is inserted and the score saved only the first
     * time.
     */
    public void setDataToViews() {
        List<Badge> badges = getBadgesFromDb();
        List<GameQuestions> gameQuestions = getGameQuestionsFromDb();

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Local time to the second. The same string is stored as the game end time and as the
        // created, updated and date fields of the score row.
        String mGameEndTime = simpleDateFormat.format(calendar.getTime());

        mPreferencesManager.updateGameEndTime(mGameEndTime);

        // With no matching badge nothing is recorded and mBadge stays null, so the share listeners
        // do nothing on click.
        if (badges.size() > 0) {
            // Only the first matching badge is used, both for display and for recording.
            mBadge = badges.get(0);
            setData(badges.get(0).getBadgeName(), badges.get(0).getDescription(), badges.get(0).getBadgeImageUrl());
            // Recording needs a logged-in user (id above 0) and must not have happened already for
            // this instance.
            if (!mScoreRecorded && mPreferencesManager.getUserId() > 0) {
                MyProfileScoresDao myProfileScoresDao = mDaoSession.getMyProfileScoresDao();
                MyProfileScores myProfileScores = new MyProfileScores();
                myProfileScores.setRefugeId(mPreferencesManager.getGameRefugeId());
                myProfileScores.setUserId(mPreferencesManager.getUserId());
                myProfileScores.setBadgeId(badges.get(0).getBadgeId().intValue());
                myProfileScores.setScoreId(PrimaryKeyFetch.getMyScoresPrimaryKey(myProfileScoresDao));
                myProfileScores.setCode(-1);
                myProfileScores.setTotal(gameQuestions.size());
                myProfileScores.setCorrect(mPreferencesManager.getGameCorrectAnswerQuestions());
                // Earned points are read from preferences here, which must happen before
                // setAllPreferencesToDefault zeros them.
                myProfileScores.setEarnedPoints(mPreferencesManager.getTotalScore());
                myProfileScores.setMessage("nothing");
                myProfileScores.setCreatedAt(mGameEndTime);
                myProfileScores.setUpdatedAt(mGameEndTime);
                myProfileScores.setDate(mGameEndTime);
                myProfileScores.setAverageTime("0:0:0");
                // Average is the clue percentage times 10 divided by the question count. For
                // example, a percentage of 3 over 6 questions gives 30 / 6 = 5.
                myProfileScores.setAveragePer(String.valueOf((mPreferencesManager.getGameCluePercentage() * 10) / gameQuestions.size()));
                myProfileScores.setUniqueId(-1);
                myProfileScores.setIsSync("false");
                myProfileScores.setTotalPoints(mPreferencesManager.getGameTotalPoints());
                // The row is inserted locally first. The same values are then sent through
                // SaveScoresMapper with the user token.
                myProfileScoresDao.insert(myProfileScores);
                new SaveScoresMapper().saveScore(mPreferencesManager.getGameRefugeId(), mPreferencesManager.getCurrentUserToken(),
                        mGameEndTime, badges.get(0).getBadgeId().intValue(), mPreferencesManager.getTotalScore().intValue(),
                        mPreferencesManager.getGameCorrectAnswerQuestions(), gameQuestions.size(),
                        "0:0:0",
                        (mPreferencesManager.getGameCluePercentage() * 10) / gameQuestions.size(),
                        mPreferencesManager.getGameTotalPoints());
            }
        }
        // Runs after recording because it zeros the preference values read above. It runs even
        // when no badge matched.
        setAllPreferencesToDefault();
        mScoreRecorded = true;
    }

    /**
     * Clears every per-game preference counter and sets MainActivity's restart and clue-swipe
     * flags, so the next game starts fresh.
     */
    private void setAllPreferencesToDefault() {
        ((MainActivity) getActivity()).setClueSwipeShown(true);
        ((MainActivity) getActivity()).setGameInRestartMode(true);

        mPreferencesManager.updateTotalScore(0);
        mPreferencesManager.updateCluesScore(0);
        mPreferencesManager.updateGameUsedClues(0);
        mPreferencesManager.updateGameCluePercentage(0.0f);
        mPreferencesManager.updateGameCorrectAnswerQuestions(0);
        mPreferencesManager.updateGameTotalPoints(0);
        mPreferencesManager.updateGameQuestionTotalClues(-1);
    }


    private void setData(String badgeName, String badgeDescription, String badgeImageUrl) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The achievement heading goes through Html.fromHtml so the line break after it is
        // rendered.
        spannableStringBuilder.append(Html.fromHtml(getResources().getString(R.string.achievement) + "<br />"));
        SpannableString spannableString = new SpannableString("" + badgeName);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // badgeName must be non-null, because its length bounds the bold and 1.25x size spans.
        spannableString.setSpan(boldSpan, 0, badgeName.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.25f), 0, badgeName.length(), 0);
        spannableStringBuilder.append(spannableString);
        mStaticTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        mTotalScoreTextView.setText(badgeDescription);
        // The badge image is loaded from its URL by the application's shared loader.
        MyApplication.getInstance().loadImage(mBadgeImageView, badgeImageUrl);

    }


    private View.OnClickListener mGooglePlusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each share listener returns early when no badge matched, since there is no image URL
            // to share.
            if (mBadge == null) {
                return;
            }
            (((MainActivity) getActivity())).shareImageOnGoogle(mBadge.getBadgeImageUrl());
        }
    };

    private View.OnClickListener mTwitterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mBadge == null) {
                return;
            }
            // Only the Twitter path checks connectivity first and shows the no-network alert
            // instead of sharing.
            if (!MyApplication.getInstance().isConnectedToInterNet()) {
                MyApplication.getInstance().showAlert(getActivity().getString(R.string.no_network));
            } else {
                (((MainActivity) getActivity())).onClickTwitt(mBadge.getBadgeImageUrl());
            }
        }
    };

    private View.OnClickListener mFacebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mBadge == null) {
                return;
            }
            (((MainActivity) getActivity())).shareImageOnFacebook(mBadge.getBadgeImageUrl());
        }
    };

    /**
     * plays the cheering sound from the assets.
     */
    public void playAudio() {
        mMediaPlayer = new MediaPlayer();
        try {
            // The asset is opened as a file descriptor, so the player must be given its start
            // offset and length within that descriptor.
            AssetFileDescriptor afd = getActivity().getAssets().openFd("CheerswBuzzerfreesound.mp3");
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor is closed once setDataSource has taken it, before the synchronous
            // prepare call.
            afd.close();
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
            mMediaPlayer.setVolume(10, 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * stops the playing sound.
     */
    public void stop() {
        // The player exists only when playAudio ran, that is, when sound effects were enabled.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }
}

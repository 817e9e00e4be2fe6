/*
 * Builds the end-of-game screen. When the view is created it reads the finished game's refuge,
 * score and clue figures from preferences, takes the first badge the database returns for that
 * score, and draws a score card image. For a user id above zero it also stores a score row locally
 * and sends the same figures through SaveScoresMapper. The game preferences are zeroed only after
 * those reads, so the order of calls in onViewCreated matters. A grid of other refuges is filled
 * when the offline refuge lookup calls back; a tap opens a purchase screen or shows an alert, and
 * the share dialog passes the score card path to MainActivity.
 */
package com.sydelin.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.sydelin.db.dao.GameQuestions;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.dao.MyProfileScoresDao;
import com.sydelin.db.operations.BadgeOperations;
import com.sydelin.db.operations.GameBasicDataOperations;
import com.sydelin.db.operations.GameQuestionOperations;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.mappers.OtherRefugesMapper;
import com.sydelin.mappers.OtherRefugesMapper.GetAvailableSitesListener;
import com.sydelin.mappers.SaveScoresMapper;
import com.sydelin.pojo.AvailableSitesBean;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.ScoreCard;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FinalScoreFragment extends BaseFragment implements OnClickListener {
	private GridView mGridView;
	private TextView mBottomTextView;
	private ImageView mScoreCardImageView;
	private DaoSession mDaoSession;
	private PreferencesManager mPreferencesManager;
	/**
	 * Question set id from the fragment arguments, 0 when absent; it picks the questions whose
	 * count becomes the score total.
	 */
	private long mSetId;
	private RelativeLayout mScoreCardRelativeLayout;
	/**
	 * Null until the refuge lookup calls back, so grid taps before then are ignored.
	 */
	private ArrayList<AvailableSitesBean> mAvailableSitesList;
	/**
	 * Path of the generated score card image; stays null when no basic game data exists or the
	 * image is not created, and the share handlers pass it on as it is.
	 */
	private String mPath;
	private TextView mTapToShareTextView;
	private ImageButton mTopBarCloseButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Sets the MainActivity flags before inflating. The session and preferences created below
		// are used by every later step.
		hideSoftKeyboard();
		((MainActivity) getActivity()).setGameDataArrayNull(true);
		((MainActivity) getActivity()).setIsGameEndButtonClicked(true);
		((MainActivity) getActivity()).isGpsOffDialogShown = false;

		mPreferencesManager = new PreferencesManager(getActivity());
		mDaoSession = MyApplication.getDaoMaster().newSession();
		// getArguments() must be non-null here; a missing "setId" falls back to 0.
		mSetId = getArguments().getLong("setId", 0);
		return inflater.inflate(R.layout.fragment_final_score, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews(view);
		setListeners();
		// setDataToViews must run before setAllPreferencesToDefault, because it reads the total
		// score, correct answers, clue percentage and total points that the reset sets back to
		// zero.
		setDataToViews();
		setAllPreferencesToDefault();
		setBottomLayoutVisibility(View.GONE);
		// The cheer sound plays only when the sound-effect preference is on.
		if (mPreferencesManager.getSoundEffect()) {
			playAudio();
		}
	}

	public void setDataToViews() {
		// Only the first badge returned is used as the trophy. An empty list means no score card
		// and no saved score, though the refuge grid below still loads.
		List<Badge> trophyBadges = BadgeOperations.getBadgesFromDb(mDaoSession, mPreferencesManager.getGameRefugeId(), mPreferencesManager.getTotalScore());
		List<GameQuestions> questions = GameQuestionOperations.getGameQuestionsFromDb(mDaoSession, mPreferencesManager.getGameRefugeId(), mSetId);
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The formatted end time is saved to preferences and reused as createdAt, updatedAt, date
		// and the time sent to the server, so all of them match.
		String endTime = sdf.format(cal.getTime());
		mPreferencesManager.updateGameEndTime(endTime);
		if (trophyBadges.size() > 0) {
			setData(trophyBadges.get(0).getBadgeImageUrl());
			// Scores are stored and sent only for a user id above zero.
			if (mPreferencesManager.getUserId() > 0) {
				MyProfileScoresDao scoreDao = mDaoSession.getMyProfileScoresDao();
				MyProfileScores primaryScore = new MyProfileScores();
				primaryScore.setRefugeId(mPreferencesManager.getGameRefugeId());
				primaryScore.setUserId(mPreferencesManager.getUserId());
				primaryScore.setBadgeId(trophyBadges.get(0).getBadgeId().intValue());
				// The new row's key comes from PrimaryKeyFetch on the same DAO that inserts it
				// below.
				primaryScore.setScoreId(PrimaryKeyFetch.getMyScoresPrimaryKey(scoreDao));
				primaryScore.setCode(-1);
				primaryScore.setTotal(questions.size());
				primaryScore.setCorrect(mPreferencesManager.getGameCorrectAnswerQuestions());
				primaryScore.setEarnedPoints(mPreferencesManager.getTotalScore());
				primaryScore.setMessage("nothing");
				primaryScore.setCreatedAt(endTime);
				primaryScore.setUpdatedAt(endTime);
				primaryScore.setDate(endTime);
				primaryScore.setAverageTime("0:0:0");
				// Average is clue percentage times 10 divided by question count in float
				// arithmetic, e.g. 2.5 × 10 / 5 = 5.0, stored as "5.0". With zero questions, float
				// division gives Infinity or NaN rather than throwing.
				primaryScore.setAveragePer(String.valueOf(((mPreferencesManager.getGameCluePercentage() * 10)) / questions.size()));
				primaryScore.setUniqueId(-1);
				primaryScore.setIsSync("false");
				primaryScore.setTotalPoints(mPreferencesManager.getGameTotalPoints());
				scoreDao.insert(primaryScore);
				// The server receives the same badge, score, counts, average and total points as
				// the local row.
				new SaveScoresMapper().saveScore(mPreferencesManager.getGameRefugeId(), mPreferencesManager.getCurrentUserToken(), endTime, trophyBadges.get(0).getBadgeId().intValue(),
						mPreferencesManager.getTotalScore().intValue(), mPreferencesManager.getGameCorrectAnswerQuestions(), questions.size(), "0:0:0",
						((mPreferencesManager.getGameCluePercentage() * 10)) / questions.size(), mPreferencesManager.getGameTotalPoints());
			}
		}
		// Runs whether or not a badge was found; the result arrives in mGetAvailableSitesListener.
		new OtherRefugesMapper(getActivity()).getOfflineOtherRefuges(mGetAvailableSitesListener);
	}

	private void setAllPreferencesToDefault() {
		((MainActivity) getActivity()).setClueSwipeShown(true);
		((MainActivity) getActivity()).setGameInRestartMode(true);
		// Score counters go back to 0, while the per-question clue total is set to -1 instead.
		mPreferencesManager.updateTotalScore(0);
		mPreferencesManager.updateCluesScore(0);
		mPreferencesManager.updateGameUsedClues(0);
		mPreferencesManager.updateGameCluePercentage(0f);
		mPreferencesManager.updateGameCorrectAnswerQuestions(0);
		mPreferencesManager.updateGameTotalPoints(0);
		mPreferencesManager.updateGameQuestionTotalClues(-1);
	}

	private void setData(String thumbnailUrl) {
		// mPath is reassigned only when basic game data exists for the refuge. Otherwise it keeps
		// its earlier value, null on first use, and the score card layout is hidden.
		GameBasicData gameBasicData = GameBasicDataOperations.getGameBasicDataFromDB(mDaoSession, mPreferencesManager.getGameRefugeId());
		if (gameBasicData != null) {
			mPath = ScoreCard.createScoreImage(gameBasicData.getFinalScoreImageUrl(), thumbnailUrl, mPreferencesManager.getTotalScore().toString(), getActivity());
		}
		if (mPath != null) {
			mScoreCardRelativeLayout.setVisibility(View.VISIBLE);
			MyApplication.getInstance().loadImage(mScoreCardImageView, mPath);
		} else {
			mScoreCardRelativeLayout.setVisibility(View.GONE);
		}
	}

	private void setListeners() {
		// All three views share onClick, which tells them apart by id.
		mTopBarCloseButton.setOnClickListener(this);
		mBottomTextView.setOnClickListener(this);
		mTapToShareTextView.setOnClickListener(this);
		mGridView.setOnItemClickListener(mGridViewItemClickListener);
	}

	private void findViews(View view) {
		mBottomTextView = (TextView) view.findViewById(R.id.final_score_screen_bottom_text_view);
		mGridView = (GridView) view.findViewById(R.id.final_score_screen_grid_view);
		mScoreCardImageView = (ImageView) view.findViewById(R.id.final_score_screen_scorecard_image_view);
		mTapToShareTextView = (TextView) view.findViewById(R.id.final_score_screen_share_text_view);
		mScoreCardRelativeLayout = (RelativeLayout) view.findViewById(R.id.final_score_screen_scorecard_relative_layout);
		mTopBarCloseButton = (ImageButton) view.findViewById(R.id.final_score_screen_close_icon);
	}

	// media player
	MediaPlayer mMediaPlayer;

	public void playAudio() {
		// A new player is created on each call.
		mMediaPlayer = new MediaPlayer();
		AssetFileDescriptor afd;
		try {
			afd = getActivity().getAssets().openFd("CheerswBuzzerfreesound.mp3");
			mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// The descriptor is closed once setDataSource has taken it, before prepare.
			afd.close();
			// prepare is synchronous. Any IOException here or above is only printed, so the screen
			// simply shows without sound.
			mMediaPlayer.prepare();
			mMediaPlayer.setLooping(false);
			mMediaPlayer.start();
			mMediaPlayer.setVolume(10f, 10f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		// Does nothing if playAudio never created a player.
		if (mMediaPlayer != null)
			mMediaPlayer.stop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.final_score_screen_close_icon:
				((MainActivity) getActivity()).onBackPressed();
				break;
			case R.id.final_score_screen_bottom_text_view:
				Navigator.navigateToOtherRefugesFragment(getActivity());
				break;
			case R.id.final_score_screen_share_text_view:
				showShareDialog();
				break;
		}
	}

	private OnItemClickListener mGridViewItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			navigateToPurchaseScreen(position);
		}
	};

	private void navigateToPurchaseScreen(int position) {
		// position indexes the name-sorted list, the same order the adapter was given. A refuge
		// flagged as future shows an alert instead of navigating.
		if (mAvailableSitesList != null) {
			Integer refugeId = mAvailableSitesList.get(position).getRefugeId();

			if (mAvailableSitesList.get(position).isFutureRefuge()) {
				MyApplication app = MyApplication.getInstance();
				app.showAlert(getString(R.string.feature_refuge));
			} else {
				Navigator.navigateToPurchaseScreen(getActivity(), refugeId, null);
			}
		}
	}

	private GetAvailableSitesListener mGetAvailableSitesListener = new GetAvailableSitesListener() {
		@Override
		public void onTaskCompleted(ArrayList<AvailableSitesBean> availableSitesBeansList) {
			// The incoming list replaces the field and is sorted in place by name before the
			// adapter is built. The item size comes from setGridViewMeasurements.
			mAvailableSitesList = availableSitesBeansList;
			Collections.sort(mAvailableSitesList, mAlphabetComparator);
			mGridView.setAdapter(new OtherRefugesAdapter(getActivity(), mAvailableSitesList, setGridViewMeasurements(mGridView, mAvailableSitesList.size(), getActivity())));
		}
	};

	private void showShareDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
		// The no-title feature must be requested before setContentView adds content to the dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.social_share_dialog, null);
		dialog.setContentView(contentView);
		dialog.show();
		final Button facebook_btn = (Button) contentView.findViewById(R.id.social_share_dialog_facebook_share_image_view);
		Button twitter_btn = (Button) contentView.findViewById(R.id.social_share_dialog_twitter_share_image_view);
		Button google_btn = (Button) contentView.findViewById(R.id.social_share_dialog_google_plus_share_image_view);
		Button cancelBtn = (Button) contentView.findViewById(R.id.social_share_dialog_cancel_image_view);

		// Each share button hands mPath to the matching MainActivity method and then cancels the
		// dialog.
		facebook_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).shareImageOnFacebook(mPath);
				dialog.cancel();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		twitter_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).onClickTwitt(mPath);
				dialog.cancel();
			}
		});
		google_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).shareImageOnGoogle(mPath);
				dialog.cancel();
			}
		});

	}

	/**
	 * Sizes a three-column grid of square cells and returns the cell width in pixels. It sets the
	 * grid's height to fit every row, so the grid does not scroll on its own. With a null context
	 * nothing is changed and 200 is returned.
	 */
	public static Integer setGridViewMeasurements(GridView mGridView, int totalItems, Context context) {
		int totalRows;
		int heightValue = 200;

		if (context != null) {

			// spacing between gridview items
			Float spacingInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
			mGridView.setHorizontalSpacing(spacingInPx.intValue());
			mGridView.setVerticalSpacing(spacingInPx.intValue());
			mGridView.setNumColumns(3);
			mGridView.setFocusable(false);

			int width = new DisplayUtils(context).getDisplayWidth();
			// margin of gridview
			Float marginInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
			// Example: 1080 px wide at density 3 gives a 30 px spacing and a 60 px margin. 1080 −
			// 60 − 2 × 30 = 960, so each cell is 960 / 3 = 320 px.
			width -= marginInPx.intValue();
			// column manipulation
			width -= (2 * spacingInPx.intValue());// spacing to be deducted from width;
			int widthInPx = width / 3;
			// Rounds the row count up, e.g. 7 items give 2 + 1 = 3 rows.
			if (totalItems % 3 == 0) {
				totalRows = totalItems / 3;
			} else {
				totalRows = totalItems / 3;
				totalRows += 1;
			}
			// heightValue= itemheight + vertical spacing;
			heightValue = (totalRows * widthInPx) + ((totalRows + 1) * spacingInPx.intValue());
			// Relies on the grid already having layout params from its parent.
			ViewGroup.LayoutParams mParam = mGridView.getLayoutParams();
			mParam.height = heightValue;
			mGridView.setLayoutParams(mParam);
			return widthInPx;
		} else {
			return heightValue;
		}

	}

	private Comparator<? super AvailableSitesBean> mAlphabetComparator = new Comparator<AvailableSitesBean>() {
		@Override
		public int compare(AvailableSitesBean lhs, AvailableSitesBean rhs) {
			// Case-sensitive String order, so uppercase names sort before lowercase; a null name
			// throws.
			return lhs.getRefugeName().compareTo(rhs.getRefugeName());
		}
	};
}

/*
 * Shows the clues for the current game question as pages in a ViewPager, with a top bar that holds
 * the score, page dots, a submit control and an end-game button. On view creation it reads the
 * game's basic data, the question matching the answer, set and refuge ID stored in preferences,
 * and that question's clues in clue order from the greenDAO session, then hands all three lists to
 * CluePagerAdapter. Paging forward past the furthest page recorded in MainActivity costs that
 * clue's points, which are written back to PreferencesManager and pushed to the host through
 * UpDateScoreInGameMenuBar. Ending the game works out the current season and set, then opens the
 * Well Done screen.
 */
package com.sydelin.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.adapters.CluePagerAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.GameBasicData;
import com.sydelin.db.dao.GameBasicDataDao;
import com.sydelin.db.dao.GameClues;
import com.sydelin.db.dao.GameCluesDao;
import com.sydelin.db.dao.GameQuestions;
import com.sydelin.db.dao.GameQuestionsDao;
import com.sydelin.db.dao.GameSeasons;
import com.sydelin.db.dao.GameSeasonsDao;
import com.sydelin.db.dao.GameSets;
import com.sydelin.db.dao.GameSetsDao;
import com.sydelin.interfaces.UpDateScoreInGameMenuBar;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.widgets.PageIndicator;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ClueScreenFragment extends BaseFragment {

	/**
	 * Created at the end of onViewCreated, so the submit click handler reads it at click time
	 * rather than when the listener is attached.
	 */
	private CluePagerAdapter mClueViewPagerAdapter;
	/**
	 * A fresh session from the application's DaoMaster, opened in onCreateView and used by every
	 * query in this fragment.
	 */
	private DaoSession mDaoSession;
	private LayoutInflater mLayoutinflater;
	/**
	 * Height taken from the "height" argument and passed unchanged to the pager adapter.
	 */
	private int mMapHeight;

	private PageIndicator mTopBarCluesPageIndicator;
	private ImageButton mTopBarGameLayoutEndGame;
	private TextView mTopBarTotalScoreTextView, mTopBarQuestionTextView;
	private View mTopBarLayout;

	private ViewPager mCluesViewPager;

	/**
	 * Clues for the single question shown, ordered by ClueOrder; one page per clue, and page
	 * positions index into this list.
	 */
	private List<GameClues> mGameCluesList;

	/**
	 * The host activity, cast in onAttach, so the host must implement this interface.
	 */
	private UpDateScoreInGameMenuBar mUpDateScoreInGameMenuBar;

	/**
	 * Last selected page, kept so setPaginationDots can restore the active dot after the indicator
	 * is redrawn.
	 */
	private int mCurrentPage = 0;
	private PreferencesManager mPreferencesManager;

	private TextView  mClueAnswerSubmit;

	public ClueScreenFragment() {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.new_fragment_clues, container, false);

		this.mLayoutinflater = inflater;
		mPreferencesManager = new PreferencesManager(getActivity());
		// Must run before onViewCreated, because every DB helper below reads this session and the
		// preferences manager.
		mDaoSession = MyApplication.getDaoMaster().newSession();

		// getArguments() must not be null here; a missing "height" key yields 0.
		mMapHeight = getArguments().getInt("height", 0);

		return view;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		List<GameBasicData> gameBasicDataList = getGameBasicDataFromDB();
		List<GameQuestions> gameQuestionsList = getGameQuestionsDataFromDB();

		// Stays 0 when no question matches the stored answer, set and refuge, so the clue query
		// below then looks for question ID 0.
		Long questionID = 0L;
		if (gameQuestionsList.size() > 0)
			questionID = gameQuestionsList.get(0).getQuestionId();
		mGameCluesList = getGameCluesDataFromDB(questionID);

		// Records how many clues this question has before any page is shown.
		mPreferencesManager.updateGameQuestionTotalClues(mGameCluesList.size());

		// Views must be looked up before the indicator is configured and before listeners are
		// attached, or those fields would still be null.
		initializeViews(view);

		// With no clues the dots are hidden, and the adapter is still built with the empty list.
		if (mGameCluesList.size() > 0) {
			mTopBarCluesPageIndicator.setTotalNoOfDots(mGameCluesList.size());
			mTopBarCluesPageIndicator.setActiveDot(0);
			mTopBarCluesPageIndicator.setDotSpacing(1);
			mTopBarCluesPageIndicator.setVisibility(View.VISIBLE);
		} else {
			mTopBarCluesPageIndicator.setVisibility(View.GONE);
		}

		setListeners();
		mCluesViewPager.setPageMargin(10);
		mClueViewPagerAdapter = new CluePagerAdapter(gameBasicDataList, gameQuestionsList, mGameCluesList, getActivity(), mMapHeight, this);
		mCluesViewPager.setAdapter(mClueViewPagerAdapter);
	}

	private void setListeners() {
		mTopBarGameLayoutEndGame.setOnClickListener(mGameEndClickListener);
		mCluesViewPager.addOnPageChangeListener(mCluesPageChangeListener);
		
		// The adapter field is dereferenced only inside onClick, so assigning it after this
		// listener is set still works.
		mClueAnswerSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mClueViewPagerAdapter.onQuestionAnswerSubmit();
			}
		});

	}

	private void initializeViews(View view) {
		mTopBarLayout = view.findViewById(R.id.top_ref_linearLayout);

		mTopBarCluesPageIndicator = (PageIndicator) mTopBarLayout.findViewById(R.id.top_bar_game_layout_pageIndicator);
		mTopBarQuestionTextView = (TextView) mTopBarLayout.findViewById(R.id.top_bar_game_layout_question_score_textView);
		mTopBarTotalScoreTextView = (TextView) mTopBarLayout.findViewById(R.id.top_bar_game_layout_total_score_textView);
		mClueAnswerSubmit = (TextView) mTopBarLayout.findViewById(R.id.clue_answer_submit);
		mTopBarGameLayoutEndGame = (ImageButton) mTopBarLayout.findViewById(R.id.top_bar_game_layout_game_end);

		mCluesViewPager = (ViewPager) view.findViewById(R.id.clues_view_pager);

	}

	/**
	 * Game End click listener: asks for confirmation, then ends the game and opens the Well Done fragment
	 * 
	 * */
	private View.OnClickListener mGameEndClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// setCancelable(false) below means the dialog closes only through Yes or No, not
			// through the back key or an outside touch.
			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogStyle);
			builder.setTitle(getResources().getString(R.string.clue_screen_game_end_header));
			builder.setMessage(getResources().getString(R.string.clue_screen_game_end_message)).setCancelable(false)
					.setPositiveButton("" + getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							
							((MainActivity) getActivity()).setIsGameEndButtonClicked(true);
							gameEnd();
						
						}
					}).setNegativeButton("" + getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});


			AlertDialog alert = builder.create();

			alert.show();

		}

	};

	private List<GameBasicData> getGameBasicDataFromDB() {

		QueryBuilder<GameBasicData> gameBasicDataQueryBuilder = mDaoSession.getGameBasicDataDao().queryBuilder();
		gameBasicDataQueryBuilder.where(GameBasicDataDao.Properties.RefugeId.eq(mPreferencesManager.getGameRefugeId()));
		return gameBasicDataQueryBuilder.list();
	}

	private List<GameQuestions> getGameQuestionsDataFromDB() {

		QueryBuilder<GameQuestions> gameQuestionsQueryBuilder = mDaoSession.getGameQuestionsDao().queryBuilder();
		// All three conditions are combined with AND, so a question must match the stored answer,
		// set ID and refuge ID together.
		gameQuestionsQueryBuilder.where(GameQuestionsDao.Properties.Answer.eq(mPreferencesManager.getAnswer()),
				GameQuestionsDao.Properties.SetId.eq(mPreferencesManager.getSetId()), GameQuestionsDao.Properties.RefugeId.eq(mPreferencesManager.getGameRefugeId()));
		return gameQuestionsQueryBuilder.list();
	}

	private List<GameClues> getGameCluesDataFromDB(Long mQuestionID) {

		QueryBuilder<GameClues> gameCluesQueryBuilder = mDaoSession.getGameCluesDao().queryBuilder();
		// Ascending ClueOrder makes page 0 the first clue, and that order drives the point
		// deduction in onPageSelected.
		gameCluesQueryBuilder.where(GameCluesDao.Properties.QuestionId.eq(mQuestionID)).orderAsc(GameCluesDao.Properties.ClueOrder);
		return gameCluesQueryBuilder.list();
	}

	/**
	 * This method is called when user end the game. Then it will go to Well Done Fragment screen.
	 * */

	public void gameEnd() {
		((MainActivity) getActivity()).setIsLastQuestion(false);

		Long mSeasonID = 0L;
		Long mSetID = 0L;
		String todayDate = getDate();
		// The DB query already keeps only seasons whose stored start and end bracket this date
		// string.
		List<GameSeasons> gameSeasonsList = getGameSeasonsFromDb(todayDate);

		String todayDateMonth = GenericMethods.getDateStringToCheckForSeasons();

		// The loop checks each season again against a second date string, comparing strings
		// lexicographically; when several seasons match, the last one in the list wins, and when
		// none match mSeasonID stays 0.
		for (int i = 0; i < gameSeasonsList.size(); i++) {

			if ((todayDateMonth.compareTo(gameSeasonsList.get(i).getSeasonEndDate()) <= 0)
					&& (todayDateMonth.compareTo(gameSeasonsList.get(i).getSeasonStartDate()) >= 0)) {
				mSeasonID = gameSeasonsList.get(i).getSeasonId();

			}
		}

		if (gameSeasonsList.size() == 0) {
			mSeasonID = 0L;
		}

		// Passing false asks for sets whose IsShowed column holds the string "false".
		List<GameSets> gameSets = getGameSetsFromDb(mSeasonID, false);
		// When the query returns sets, the first one's ID is taken; when it returns none, all
		// shown sets of the season are reset to "false" and the query runs once more.
		if (gameSets != null && gameSets.size() == 0) {
			// every set has been shown: reset them and fetch again
			updateIsShownValueInSetsTrable(mSeasonID);

			gameSets = getGameSetsFromDb(mSeasonID, false);
			if (gameSets != null && gameSets.size() > 0) {
				if (gameSets.get(0).getSetId() != null) {
					mSetID = gameSets.get(0).getSetId();
				}
			}

		} else if (gameSets != null) {
			if (gameSets.get(0).getSetId() != null) {
				mSetID = gameSets.get(0).getSetId();
			}
		}

		// The final score counts the set just played, stored when its question unlocked.
		Navigator.navigateToWellDoneFragment(getActivity(), (long) mPreferencesManager.getSetId());

	}

	private void updateIsShownValueInSetsTrable(Long mSeasonID) {
		GameSetsDao gameSetsDao = mDaoSession.getGameSetsDao();
		QueryBuilder<GameSets> gameSetsQueryBuilder = gameSetsDao.queryBuilder();
		// Every set of the current refuge and season whose IsShowed is "true" is rewritten to
		// "false", one update per row.
		gameSetsQueryBuilder.distinct().where(GameSetsDao.Properties.RefugeId.eq(mPreferencesManager.getGameRefugeId()),
				GameSetsDao.Properties.SeasonId.eq(mSeasonID), GameSetsDao.Properties.IsShowed.eq("true"));
		List<GameSets> gameSetsList = gameSetsQueryBuilder.list();
		for (GameSets gameSets : gameSetsList) {
			gameSets.setIsShowed("false");
			gameSetsDao.update(gameSets);
		}

	}

	private List<GameSets> getGameSetsFromDb(Long mSeasonID, Boolean isShowed) {

		QueryBuilder<GameSets> gameSetsQueryBuilder = mDaoSession.getGameSetsDao().queryBuilder();
		// Boolean.toString() turns the flag into "true" or "false", because IsShowed is stored as
		// a string.
		gameSetsQueryBuilder.distinct().where(GameSetsDao.Properties.RefugeId.eq(mPreferencesManager.getGameRefugeId()),
				GameSetsDao.Properties.SeasonId.eq(mSeasonID), GameSetsDao.Properties.IsShowed.eq(isShowed.toString()));

		return gameSetsQueryBuilder.list();

	}

	private List<GameSeasons> getGameSeasonsFromDb(String todayDate) {

		QueryBuilder<GameSeasons> gameSeasonsQueryBuilder = mDaoSession.getGameSeasonsDao().queryBuilder();

		// Season bounds are compared as strings, which matches date order only because both sides
		// use the zero-padded yyyy-MM-dd form.
		gameSeasonsQueryBuilder.where(GameSeasonsDao.Properties.RefugeId.eq(mPreferencesManager.getGameRefugeId()),
				GameSeasonsDao.Properties.SeasonStartDate.le(todayDate), GameSeasonsDao.Properties.SeasonEndDate.ge(todayDate));

		return gameSeasonsQueryBuilder.list();
	}

	private String getDate() {
		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		String date = df.format(c.getTime());
		Integer year = 2013;
		// Keeps the "-MM-dd" part (characters 4 to 9) of today's date and puts the fixed year in
		// front of it; for example "2024-07-15" becomes "2013-07-15".
		date = year.toString().concat(date.substring(4, 10));

		return date;
	}

	/**
	 * Page Change Listener for Clue View Pager
	 * */
	private ViewPager.OnPageChangeListener mCluesPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Saved so that setPaginationDots can later mark the same dot.
			mCurrentPage = position;
			
			// On the last clue page the soft keyboard is hidden, but only when the activity is
			// attached and has a focused view with a window token.
			if(position == mGameCluesList.size()-1){
				
				if (getActivity()!=null && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
					InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    			
					inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0); 
	            }
			}
		

			mTopBarCluesPageIndicator.setTotalNoOfDots(mGameCluesList.size());
			mTopBarCluesPageIndicator.setActiveDot(position);

			// A charge applies only when moving past the furthest page reached so far; going back
			// or returning to a page already seen costs nothing. For example, a score of 100 and a
			// page with 10 clue points gives a score of 90, and the used-clue count goes up by 1.
			if (((MainActivity) getActivity()).getClueViewPagerPosition() < position) 
			{
				
				mPreferencesManager.updateCluesScore(mPreferencesManager.getCluesScore() - mGameCluesList.get(position).getCluePoints().intValue());

				mTopBarQuestionTextView.setText("" + mPreferencesManager.getCluesScore());

				mUpDateScoreInGameMenuBar.scoreUpdate(mPreferencesManager.getTotalScore().intValue(), mPreferencesManager.getCluesScore());

				((MainActivity) getActivity()).setClueViewPagerPosition(position);

				mPreferencesManager.updateGameUsedClues(mPreferencesManager.getGameUsedClues() + 1);

			}

		}
	};

	/**
	 * Passes scores from the adapter to the host activity's menu bar.
	 */
	public void updateScore(int totalScore, int questionScore) {
		mUpDateScoreInGameMenuBar.scoreUpdate(totalScore, questionScore);

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Casting here makes attachment fail with a ClassCastException if the host does not
		// implement the interface.
		mUpDateScoreInGameMenuBar = (UpDateScoreInGameMenuBar) getActivity();
	}

	public void setTopTabTotalScore(int totalScore) {
		mTopBarTotalScoreTextView.setText(String.valueOf(totalScore));

	}

	public void setTopTabQuestionScore(int questionScore) {
		mTopBarQuestionTextView.setText("" + questionScore);

	}
	
	/**
	 * Redraws the dots for the current clue count and selected page, or hides them when no clues
	 * were loaded.
	 */
	public  void setPaginationDots() {
		if (mGameCluesList != null && mGameCluesList.size() > 0) {

			mTopBarCluesPageIndicator.setTotalNoOfDots(mGameCluesList.size());
			mTopBarCluesPageIndicator.setActiveDot(mCurrentPage);
			mTopBarCluesPageIndicator.setVisibility(View.VISIBLE);
		} else {
			mTopBarCluesPageIndicator.setVisibility(View.GONE);
		}

	}

	/**
	 * In clue-answer mode the score views are hidden and the submit control is shown; otherwise
	 * the reverse. The dots are refreshed in both modes.
	 */
	public void setTopBarVisibilities(boolean isClueAnswer) 
	{
		if (isClueAnswer) {
			mTopBarTotalScoreTextView.setVisibility(View.INVISIBLE);
			mTopBarQuestionTextView.setVisibility(View.GONE);
			mClueAnswerSubmit.setVisibility(View.VISIBLE);
		} else {
			mTopBarTotalScoreTextView.setVisibility(View.VISIBLE);
			mTopBarQuestionTextView.setVisibility(View.VISIBLE);
			mClueAnswerSubmit.setVisibility(View.GONE);

		}
		setPaginationDots();
	}

}

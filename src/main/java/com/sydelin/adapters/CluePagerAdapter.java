/*
 * Builds the pages of a clue screen pager, one page per clue. Every page except the last shows a
 * clue's text and image with a free-text answer field that offers suggestions. The last page shows
 * that clue's comma-separated choices as tappable rows. All pages share the adapter's view fields,
 * so after each instantiateItem those fields point at the page built most recently, and the
 * listeners act on whichever answer field was bound last. Scores and counters are kept in
 * PreferencesManager. Both submit paths update them the same way, then pop the fragment and either
 * end the game or open the correct-answer screen; a miss opens the wrong-answer screen. The
 * context is cast to MainActivity, so it must be one.
 */
package com.sydelin.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.GameBasicData;
import com.sydelin.db.dao.GameClues;
import com.sydelin.db.dao.GameQuestions;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.ClueScreenFragment;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CluePagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<GameBasicData> gameBasicDataList;
    private final List<GameQuestions> gameQuestionsList;
    private final List<GameClues> gameCluesList;
    /**
     * Pixel height of the pager; the multiple-choice page divides it among its choice rows.
     */
    private int mViewPagerHeight;
    private final PreferencesManager mPreferencesManager;
    /**
     * Latest text reported by the answer field's watcher, read by onQuestionAnswerSubmit; it stays
     * null until the text first changes.
     */
    private String mAnswerTyped;
    /**
     * Upper-cased choices of the last page, in row order, so the click listener can map a row
     * position straight back to its choice.
     */
    private ArrayList<String> mChoicesArrayList;
    private ListView mMultipleChoiceListView;
    /**
     * Answer-field container of the most recently built clue page; its height is subtracted when
     * sizing the choice rows.
     */
    private RelativeLayout mEditTextRelativeLayout;
    private final ClueScreenFragment mClueScreenFragment;
    /**
     * The view fields below are overwritten by every page that is built, so they always refer to
     * the newest page of their kind.
     */
    private TextView mQuestion;
    private ImageView mMultiplechoiceClose;
    private TextView questionTextView;
    private TextView topClueTextView;
    private TextView bottomClueTextView;
    private ImageView clueImageView;
    private AutoCompleteTextView answerEditText;
    private ScrollView clueScrollView;
    private ImageView clueScreenCloseImageView;


    public CluePagerAdapter(List<GameBasicData> gameBasicDataList,
                            List<GameQuestions> gameQuestionsList,
                            List<GameClues> gameClues,
                            Context context, int viewPagerHeight, ClueScreenFragment clueScreenFragment) {
        this.mContext = context;
        this.gameBasicDataList = gameBasicDataList;
        this.gameQuestionsList = gameQuestionsList;
        this.gameCluesList = gameClues;
        this.mViewPagerHeight = viewPagerHeight;
        mPreferencesManager = new PreferencesManager(this.mContext);
        this.mClueScreenFragment = clueScreenFragment;
    }

    @Override
    public int getCount() {
        // Every clue gives one page, and the last clue's page is the multiple-choice page; an
        // empty clue list gives no pages at all.
        return gameCluesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view as the page key, so identity with the
        // view is enough here.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout;
        // With a single clue, position 0 is also the last page, so the swipe tutorial and the
        // initial clue score for page 0 never run.
        if (position == gameCluesList.size() - 1) {
            // The last page shows the multiple choice answers
            viewLayout = inflater.inflate(R.layout.multiple_choice_view_new,
                    null);
            mQuestion = (TextView) viewLayout.findViewById(R.id.multiplechoicetext_View);
            mMultiplechoiceClose = (ImageView) viewLayout.findViewById(R.id.
                    multiple_choice_screen_close_imageView);
            mMultipleChoiceListView = (ListView) viewLayout.findViewById
                    (R.id.multiple_choice_list_view);

            mChoicesArrayList = new ArrayList<>();
            String choices = gameCluesList.get(position).getChoices();
            // StringTokenizer drops empty tokens, so "a,,b" gives two choices, but spaces around a
            // choice are kept; the upper-casing has no effect on matching, since
            // multipleChoiceSubmit ignores case.
            StringTokenizer str = new StringTokenizer(choices, ",");
            while (str.hasMoreElements()) {
                mChoicesArrayList.add(str.nextElement().toString().toUpperCase());
            }
            // The question always comes from the first entry of the questions list, whichever clue
            // is shown.
            mQuestion.setText(gameQuestionsList.get(0).getQuestion() + " "
                    + mContext.getResources().getString(R.string
                    .clue_screen_question_select));

            // mEditTextRelativeLayout is only assigned by findViews on a clue page; with a
            // single-clue list it is still null here and the whole pager height is used. The
            // space left below the answer field is shared among the choice rows.
            double buttonHeight = (mViewPagerHeight - (mEditTextRelativeLayout != null
                    ? mEditTextRelativeLayout.getHeight() : 0));

            // Row height: with no choices it is 150 times the integer density ratio (480 dpi gives
            // 480/160 = 3, so 450 px). Otherwise the space is split among up to four rows: 1000 px
            // with 3 choices gives 333 px each, and 6 choices give 250 px each, so only four fit
            // in view. If the answer container has not been laid out yet, its height reads 0.
            int choicesHeight;
            if (mChoicesArrayList.size() == 0) {
                int height = mContext.getResources().getDisplayMetrics()
                        .densityDpi / DisplayMetrics.DENSITY_DEFAULT;
                choicesHeight = Math.round((150 * height));
            } else if (mChoicesArrayList.size() <= 4) {
                choicesHeight = (int) (buttonHeight / mChoicesArrayList.size());

            } else {
                choicesHeight = (int) (buttonHeight / 4);

            }
            MultipleChoiceAdapter mMultipleChoiceAdapter = new MultipleChoiceAdapter
                    (mContext, R.layout.list_item_multiple_choice, (double) choicesHeight);
            mMultipleChoiceAdapter.addAll(mChoicesArrayList);

            mMultipleChoiceListView.setAdapter(mMultipleChoiceAdapter);
            mMultipleChoiceListView.setOnItemClickListener(mOnChoiceClickListener);
            mMultiplechoiceClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClueScreenFragmentClose();
                }
            });


            // Inserted at index 0 of the container, like the clue pages.
            container.addView(viewLayout, 0);
        } else {
            viewLayout = inflater.inflate(R.layout.clues_viewpager_adapter, null);
            findViews(viewLayout);
            // The swipe tutorial opens only once, when page 0 is first built; the flag kept on
            // MainActivity stops it from opening again when the page is rebuilt.
            final boolean isClueSwipeShown = ((MainActivity) mContext).getIsClueSwipeShown();
            if (!isClueSwipeShown && position == 0) {
                Navigator.navigateToClueSwipeActivity(mContext, "cluePagerAdapter");
                ((MainActivity) mContext).setClueSwipeShown(true);
            }
            setClueData(position);
            setSuggestionsData();
            setListenersInPagerAdapter();


            if (position == 0) {
                // A stored clue score of 0 is taken to mean no score has been set yet; it then
                // starts at the question's total points minus the first clue's points (100 total
                // and 10 points give 90).
                if (mPreferencesManager.getCluesScore() == 0) {
                    mPreferencesManager.updateCluesScore(gameQuestionsList.get(0).
                            getQuestionTotalPoints() - gameCluesList.get(position).getCluePoints());
                }

                mClueScreenFragment.setTopTabTotalScore(mPreferencesManager.getTotalScore());
                mClueScreenFragment.setTopTabQuestionScore(mPreferencesManager.getCluesScore());

            }

            // Runs for every clue page, not just page 0, so the fragment's score display is
            // refreshed each time a page is built.
            mClueScreenFragment.updateScore(mPreferencesManager.getTotalScore(),
                    mPreferencesManager.getCluesScore());
            container.addView(viewLayout, 0);

        }
        return viewLayout;
    }

    private void setSuggestionsData() {
        List<String> suggestionsList = new ArrayList<>();
        // Suggestions always come from the first basic-data entry, split on commas, with empty
        // tokens dropped.
        StringTokenizer str = new StringTokenizer(gameBasicDataList.get(0).getSuggestions(), ",");
        while (str.hasMoreElements()) {
            suggestionsList.add(str.nextElement().toString());
        }

        //Setting adapter to autocompletetext view
        AutoCompleteTextAdapter suggestionsAdapter = new AutoCompleteTextAdapter(mContext, R.layout.list_item_auto_complete_text_view,
                suggestionsList);
        // The dropdown appears only after five characters have been typed.
        answerEditText.setThreshold(5);
        answerEditText.setAdapter(suggestionsAdapter);
    }

    private AdapterView.OnItemClickListener mOnChoiceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Row positions match the list indexes, because the choice adapter was filled from
            // this same list in the same order.
            multipleChoiceSubmit(mChoicesArrayList.get(position));

        }
    };

    /**
     * Pushes the current scores to the fragment before popping it. The keyboard is hidden only
     * when a focused view exists and has a window token, since hiding it needs that token.
     */
    private void onClueScreenFragmentClose() {
        mClueScreenFragment.updateScore(mPreferencesManager.getTotalScore(),
                mPreferencesManager.getCluesScore());
        if (((Activity) mContext).getCurrentFocus() != null &&
                ((Activity) mContext).getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().
                    getWindowToken(), 0);

        }
        Navigator.popBackStackFragment(mContext);
    }

    private void multipleChoiceSubmit(String selectedAnswer) {
        // Compares the trimmed choice, ignoring case, against the question's own answer. The
        // free-text path compares against the answer stored in preferences instead.
        if (selectedAnswer.trim().equalsIgnoreCase(gameQuestionsList.get(0).getAnswer().trim())) {

            //Update total clues
            mPreferencesManager.updateGameQuestionTotalClues(-1);


            //Calculate used clue percentage
            float remainingCluesPercentage = (float)
                    mPreferencesManager.getGameUsedClues() /
                    gameCluesList.size();
            mPreferencesManager.updateGameCluePercentage(
                    mPreferencesManager.getGameCluePercentage() +
                            remainingCluesPercentage);

            //Update question correct answers
            mPreferencesManager.updateGameCorrectAnswerQuestions(mPreferencesManager.
                    getGameCorrectAnswerQuestions() + 1);

            //Update TotalScore
            mPreferencesManager.updateTotalScore(mPreferencesManager.getCluesScore() +
                    mPreferencesManager.getTotalScore());
            mClueScreenFragment.setTopTabTotalScore(mPreferencesManager.getTotalScore());

            //set answer for question successful
            mPreferencesManager.setAnswer(null);
            mClueScreenFragment.updateScore(mPreferencesManager.getTotalScore(),
                    mPreferencesManager.getCluesScore());
            // The clue screen is popped before either the game ends or the correct-answer screen
            // is pushed.
            Navigator.popBackStackFragment(mContext);
            if (((MainActivity) mContext).isLastQuestion()) {
                mClueScreenFragment.gameEnd();
            } else {
                Navigator.navigateToCorrectAnswerFragment(mContext);
            }

        } else {
            Navigator.navigateToWrongAnswerFragment(mContext);
        }
    }

    /**
     * Must run after findViews for the same page, because it attaches to the fields that findViews
     * just set.
     */
    private void setListenersInPagerAdapter() {

        answerEditText.setOnTouchListener(answerEditTextTouchListener);
        answerEditText.setOnClickListener(answerEditTextClickListener);
        answerEditText.addTextChangedListener(answerEditTextTextWatcher);
        answerEditText.setOnFocusChangeListener(answerEditTextFocusChangeListener);
        clueScrollView.setOnTouchListener(clueScrollViewTouchListener);
        clueScreenCloseImageView.setOnClickListener(clueScreenCloseImageViewClickListener);

    }


    /**
     * Every touch clears the field, including any text typed so far. Returning false lets the
     * normal focus and cursor handling go on.
     */
    private View.OnTouchListener answerEditTextTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            answerEditText.setHint("");
            answerEditText.setText("");
            mClueScreenFragment.setTopBarVisibilities(true);

            return false;
        }
    };

    private View.OnClickListener answerEditTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clears the field and its hint on a click as well as on a touch.
            answerEditText.setHint("");
            answerEditText.setText("");
        }
    };

    /**
     * Text watcher for Edit text fields
     */
    private TextWatcher answerEditTextTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Each edit stores the full current text for submission and asks the fragment to
            // refresh its pagination dots.
            mAnswerTyped = charSequence.toString();
            mClueScreenFragment.setPaginationDots();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private View.OnFocusChangeListener answerEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            // Gaining focus shows the top bar and empties the field. Losing focus hides the
            // keyboard and puts back the question hint.
            mClueScreenFragment.setTopBarVisibilities(b);
            if (b) {
                answerEditText.setHint("");
                answerEditText.setText("");

            } else {
                //Hiding the keyboard if open
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(answerEditText.getWindowToken(), 0);
                answerEditText.setHint(gameQuestionsList.get(0).getQuestion()
                        + " " + mContext.getResources().
                        getString(R.string.clue_screen_answer_here));
            }
        }
    };

    private View.OnTouchListener clueScrollViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Touching the clue area restores the hint, drops focus from the answer field and
            // hides the keyboard. Returning false lets the scroll view still scroll.
            answerEditText.setHint(gameQuestionsList.get(0).getQuestion()
                    + " " + mContext.getResources().
                    getString(R.string.clue_screen_answer_here));
            answerEditText.clearFocus();

            //Hiding the keyboard if open
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(answerEditText.getWindowToken(), 0);
            //Update top bar visibility
            mClueScreenFragment.setTopBarVisibilities(false);

            return false;
        }
    };

    private View.OnClickListener clueScreenCloseImageViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onClueScreenFragmentClose();
        }
    };

    /**
     * mAnswerTyped is only set once text changes and the stored answer is nulled after a correct
     * submit, so either may be null here and is then treated as a wrong answer. Comparison
     * ignores case and surrounding spaces, like multipleChoiceSubmit.
     */
    public void onQuestionAnswerSubmit() {
        // The keyboard is hidden before the answer is checked, whether the answer turns out right
        // or wrong.
        if (((Activity) mContext).getCurrentFocus() != null &&
                ((Activity) mContext).getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), 0);
        }
        String storedAnswer = mPreferencesManager.getAnswer();
        if (mAnswerTyped != null && storedAnswer != null
                && mAnswerTyped.trim().toLowerCase().equals(storedAnswer.trim().toLowerCase())) {
            //Update total clues
            mPreferencesManager.updateGameQuestionTotalClues(-1);


            //Calculate used clue percentage
            float remainingCluesPercentage = (float)
                    mPreferencesManager.getGameUsedClues() /
                    gameCluesList.size();
            mPreferencesManager.updateGameCluePercentage(
                    mPreferencesManager.getGameCluePercentage() +
                            remainingCluesPercentage);

            //Update question correct answers
            mPreferencesManager.updateGameCorrectAnswerQuestions(mPreferencesManager.
                    getGameCorrectAnswerQuestions() + 1);

            //Update TotalScore
            mPreferencesManager.updateTotalScore(mPreferencesManager.getCluesScore() +
                    mPreferencesManager.getTotalScore());
            mClueScreenFragment.setTopTabTotalScore(mPreferencesManager.getTotalScore());

            //set answer for question successful
            mPreferencesManager.setAnswer(null);
            mClueScreenFragment.updateScore(mPreferencesManager.getTotalScore(),
                    mPreferencesManager.getCluesScore());
            Navigator.popBackStackFragment(mContext);
            if (((MainActivity) mContext).isLastQuestion()) {
                mClueScreenFragment.gameEnd();
            } else {
                Navigator.navigateToCorrectAnswerFragment(mContext);
            }
        } else {
            Navigator.navigateToWrongAnswerFragment(mContext);
        }

    }

    private void setClueData(final int position) {
        // The hint and the question label get the same text: the first question followed by the
        // "answer here" string.
        answerEditText.setHint(gameQuestionsList.get(0).getQuestion() + " "
                + mContext.getResources().getString(R.string.clue_screen_answer_here));
        questionTextView.setText(gameQuestionsList.get(0).getQuestion() + " "
                + mContext.getResources().getString(R.string.clue_screen_answer_here));
        // Setting clue TopTextView
        if (gameCluesList.get(position).getClue() != null && gameCluesList.get(position).
                getClue().length() != 0) {
            topClueTextView.setVisibility(View.VISIBLE);
            String clue = gameCluesList.get(position).getClue();
            // Only one trailing blank-line pair is removed, so "Look north\r\n\r\n" becomes "Look
            // north". A null or empty clue hides its view, because recycled layouts are not reused
            // here.
            if (clue.endsWith("\r\n\r\n")) {
                clue = clue.substring(0, clue.length() - 4);
            }
            topClueTextView.setText(clue);
        } else {
            topClueTextView.setVisibility(View.GONE);
        }

        // Setting clue BottomTextView
        if (gameCluesList.get(position).getBottomClue() != null && gameCluesList.get(position).
                getBottomClue().length() != 0) {
            bottomClueTextView.setVisibility(View.VISIBLE);
            String bottomClue = gameCluesList.get(position).getBottomClue();
            if (bottomClue.endsWith("\r\n\r\n")) {
                bottomClue = bottomClue.substring(0, bottomClue.length() - 4);
            }
            bottomClueTextView.setText(bottomClue);
        } else {
            bottomClueTextView.setVisibility(View.GONE);
        }
        // Loads the clue image, showing the loader drawable while it loads.
        MyApplication.getInstance().loadImage(clueImageView, gameCluesList.get(position).
                getImageUrl(), R.drawable.loader);

    }

    /**
     * Must run before setClueData, setSuggestionsData and setListenersInPagerAdapter. It also sets
     * the answer container that later sizes the multiple-choice rows.
     */
    private void findViews(View viewLayout) {
        mEditTextRelativeLayout = (RelativeLayout) viewLayout.findViewById(R.id.
                clues_viewpager_adapter_clue_edit_answer_field_relativeLayout);
        questionTextView = (TextView) viewLayout.findViewById(R.id.clues_viewpager_adapter_question_textView);
        topClueTextView = (TextView) viewLayout.findViewById(R.id.clues_viewpager_adapter_clue_textView);
        bottomClueTextView = (TextView) viewLayout.findViewById(R.id.clues_viewpager_adapter_clue_bottom_textView);
        clueImageView = (ImageView) viewLayout.findViewById(R.id.clues_viewpager_adapter_clue_imageView);
        clueScreenCloseImageView = (ImageView) viewLayout.findViewById(R.id.clues_viewpager_adapter_clue_screen_close_imageView);
        answerEditText = (AutoCompleteTextView) viewLayout.findViewById(R.id
                .clues_viewpager_adapter_answer_edittext_View);
        clueScrollView = (ScrollView) viewLayout.findViewById(R.id.clues_viewpager_adapter_scrollView);

    }
}

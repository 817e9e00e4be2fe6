/*
 * Shows information pages in a ViewPager with an "n/total" counter. It filters by the current
 * refuge plus refuge id -5, and by a page type taken from the arguments. When nothing matches, it
 * shows a no-information text. The title also comes from the arguments. onStart reapplies that
 * title and sets MainActivity's bottom button text, depending on whether the stored refuge id is
 * -1.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.sydelin.R;
import com.sydelin.adapters.InformationPagerAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.InformationPage;
import com.sydelin.db.dao.InformationPageDao;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment {

	private ViewPager mInformationViewPager;
	private TextView mViewPagerCountTextView;
	private ArrayList<InformationPage> mInformationPagesList;
	private PreferencesManager mPreferencesManager;
	private TextView mNoInformationTextView;
	/**
	 * Screen title, taken from the "key" argument or the about string.
	 */
	private String mKey;
	/**
	 * Page type matched against InformationPageType; defaults to "background".
	 */
	private String mDbCategory;
	private int mCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are read before anything else because mDbCategory is needed by the queries in
		// dboperations.
		gettingIntentData();
		mPreferencesManager = new PreferencesManager(getActivity());
		return inflater.inflate(R.layout.new_fragment_information, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initializeTopBar(view);
		viewInitialization(view);
		setBackgroundImages();
		setBottomLayoutVisibility(View.VISIBLE);
		dboperations();
		insertingDataToViews();
	}

	private void insertingDataToViews() {
		if (mCount > 0) {
			mInformationViewPager.setAdapter(new InformationPagerAdapter(getActivity(), mInformationPagesList));
			// The counter starts at "1/n", matching the pager's first page.
			mViewPagerCountTextView.setText("1/" + mCount);
		} else {
			mViewPagerCountTextView.setVisibility(View.GONE);
			mInformationViewPager.setVisibility(View.GONE);
			mNoInformationTextView.setVisibility(View.VISIBLE);
		}
	}

	private void dboperations() {
		DaoSession daoSession = MyApplication.getDaoMaster().newSession();
		mInformationPagesList = new ArrayList<>();
		// The refuge's own pages come first, then the shared -5 pages; this sets the paging order.
		mInformationPagesList.addAll(getInformationPages(daoSession, mPreferencesManager.getRefugeId()));
		// pages shared by all refuges
		mInformationPagesList.addAll(getInformationPages(daoSession, -5));
		mCount = mInformationPagesList.size();
	}

	private List<InformationPage> getInformationPages(DaoSession daoSession, Integer refugeId) {
		QueryBuilder<InformationPage> qb = daoSession.getInformationPageDao().queryBuilder();
		// Both conditions passed to where must hold, so a page needs the refuge id and the
		// requested type.
		qb.where(InformationPageDao.Properties.RefugeId.eq(refugeId), InformationPageDao.Properties.InformationPageType.eq(mDbCategory));
		return qb.list();
	}

	private void viewInitialization(View view) {
		mViewPagerCountTextView = (TextView) view.findViewById(R.id.information_view_pager_count);
		mNoInformationTextView = (TextView) view.findViewById(R.id.information_no_info_text_view);
		mInformationViewPager = (ViewPager) view.findViewById(R.id.information_view_pager);
		mInformationViewPager.addOnPageChangeListener(mPageChangeListener);
	}

	private OnPageChangeListener mPageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Converts the zero-based position to a one-based count, e.g. index 0 of 3 shows
			// "1/3".
			mViewPagerCountTextView.setText((position + 1) + "/" + mCount);

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// Title and button text are set here, so they are reapplied each time the fragment starts
		// again.
		setFragmentTitle(mKey);
		setGameIconVisibility();
		// A refuge id of -1 is handled as no refuge chosen: the button shows the select-a-site
		// text instead of the how-to-play text.
		if (mPreferencesManager.getRefugeId() != -1) {
			setBottomLayoutVisibility(View.VISIBLE);
			((MainActivity) getActivity()).nearFieldTipButton.setText(R.string.how_do_i_play_game);
		} else
			((MainActivity) getActivity()).nearFieldTipButton.setText(R.string.please_select_a_site);
	}

	/*********************************** ARGUMENTS ********************************************************/
	private void gettingIntentData() {
		// A missing bundle or missing keys fall back to the about title and the "background" page
		// type.
		Bundle b = getArguments();
		if (b != null) {
			if (b.containsKey("key")) {
				mKey = b.getString("key");
			} else {
				mKey = getString(R.string.subitem_about);
			}
			if (b.containsKey("dbname")) {
				mDbCategory = b.getString("dbname");
			} else {
				mDbCategory = "background";
			}
		} else {
			mKey = getString(R.string.subitem_about);
			mDbCategory = "background";
		}
	}
}

/*
 * Shows the fun-fact pages stored for the current refuge, followed by pages stored under refuge id
 * -5, in a ViewPager with an "n/total" counter. When both queries return nothing, it shows a
 * no-information text instead. The pages are loaded once in onViewCreated, just before the views
 * are filled.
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
import com.sydelin.adapters.FunFactsPagerAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FunFactsPage;
import com.sydelin.db.dao.FunFactsPageDao;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class FunFactsFragment extends BaseFragment {
	private ViewPager mFunFactsViewPager;
	private TextView mViewPagerCountTextView;
	private ArrayList<FunFactsPage> mFunFactsPagesList;
	private PreferencesManager mPreferencesManager;
	private TextView mNoInformationTextView;
	/**
	 * Total page count, used for the counter text and to choose between the pager and the empty
	 * view.
	 */
	private int mCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mPreferencesManager = new PreferencesManager(getActivity());
		return inflater.inflate(R.layout.new_fragment_funfacts, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setFragmentTitle(getString(R.string.fun_facts));
		initializeTopBar(view);
		viewInitialization(view);
		setBackgroundImages();
		setBottomLayoutVisibility(View.VISIBLE);
		dboperations();
		insertingDataToViews();

	}

	private void insertingDataToViews() {
		if (mCount > 0) {
			mFunFactsViewPager.setAdapter(new FunFactsPagerAdapter(getActivity(), mFunFactsPagesList));
			// The pager opens on its first page, so the counter starts at "1/n", e.g. "1/4".
			mViewPagerCountTextView.setText("1/" + mCount);
		} else {
			mViewPagerCountTextView.setVisibility(View.GONE);
			mFunFactsViewPager.setVisibility(View.GONE);
			mNoInformationTextView.setVisibility(View.VISIBLE);
		}

	}

	private void dboperations() {
		DaoSession daoSession = MyApplication.getDaoMaster().newSession();
		mFunFactsPagesList = new ArrayList<>();
		// The refuge's own pages come first and the shared pages after them; this list order is
		// the paging order.
		mFunFactsPagesList.addAll(getFunFactsPages(daoSession, mPreferencesManager.getRefugeId()));
		// pages shared by all refuges
		mFunFactsPagesList.addAll(getFunFactsPages(daoSession, -5));
		mCount = mFunFactsPagesList.size();
	}

	private List<FunFactsPage> getFunFactsPages(DaoSession daoSession, Integer refugeId) {
		QueryBuilder<FunFactsPage> qb = daoSession.getFunFactsPageDao().queryBuilder();
		// Rows are matched by exact refuge id and the list is returned unchanged.
		qb.where(FunFactsPageDao.Properties.RefugeId.eq(refugeId)).orderDesc(FunFactsPageDao.Properties.RefugeId);
		return qb.list();
	}

	private void viewInitialization(View view) {
		mViewPagerCountTextView = (TextView) view.findViewById(R.id.funfacts_view_pager_count);
		mNoInformationTextView = (TextView) view.findViewById(R.id.funfacts_no_info_text_view);
		mFunFactsViewPager = (ViewPager) view.findViewById(R.id.funfacts_view_pager);
		mFunFactsViewPager.addOnPageChangeListener(mPageChangeListener);
	}

	private OnPageChangeListener mPageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// position is zero-based, so page index 2 shows "3/n".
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
		setGameIconVisibility();
	}
}

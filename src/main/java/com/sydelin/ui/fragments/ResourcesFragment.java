/*
 * Shows the resource records of one category for the refuge id held in preferences in a ViewPager
 * with a "current/total" counter. Arguments are read in onCreateView to set the title and the
 * category. onViewCreated then queries greenDAO for rows whose refuge id and ResourceType match,
 * and shows either the pager or a no-information text. The page listener rewrites the counter
 * using mCount from that query.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.adapters.ResourcesPagerAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.ResourcesData;
import com.sydelin.db.dao.ResourcesDataDao;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * ResourcesFragment displays the resources of one category for the current
 * refuge in a view pager
 */
public class ResourcesFragment extends BaseFragment {

	private TextView mViewPagerCountTextView;
	private ViewPager mResourcesViewPager;
	private String mKey;
	private int mCount;
	private ArrayList<ResourcesData> mResourcesList;
	private String mDbCategory;
	private TextView mNoInformationTextView;
	private PreferencesManager mPreferencesManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read before the view exists so mDbCategory is set when dboperations runs in
		// onViewCreated and mKey when onStart sets the title.
		gettingIntentData();
		mPreferencesManager = new PreferencesManager(getActivity());
		return inflater.inflate(R.layout.new_fragment_resources, container,
				false);

	}

	@Override
	public void onViewCreated(View parentView, Bundle savedInstanceState) {
		super.onViewCreated(parentView, savedInstanceState);
		initializeTopBar(parentView);
		viewInitialization(parentView);
		setBackgroundImages();
		setBottomLayoutVisibility(View.VISIBLE);
		dboperations();
		insertingDataToViews();
	}

	private void insertingDataToViews() {
		// An empty result hides the pager and shows the no-information text instead.
		if(mCount > 0){
			mResourcesViewPager.setVisibility(View.VISIBLE);
			mNoInformationTextView.setVisibility(View.GONE);
			// setPageMargin takes pixels, so this gap is 15 px at any screen density.
			mResourcesViewPager.setPageMargin(15);
			mResourcesViewPager.setAdapter(new ResourcesPagerAdapter(
					getActivity(), mResourcesList));
			if(mCount > 0){
				// The pager opens on its first page, so the counter starts at "1/N"; four records
				// give "1/4".
				mViewPagerCountTextView.setText("1/"+ mCount);
			}
		}else {
			mResourcesViewPager.setVisibility(View.GONE);
			mNoInformationTextView.setVisibility(View.VISIBLE);
		}

	}

	private void dboperations() {
		DaoSession daoSession = MyApplication.getDaoMaster().newSession();
		mResourcesList = new ArrayList<ResourcesData>();
		// The list is rebuilt each time the view is created, and mCount is taken from it for the
		// counter.
		mResourcesList.addAll(getResourcesData(daoSession, mPreferencesManager.getRefugeId()));
		mCount = mResourcesList.size();
	}

	private List<ResourcesData> getResourcesData(DaoSession mDaoSession,
			Integer refugeId) {
		ResourcesDataDao userdao = mDaoSession.getResourcesDataDao();
		QueryBuilder<ResourcesData> qb = userdao.queryBuilder();
		// Both conditions must hold: same refuge id and a ResourceType equal to mDbCategory.
		qb.where(ResourcesDataDao.Properties.RefugeId.eq(refugeId),
				ResourcesDataDao.Properties.ResourceType.eq(mDbCategory));
		return qb.list();
	}

	private void viewInitialization(View parentView) {
		mViewPagerCountTextView = (TextView) parentView
				.findViewById(R.id.resources_view_pager_count);
		mResourcesViewPager = (ViewPager) parentView
				.findViewById(R.id.resources_view_pager);
		mNoInformationTextView=(TextView)parentView.findViewById(R.id.resources_no_info_text_view);
		
		mResourcesViewPager.addOnPageChangeListener(mPageChangeListener);
	}

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int pos) {
			// Pages are zero-based, so the third of five pages shows "3/5".
			int currentPage = ((pos + 1));
			mViewPagerCountTextView.setText(currentPage + "/" + mCount);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	@Override
	public void onStart() {
		super.onStart();
		setFragmentTitle(mKey);
		setGameIconVisibility();
	}

	private void gettingIntentData() {

		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("key")) {
				mKey = bundle.getString("key");
			} else {
				mKey = getResources().getString(R.string.resources);
				mDbCategory="Resources";
			}
			// Without "dbname" the title and category both fall back to the defaults, overriding
			// any "key" read above; "key" alone therefore still gives the default title and the
			// "Resources" category.
			if (bundle.containsKey("dbname")) {
				mDbCategory = bundle.getString("dbname");
			}else{
				mKey = getResources().getString(R.string.resources);
				mDbCategory="Resources";
			}
		}
	}
}

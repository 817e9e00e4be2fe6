/*
 * Pages through fun-facts pages with a ViewPager. Each instantiated page inflates its own layout
 * and attaches a new FunFactsListAdapter to that page's ListView, passing the ListView so the
 * adapter can scroll it. The inflated view is added to the pager and returned as the page key, so
 * destroyItem removes it and isViewFromObject compares it by identity.
 */
package com.sydelin.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.db.dao.FunFactsPage;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

public class FunFactsPagerAdapter extends PagerAdapter
{
	private Context mContext;
	private PreferencesManager mPreferencesmanaer;
	private ArrayList<FunFactsPage> mFunfactsPagesList;

	public FunFactsPagerAdapter(Context context,
			ArrayList<FunFactsPage> funFactsPagesList)
	{
		mContext = context;
		mPreferencesmanaer = new PreferencesManager(mContext);
		mFunfactsPagesList = funFactsPagesList;
	}

	@Override
	public int getCount()
	{
		return mFunfactsPagesList.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The page is inflated without a parent and added to the container explicitly below.
		View pagerInflater = inflater.inflate(R.layout.new_pager_item_funfacts,
				null);

		ListView funFactsPatternListView = (ListView) pagerInflater
				.findViewById(R.id.funfacts_list_view);

		// A fresh adapter per instantiation means the page's pattern query runs again each time
		// the pager recreates it.
		FunFactsListAdapter funFactsListAdapter = new FunFactsListAdapter(
				mContext, mFunfactsPagesList.get(position),
				funFactsPatternListView);

		funFactsPatternListView.setAdapter(funFactsListAdapter);

		((ViewPager) container).addView(pagerInflater, 0);

		return pagerInflater;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view)
	{
		((ViewPager) container).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Matches because instantiateItem returns the page view itself as the key.
		return view == object;
	}
}

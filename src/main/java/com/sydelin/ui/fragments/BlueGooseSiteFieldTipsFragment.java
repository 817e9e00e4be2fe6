/*
 * Shows a paged, vertically scrolling list of field tips for the site id held in preferences,
 * ordered either by time or by distance. Choosing an order resets paging to page one, clears the
 * adapter and asks the mapper for the first page. The scroll listener asks for each next page once
 * the end of the list is visible. Replies reach mFieldTipListener, which converts them to FieldTip
 * items and either installs a fresh adapter or appends to the current one; mStopLoading, set from
 * each reply, gates the next request. On attach the fragment registers with MainActivity so
 * updateListView can apply helpful and inappropriate counts changed elsewhere.
 */
package com.sydelin.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.SightingsFeedAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.gson.FieldTip;
import com.sydelin.interfaces.FieldTipMainToListCommunicator;
import com.sydelin.mappers.BlueGooseSiteFieldTipsMapper;
import com.sydelin.retrofit.response.BlueGooseFieldTip;
import com.sydelin.services.UploadBlueGooseFieldTipService;
import com.sydelin.services.UploadFieldTipsService;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DividerItemDecoration;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class BlueGooseSiteFieldTipsFragment extends BaseFragment implements FieldTipMainToListCommunicator {

	private ImageView mTimeIconImageView;

	private ImageView mDistanceIconImageView;

	/**
	 * True while the list is ordered by distance; both click handlers check it so tapping the
	 * order already shown sends no request.
	 */
	private boolean isDistanceActive = false;

	private LinearLayoutManager mLinearLayoutManager;
	
	private RecyclerView mFieldTipsRecyclerView;

	private Location mLocation;

	/**
	 * One-based page of the latest request: reset to 1 on every order change and incremented only
	 * by the scroll listener; the reply listener uses 1 to choose between replacing and appending.
	 */
	private Integer mPage = 1;

	private SightingsFeedAdapter sightingsFeedAdapter;

	private PreferencesManager mPreferencesManager;

	/**
	 * Starts true and is set true before every request, so scrolling cannot send a second request
	 * while one is pending; only a reply's stopLoading flag can set it back to false.
	 */
	private boolean mStopLoading = true;

	/**
	 * Either "time" or "distance"; it is sent again with every later page so paging keeps the
	 * chosen order.
	 */
	private String mOrder;

	private int mVisibleItemCount;

	private int mTotalItemCount;

	private int mFirstVisibleItem;
 
    private BlueGooseSiteFieldTipsMapper mFieldTipsMappper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.new_blue_goose_field_tip_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);

		mFieldTipsMappper = new BlueGooseSiteFieldTipsMapper(getActivity());
		mPreferencesManager = new PreferencesManager(getActivity());

		// Created here so the clear() in callTimerClick has an adapter before the first reply
		// arrives; the page-one reply replaces it.
		sightingsFeedAdapter = new SightingsFeedAdapter(getActivity());
		
		initializeTopBar(view);
		
		findViewsAndSetListeners(view);
		setBackgroundImages();
		// Must run after findViewsAndSetListeners because it sets the icon backgrounds; it loads
		// page one ordered by time.
		callTimerClick();
		
		Intent fieldTipIntent = new Intent(getActivity(), UploadFieldTipsService.class);
		getActivity().startService(fieldTipIntent);

		Intent blueGooseIntent = new Intent(getActivity(), UploadBlueGooseFieldTipService.class);
		getActivity().startService(blueGooseIntent);
    }
    
    private void findViewsAndSetListeners(View view) {
    	mFieldTipsRecyclerView = (RecyclerView) view.findViewById(R.id.field_tips_list_view);
		mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mFieldTipsRecyclerView.setLayoutManager(mLinearLayoutManager);
		mFieldTipsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_view_divider_padding));
		
		mFieldTipsRecyclerView.addOnScrollListener(mRecyclerScrollListener);
		
		mTimeIconImageView = (ImageView) view.findViewById(R.id.field_tips_time_icon);
		mDistanceIconImageView = (ImageView) view.findViewById(R.id.field_tips_distance_icon);
		
		mTimeIconImageView.setOnClickListener(mTimerClickListener);
		mDistanceIconImageView.setOnClickListener(mDistanceClickListener);
    }
    
    @Override
    public void onAttach(Context activity) {
    	super.onAttach(activity);
    	((MainActivity) activity).mFieldTipMainToListCommunicator = this;
    }

    @Override
    public void onStart() {
    	super.onStart();
    	setBottomLayoutVisibility(View.VISIBLE);
    	setFragmentTitle(getResources().getString(R.string.field_tips));
    	setGameIconVisibility();
    }

    private View.OnClickListener mDistanceClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!isDistanceActive) {
				isDistanceActive = true;

				mPage = 1;
				mStopLoading = true;
				mOrder = "distance";

				mTimeIconImageView.setBackgroundResource(R.drawable.photos_time_active);
				mDistanceIconImageView.setBackgroundResource(R.drawable.photos_distance_disable);

				sightingsFeedAdapter.clear();

				// The location is read again on each order change, and the scroll listener reuses
				// it for later pages.
				mLocation = ((MainActivity)getActivity()).getLocation();

				if (mLocation != null) {
					String latitude = Double.valueOf(mLocation.getLatitude()).toString();
					String longitude = Double.valueOf(mLocation.getLongitude()).toString();
					mFieldTipsMappper.getSiteFieldTips(mPreferencesManager.getSiteId(), mPage, latitude, longitude, mOrder, mFieldTipListener);
				}
				else {
					// With no location, distance order sends no request, so the list stays cleared
					// until another order is chosen.
					MyApplication.getInstance().showAlert(getString(R.string.fieldtip_location));
				}
			}
		}
	};

	private View.OnClickListener mTimerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (isDistanceActive) {
				callTimerClick();
			}
		}
	};

	private RecyclerItemClickListener.OnItemClickListener mRecyclerItemClickListener = new RecyclerItemClickListener.OnItemClickListener() {

		@Override
		public void onItemClick(View view, int position) {
			Navigator.navigateToDetailedFieldTipFragent(getActivity(), sightingsFeedAdapter.getItem(position), "BlueGooseFieldTipListFragment");
		}
	};
	
	private RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
		}
		
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			
			// Example: 5 rows on screen, first visible position 15 and 20 items in all gives 5 +
			// 15 = 20 >= 20, so page 2 is requested.
			mVisibleItemCount = recyclerView.getChildCount();
	        mTotalItemCount = mLinearLayoutManager.getItemCount();
	        mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
			
			// Load the next page once the end of the list is visible
			if (!mStopLoading && (mVisibleItemCount + mFirstVisibleItem) >= mTotalItemCount) {
				mStopLoading = true;
				
				// The page is advanced before the reply arrives, so the reply listener already
				// sees the new number when deciding to append.
				mPage++;
				
				if (mLocation != null) {
					String latitude = Double.valueOf(mLocation.getLatitude()).toString();
					String longitude = Double.valueOf(mLocation.getLongitude()).toString();
					mFieldTipsMappper.getSiteFieldTips(mPreferencesManager.getSiteId(), mPage, latitude, longitude, mOrder, mFieldTipListener);
				}
				else {
					// With no location the request sends "0" for both coordinates and keeps the
					// current order.
					mFieldTipsMappper.getSiteFieldTips(mPreferencesManager.getSiteId(), mPage, "0", "0", mOrder, mFieldTipListener);
				}
				
			}
		}
	};

	/**
	 * Unlike distance order, time order still requests without a location by sending "0"
	 * coordinates.
	 */
	private void callTimerClick() {
		isDistanceActive = false;

		mPage = 1;
		mStopLoading = true;
		mOrder = "time";

		mTimeIconImageView.setBackgroundResource(R.drawable.photos_time_disable);
		mDistanceIconImageView.setBackgroundResource(R.drawable.photos_distance_active);

		sightingsFeedAdapter.clear();

		mLocation = ((MainActivity)getActivity()).getLocation();

		if (mLocation != null) {
			String latitude = Double.valueOf(mLocation.getLatitude()).toString();
			String longitude = Double.valueOf(mLocation.getLongitude()).toString();
			mFieldTipsMappper.getSiteFieldTips(mPreferencesManager.getSiteId(), mPage, latitude, longitude, mOrder, mFieldTipListener);
		}
		else {
			mFieldTipsMappper.getSiteFieldTips(mPreferencesManager.getSiteId(), mPage, "0", "0", mOrder, mFieldTipListener);
		}
	}
	
	/**
	 * Copies each response item into a FieldTip in the same order, turning ids and numbers into
	 * strings; getId, getLat, getLon, getInappropriate and getHelpful are used through toString,
	 * so they must be non-null.
	 */
	private ArrayList<FieldTip> getFieldTip(ArrayList<BlueGooseFieldTip> blueGooseFieldTips) {
		ArrayList<FieldTip> fieldTips = new ArrayList<FieldTip>();

		for (int i = 0; i < blueGooseFieldTips.size(); i ++) {
			FieldTip mFieldTip = new FieldTip();
			mFieldTip.setId(blueGooseFieldTips.get(i).getId().toString());
			// String.valueOf is used here, so these two values may be null without throwing.
			mFieldTip.setUsersId(String.valueOf(blueGooseFieldTips.get(i).getUsersId()));
			mFieldTip.setRefugesId(String.valueOf(blueGooseFieldTips.get(i).getBlueGooseSiteId()));
			mFieldTip.setDescription(blueGooseFieldTips.get(i).getDescription());
			mFieldTip.setImageurl(blueGooseFieldTips.get(i).getImageurl());
			mFieldTip.setUsername(blueGooseFieldTips.get(i).getUsername());
			mFieldTip.setPostedOn(blueGooseFieldTips.get(i).getPostedOn());
			mFieldTip.setUpdatedAt(blueGooseFieldTips.get(i).getUpdatedAt());
			mFieldTip.setCreatedAt(blueGooseFieldTips.get(i).getCreatedAt());
			mFieldTip.setLat(blueGooseFieldTips.get(i).getLat().toString());
			mFieldTip.setLon(blueGooseFieldTips.get(i).getLon().toString());
			mFieldTip.setInappropriate(blueGooseFieldTips.get(i).getInappropriate().toString());
			mFieldTip.setHelpful(blueGooseFieldTips.get(i).getHelpful().toString());
			mFieldTip.setAdmin(blueGooseFieldTips.get(i).getAdmin());
			mFieldTip.setBird(blueGooseFieldTips.get(i).getBird());

			fieldTips.add(mFieldTip);
		}

		return fieldTips;
	}

	private BlueGooseSiteFieldTipsMapper.BlueGooseFieldTipMapperListener mFieldTipListener = new BlueGooseSiteFieldTipsMapper.BlueGooseFieldTipMapperListener() {

		@Override
		public void onTaskCompleted(ArrayList<BlueGooseFieldTip> blueGooseFieldTips, boolean stopLoading) {
			// An answer for a list that was left (the screen turned) is dropped.
			if (getActivity() == null) {
				return;
			}

			// The reply decides whether paging may continue; a true value stops further page
			// requests until the order is chosen again.
			mStopLoading = stopLoading;

			if (blueGooseFieldTips.size() > 0) {
				// Page one gets a new adapter, given the current location, and is attached to the
				// list; later pages append to the adapter already shown.
				if (mPage == 1) {
					sightingsFeedAdapter = new SightingsFeedAdapter(getActivity());
					sightingsFeedAdapter.setLocation(mLocation);
					sightingsFeedAdapter.addAll(getFieldTip(blueGooseFieldTips));
					mFieldTipsRecyclerView.setAdapter(sightingsFeedAdapter);
				}
				else {
					sightingsFeedAdapter.addAll(getFieldTip(blueGooseFieldTips));
				}
			}
			else {
				// An empty first page shows the no-network alert, while an empty later page ends
				// silently.
				if (mPage == 1) {
					MyApplication.getInstance().showAlert(getString(R.string.no_network));
				}
			}
		}
	};
 
	@Override
	public void updateListView(FieldTip fieldTip) {
		// Items are matched by id string; every matching item gets the new counts and its own
		// change notice, and nothing happens if the argument is null or the list is empty.
		ArrayList<FieldTip> fieldTips = sightingsFeedAdapter.getAllItems();

		if (fieldTip != null && fieldTips != null && fieldTips.size() != 0) {
			for (int i = 0; i < fieldTips.size(); i ++) {
				if (fieldTips.get(i).getId().equals(fieldTip.getId())) {
					sightingsFeedAdapter.getItem(i).setHelpful(fieldTip.getHelpful());
					sightingsFeedAdapter.getItem(i).setInappropriate(fieldTip.getInappropriate());
					sightingsFeedAdapter.notifyItemChanged(i);
				}
			}
		}
	}
}

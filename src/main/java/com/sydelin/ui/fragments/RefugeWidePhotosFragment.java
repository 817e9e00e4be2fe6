/*
 * Lists photos for the refuge id held in preferences in a three-column grid, fetched page by page
 * through RefugePhotosMapper in mOrder. getPhotosData asks for page 1. The shared listener builds
 * a new adapter for page 1, appends later pages, and copies isLoadingEnded into mStopLoading. The
 * scroll listener asks for the next page once the last item is visible and mStopLoading is false.
 * Tapping an item opens the photo details with every loaded photo, and the distance icon opens
 * nearby photos. Creating the view also starts the two upload services.
 */
package com.sydelin.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.sydelin.R;
import com.sydelin.adapters.RefugePhotosAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.gson.RefugePhoto;
import com.sydelin.mappers.RefugePhotosMapper;
import com.sydelin.services.UploadBlueGoosePhotosService;
import com.sydelin.services.UploadPhotosService;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

/**
 * RefugeWidePhotosFragment is responsible for listing all photos uploaded by
 * users at refuge
 */
public class RefugeWidePhotosFragment extends BaseFragment implements
		View.OnClickListener {
	private PreferencesManager mPreferencesManager;
	private ImageView mTimeIconImageView;
	private ImageView mDistanceIconImageView;
	private ImageView mContestIconImageView;
	private GridView mGridView;
	private RefugePhotosAdapter mRefugePhotosAdapter;
	private RefugePhotosMapper mRefugePhotosMapper;
	private DisplayUtils mDisplayUtils;
	/**
	 * Starts true so scrolling cannot request a page before the first response arrives; the
	 * listener clears it when more pages remain.
	 */
	private boolean mStopLoading = true;
	private int mPage;
	private String mOrder = "time";
	/**
	 * Placeholder until viewHandling computes the real cell height from the display width.
	 */
	private int mGridItemHeight = 200;

	private AbsListView.OnScrollListener mGridScrollListener = new AbsListView.OnScrollListener() {
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			if (mStopLoading == false) {
				// Fires when the last item is on screen: first visible 9 plus 12 visible reaches a
				// total of 21, so the next page is requested.
				if (firstVisibleItem + visibleItemCount >= totalItemCount) {
					// Set before the request so the many scroll callbacks that follow do not
					// request the same page again.
					mStopLoading = true;
					mPage++;
					mRefugePhotosMapper.getRefugePhotos(mPreferencesManager.getRefugeId(), mPage, mOrder,mRefugePhotoListener);
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created here, before onViewCreated, because getPhotosData and the scroll listener use
		// the mapper and preferences.
		initializeObjects();
		return inflater.inflate(R.layout.new_fragment_refuge_photos, container,
				false);
	}	

	private void initializeObjects(){
		mPreferencesManager = new PreferencesManager(getActivity());
		mDisplayUtils = new DisplayUtils(getActivity());
		mRefugePhotosMapper = new RefugePhotosMapper(getActivity());
	}	

	@Override
	public void onViewCreated(View parentView, Bundle savedInstanceState) {
		
		super.onViewCreated(parentView, savedInstanceState);
		initializeTopBar(parentView);
		findViewsAndSetListeners(parentView);
		viewHandling();
		// Must follow viewHandling, since the page-1 response builds its adapter with
		// mGridItemHeight.
		getPhotosData();
		Intent photosIntent = new Intent(getActivity(), UploadPhotosService.class);
		getActivity().startService(photosIntent);
		Intent bluePhotosIntent = new Intent(getActivity(), UploadBlueGoosePhotosService.class);
		getActivity().startService(bluePhotosIntent);
	}	

	private void getPhotosData() {
		mPage = 1;
		// Resets paging so only the response to this request can re-enable scroll loading.
		mStopLoading = true;
		mTimeIconImageView.setBackgroundResource(R.drawable.photos_time_disable);
		mDistanceIconImageView.setBackgroundResource(R.drawable.photos_distance_active);
		mRefugePhotosMapper.getRefugePhotos(mPreferencesManager.getRefugeId(), mPage, mOrder,mRefugePhotoListener);
	}

	private void viewHandling() {
		float marginInPixels = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getResources()
						.getDisplayMetrics());
		mGridView.setHorizontalSpacing((int) marginInPixels);
		mGridView.setVerticalSpacing((int) marginInPixels);
		mGridView.setNumColumns(3);
		mGridView.setPadding((int) marginInPixels, (int) marginInPixels,
				(int) marginInPixels, 0);
		// Four margins cover the left padding, two column gaps and the right padding; with 10dp =
		// 30 px on a 1080 px display, each cell is (1080 - 120) / 3 = 320 px.
		mGridItemHeight = (mDisplayUtils.getDisplayWidth() - ((int) marginInPixels * 4)) / 3;
	}	

	private void findViewsAndSetListeners(View parent) {
		mTimeIconImageView = (ImageView) parent.findViewById(R.id.photos_time_icon);
		mDistanceIconImageView = (ImageView) parent.findViewById(R.id.photos_distance_icon);
		mContestIconImageView = (ImageView) parent.findViewById(R.id.photos_contest_icon);
		mGridView = (GridView) parent.findViewById(R.id.photos_grid_view);

		mTimeIconImageView.setOnClickListener(this);
		mDistanceIconImageView.setOnClickListener(this);
		mGridView.setOnScrollListener(mGridScrollListener);
		mGridView.setOnItemClickListener(mGridItemClickListener);
	}

	@Override
	public void onStart() {
		super.onStart();
		setGameIconVisibility();
		setBackgroundImages();
		setFragmentTitle(getString(R.string.photos));
		setBottomLayoutVisibility(View.VISIBLE);
	}

	/**
	 * Click listener for the photo icons; the distance icon opens nearby photos
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.photos_distance_icon: {
			Navigator.navigateToNearByPhotosFragment(getActivity());
			break;
		}
		}
	}

	private RefugePhotosMapper.RefugePhotosListener mRefugePhotoListener = new RefugePhotosMapper.RefugePhotosListener() {

		@Override
		public void onTaskCompleted(ArrayList<RefugePhoto> refugePhotos,
				boolean isLoadingEnded) {
			// Stored before the size check, so an empty later page with isLoadingEnded false still
			// lets scrolling request another page.
			mStopLoading = isLoadingEnded;
			if (refugePhotos.size() > 0) {
				// Page 1 always gets a fresh adapter, so reloading from page 1 discards earlier
				// items instead of appending to them.
				if (mPage == 1) {
					mRefugePhotosAdapter = new RefugePhotosAdapter(
							getActivity(), mGridItemHeight);
					mRefugePhotosAdapter.addAll(refugePhotos);
					mGridView.setAdapter(mRefugePhotosAdapter);
				}

				else {
					mRefugePhotosAdapter.addAll(refugePhotos);
				}
			} else {
				if (mPage == 1) {
					// An empty first page is reported as a network problem; an empty later page is
					// ignored.
					MyApplication.getInstance().showAlert(getString(R.string.no_network));
				}
			}
		}

	};	

	private AdapterView.OnItemClickListener mGridItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parentView, View view, int position,
				long id) {
			// Passes the adapter's whole list with the tapped position, plus a tag naming this
			// screen as the caller.
			Navigator.navigateToPhotoDetailsFragment(getActivity(),
					mRefugePhotosAdapter.getAllItems(), position,
					"RefugeWidePhotosFragment");
		}
	};	
}

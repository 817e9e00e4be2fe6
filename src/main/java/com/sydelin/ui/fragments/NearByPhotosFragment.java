/*
 * Loads photos for the stored refuge id near the device location into a three-column GridView, one
 * page at a time. onCreateView creates the helpers, then onViewCreated finds the views, sizes the
 * grid cells and requests page 1. mNearByPhotosListener builds the adapter for page 1 and appends
 * later pages. The scroll listener asks for the next page when the last item is on screen, and
 * mStopLoading, set from each answer, decides whether it may. Without a location no request is
 * made and a GPS alert is shown.
 */
package com.sydelin.ui.fragments;

import android.location.Location;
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
import com.sydelin.mappers.NearByPhotosMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

/**
 * Shows near by photos in a grid
 */
public class NearByPhotosFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Page last requested; getPhotosData sets it to 1 and the scroll listener raises it by one.
     */
    private int mPage;
    private ImageView mTimeIconImageView;
    private GridView mGridView;
    private Location mLocation;
    private ImageView mContestIconImageView;
    private ImageView mDistanceIconImageView;
    private DisplayUtils mDisplayUtils;
    private PreferencesManager mPreferencesManager;
    /**
     * Here true means no further page may be requested. The scroll listener sets it true before
     * each request, and each answer replaces it with the mapper's stopLoading flag.
     */
    private boolean mStopLoading = true;
    /**
     * Cell height in pixels given to the adapter on page 1. viewHandling replaces the default of
     * 200 with a third of the width left after spacing.
     */
    private int mGridItemHeight = 200;
    private NearByPhotosMapper mNearByPhotosMapper;
    private RefugePhotosAdapter mRefugePhotosAdapter;

    /**
     * initializeObjects runs before inflation so the mapper and preferences exist when
     * onViewCreated requests page 1.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initializeObjects();
        return inflater.inflate(R.layout.new_fragment_refuge_photos, container, false);
    }

    private void initializeObjects() {
        mPreferencesManager = new PreferencesManager(getActivity());
        mDisplayUtils = new DisplayUtils(getActivity());
        mNearByPhotosMapper = new NearByPhotosMapper(getActivity());
    }

    /**
     * viewHandling runs before getPhotosData so mGridItemHeight is set before the page-1 adapter
     * is built.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeTopBar(view);
        findViewsAndSetListeners(view);
        viewHandling();
        getPhotosData();

    }

    private void getPhotosData() {
        mPage = 1;
        mStopLoading = true;
        // Shows time as the active ordering and distance as disabled.
        mTimeIconImageView.setBackgroundResource(R.drawable.photos_time_active);
        mDistanceIconImageView.setBackgroundResource(R.drawable.photos_distance_disable);
        mLocation = ((MainActivity) getActivity()).getLocation();
        if (mLocation != null) {
            double latitude = mLocation.getLatitude();
            double longitude = mLocation.getLongitude();
            mNearByPhotosMapper.getRefugePhotos(mPreferencesManager.getRefugeId(), mPage, latitude,
                    longitude, mNearByPhotosListener);
        } else {
            MyApplication.getInstance().showAlert(getString(R.string.photos_gps));
        }
    }

    private void viewHandling() {
        // 10 dp converted to pixels for the current screen density, used for both spacing and
        // padding.
        Float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getActivity().getResources().getDisplayMetrics());
        mGridView.setHorizontalSpacing(px.intValue());
        mGridView.setVerticalSpacing(px.intValue());
        mGridView.setNumColumns(3);
        mGridView.setPadding(px.intValue(), px.intValue(), px.intValue(), 0);
        // For example, with px at 30 and a display width of 1080, the cell height is (1080 - 120)
        // / 3 = 320.
        mGridItemHeight = (mDisplayUtils.getDisplayWidth() - (4 * px.intValue())) / 3; //split the width left after 4 spacings into 3 columns
    }

    private void findViewsAndSetListeners(View view) {
        mTimeIconImageView = (ImageView) view.findViewById(R.id.photos_time_icon);
        mDistanceIconImageView = (ImageView) view.findViewById(R.id.photos_distance_icon);
        mContestIconImageView = (ImageView) view.findViewById(R.id.photos_contest_icon);
        mGridView = (GridView) view.findViewById(R.id.photos_grid_view);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photos_distance_icon) {

        } else if (id == R.id.photos_time_icon) {
            // The time icon opens the refuge-wide photos screen.
            Navigator.navigateToRefugeWidePhotosFragment(getActivity());
        }
    }

    //load more images when user scroll to bottom
    private AbsListView.OnScrollListener mGridScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (!mStopLoading) {
                // The test holds once the last item is on screen. For example, with 21 photos, the
                // first visible at 9 and 12 visible, 9 + 12 >= 21 and the next page is requested.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // End has been reached
                    if (mLocation != null) {
                        // Set before the request because onScroll fires on every scroll step; the
                        // answer decides whether loading may resume.
                        mStopLoading = true;
                        mPage++;
                        double latitude = mLocation.getLatitude();
                        double longitude = mLocation.getLongitude();
                        mNearByPhotosMapper.getRefugePhotos(mPreferencesManager.getRefugeId(), mPage, latitude,
                                longitude, mNearByPhotosListener);
                    }
                }
            }
        }
    };

    /**
     * Near by photos listener which fills the grid page by page
     */
    private NearByPhotosMapper.NearByPhotosListener mNearByPhotosListener = new NearByPhotosMapper.NearByPhotosListener() {
        @Override
        public void onTaskCompleted(ArrayList<RefugePhoto> refugePhotoArrayList, boolean stopLoading) {
            // The mapper's flag decides whether scrolling may fetch another page. Page 1 gets a
            // new adapter sized by mGridItemHeight; later pages are appended, and an empty page
            // after the first adds nothing.
            mStopLoading = stopLoading;
            if (refugePhotoArrayList.size() > 0) {
                if (mPage == 1) {
                    mRefugePhotosAdapter = new RefugePhotosAdapter(getActivity(),
                            mGridItemHeight);
                    mRefugePhotosAdapter.addAll(refugePhotoArrayList);
                    mGridView.setAdapter(mRefugePhotosAdapter);
                } else {
                    mRefugePhotosAdapter.addAll(refugePhotoArrayList);
                }
            } else if (mPage == 1) {
                MyApplication.getInstance().showAlert(getString(R.string.no_network));
            }
        }
    };

    private AdapterView.OnItemClickListener mGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the details screen with every loaded photo and the tapped position.
            Navigator.navigateToPhotoDetailsFragment(getActivity(), mRefugePhotosAdapter.getAllItems()
                    , position, "RefugeWidePhotosFragment");

        }
    };
}

/*
 * Shows a site's photos in a three-column grid, fetched page by page through BlueGoosePhotosMapper
 * using the activity's current location and the stored site id. onViewCreated sizes the grid,
 * wires the time and distance toggles and requests page one in time order; the distance toggle
 * restarts the same request in distance order. Every response reaches one listener, which builds a
 * fresh adapter for page one and appends later pages. mStopLoading, set from the mapper's reported
 * status, gates the scroll listener so only one further page is requested at a time, and tapping a
 * photo opens a detail screen with the whole loaded list.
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
import com.sydelin.mappers.BlueGoosePhotosMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

public class BlueGooseSitePhotosFragment extends BaseFragment {
    private GridView mGridView;
    private ImageView mTimeIconImageView, mDistanceIconImageView, mContestIconImageView;
    private RefugePhotosAdapter mRefugePhotosAdapter;
    private PreferencesManager mPreferencesManager;
    private BlueGoosePhotosMapper blueGoosePhotosMapper;
    private DisplayUtils mDisplayUtils;
    /**
     * True while distance order is shown; the time toggle reloads only when this is true, so
     * tapping the already active order does nothing.
     */
    private boolean isDistanceActive = false;
    /**
     * The 200 default applies only until viewHandling computes the real cell height, which is
     * passed to the adapter built for page one.
     */
    private int mPage, mGridItemHeight = 200;
    private Location mLocation;
    /**
     * Starts true so scrolling requests nothing until a response sets it from the mapper's loading
     * status.
     */
    private boolean mStopLoading = true;
    private String mOrder = "time";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before onViewCreated, so the mapper and preferences exist when getPhotosData first
        // sends a request.
        initializeObjects();
        View rootView = inflater.inflate(R.layout.new_fragment_refuge_photos,
                container, false);
        return rootView;
    }

    private void initializeObjects() {
        mPreferencesManager = new PreferencesManager(getActivity());
        mDisplayUtils = new DisplayUtils(getActivity());
        blueGoosePhotosMapper = new BlueGoosePhotosMapper(getActivity());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeTopBar(view);
        findViewsAndSetListeners(view);
        // Computes mGridItemHeight before the first request is sent, so the page-one adapter gets
        // the measured height rather than the default.
        viewHandling();
        getPhotosData();

    }

    private void getPhotosData() {
        // Resets paging and order to time; the old adapter is not cleared here because a page-one
        // response replaces it with a new one.
        mPage = 1;
        mStopLoading = true;
        isDistanceActive = false;
        mOrder = "time";
        mTimeIconImageView.setBackgroundResource(R.drawable.photos_time_disable);
        mDistanceIconImageView.setBackgroundResource(R.drawable.photos_distance_active);
        mLocation = ((MainActivity) getActivity()).getLocation();
        // Without a location no request is made and mLocation stays null, which also keeps the
        // scroll listener from loading more pages.
        if (mLocation != null) {

            double latitude = mLocation.getLatitude();
            double longitude = mLocation.getLongitude();
            blueGoosePhotosMapper.getBlueGoosePhotos(mPreferencesManager.getSiteId(), mPage, mOrder, latitude, longitude,
                    mBlueGooseSitePhotosListener);

        } else {
            MyApplication.getInstance().showAlert(getString(R.string.photos_gps));
        }
    }

    private void viewHandling() {
        // Converts 10dp to pixels; at a density of 2.0 this gives 20px, used for both spacings and
        // the side padding.
        Float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getResources().getDisplayMetrics());
        mGridView.setHorizontalSpacing(padding.intValue());
        mGridView.setVerticalSpacing(padding.intValue());
        mGridView.setNumColumns(3);
        mGridView.setPadding(padding.intValue(), padding.intValue(), padding.intValue(), 0);
        // Four gaps span the width: left padding, two column spacings and right padding; a 1080px
        // display with 20px padding gives (1080 - 80) / 3 = 333 by integer division.
        mGridItemHeight = (mDisplayUtils.getDisplayWidth() - padding.intValue() * 4) / 3;
    }

    private void findViewsAndSetListeners(View v) {

        mTimeIconImageView = (ImageView) v.findViewById(R.id.photos_time_icon);
        mDistanceIconImageView = (ImageView) v.findViewById(R.id.photos_distance_icon);
        mContestIconImageView = (ImageView) v.findViewById(R.id.photos_contest_icon);
        mGridView = (GridView) v.findViewById(R.id.photos_grid_view);

        mTimeIconImageView.setOnClickListener(mTimerClickListener);
        mDistanceIconImageView.setOnClickListener(mDistanceClickListener);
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

    private View.OnClickListener mTimerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDistanceActive) {
                getPhotosData();
            }
        }
    };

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
                // The adapter is still null if no page has arrived yet, for example when the first
                // request returned nothing.
                if (mRefugePhotosAdapter != null) {
                    mRefugePhotosAdapter.clearAll();
                }
                mLocation = ((MainActivity) getActivity()).getLocation();
                if (mLocation != null) {

                    // Converting to text and back yields the same double values, so this sends the
                    // same coordinates as the direct path in getPhotosData.
                    String latitude = Double.valueOf(mLocation.getLatitude()).toString();
                    String longitude = Double.valueOf(mLocation.getLongitude()).toString();
                    blueGoosePhotosMapper.getBlueGoosePhotos(mPreferencesManager.getSiteId(), mPage, mOrder,
                            Double.parseDouble(latitude), Double.parseDouble(longitude), mBlueGooseSitePhotosListener);

                } else {
                    MyApplication.getInstance().showAlert(getString(R.string.fieldtip_location));
                }
            }
        }
    };

    private AbsListView.OnScrollListener mGridScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Load the next page once the end of the grid is reached
            if (!mStopLoading && (firstVisibleItem + visibleItemCount) >= totalItemCount && mLocation != null) {
                // Set before sending so the many onScroll calls during the fetch do not request
                // the same page again.
                mStopLoading = true;
                mPage++;
                double latitude = mLocation.getLatitude();
                double longitude = mLocation.getLongitude();
                blueGoosePhotosMapper.getBlueGoosePhotos(mPreferencesManager.getSiteId(), mPage, mOrder, latitude, longitude,
                        mBlueGooseSitePhotosListener);
            }
        }
    };

    private BlueGoosePhotosMapper.BlueGooseSitePhotosListener mBlueGooseSitePhotosListener = new BlueGoosePhotosMapper.BlueGooseSitePhotosListener() {
        @Override
        public void onTaskCompleted(ArrayList<RefugePhoto> photosList, boolean loadingStatus) {
            // Taken from the mapper on every response, even an empty one, so it alone decides
            // whether scrolling may fetch the next page.
            mStopLoading = loadingStatus;
            if (photosList.size() > 0) {
                // Page one discards any earlier items by creating a new adapter; later pages
                // append to the existing one, which page one must have created first.
                if (mPage == 1) {
                    mRefugePhotosAdapter = new RefugePhotosAdapter(getActivity(), mGridItemHeight);
                    mRefugePhotosAdapter.addAll(photosList);
                    mGridView.setAdapter(mRefugePhotosAdapter);
                } else {
                    mRefugePhotosAdapter.addAll(photosList);
                }
            } else {
                // An empty later page just ends loading silently; only an empty first page shows
                // the network alert.
                if (mPage == 1) {
                    MyApplication.getInstance().showAlert(getString(R.string.no_network));
                }
            }
        }
    };
    private AdapterView.OnItemClickListener mGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // A site id of -1 selects a different source tag for the detail screen; both branches
            // pass the full loaded list and the tapped position.
            if (mPreferencesManager.getSiteId() != -1) {
                Navigator.navigateToPhotoDetailsFragment(getActivity(),
                        mRefugePhotosAdapter.getAllItems(), i,
                        "BlueGooseSiteWidePhotosFragment");
            } else {
                Navigator.navigateToPhotoDetailsFragment(getActivity(),
                        mRefugePhotosAdapter.getAllItems(), i,
                        "RefugeWidePhotosFragment");
            }
        }
    };
}

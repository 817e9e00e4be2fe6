/*
 * Shows a paged list of field tips, ordered by time or by distance, and sends the user to the site
 * field tips screen instead whenever a site id other than -1 is stored. The initial load and both
 * sort buttons reset the paging state and ask FieldTipsMapper for page 1. The shared
 * mFieldTipListener then builds a fresh adapter for page 1 or appends later pages. The scroll
 * listener asks for the next page near the end of the list, gated by mStopLoading. MainActivity
 * pushes changed tips back through updateListView so their helpful and inappropriate values stay
 * current.
 */
package com.sydelin.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.SightingsFeedAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.gson.FieldTip;
import com.sydelin.interfaces.FieldTipMainToListCommunicator;
import com.sydelin.mappers.FieldTipsMapper;
import com.sydelin.services.UploadBlueGooseFieldTipService;
import com.sydelin.services.UploadFieldTipsService;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DividerItemDecoration;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class FieldTipListFragment extends BaseFragment implements FieldTipMainToListCommunicator {

    /**
     * True only while distance order is shown; each button reloads only when switching away from
     * the other order, so tapping the current order again does nothing.
     */
    private boolean isDistanceActive = false;
    private ImageButton mTimerImageButton, mDistanceImageButton;
    private RecyclerView mFieldTipsRecyclerView;

    private Location mLocation;
    private FieldTipsMapper mFieldTipsMappper;
    private SightingsFeedAdapter sightingsFeedAdapter;
    private PreferencesManager mPreferencesManager;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Pages count from 1, and page 1 is the one whose response replaces the list instead of
     * extending it.
     */
    private Integer mPage = 1;
    private int mVisibleItemCount, mTotalItemCount, mFirstVisibleItem;
    /**
     * Starts true so scrolling cannot fetch before the first response, is set true again before
     * every request so only one page is in flight, and afterwards takes the value the mapper
     * reports.
     */
    private boolean mStopLoading = true;
    /**
     * Kept as a field so later pages are requested with the same "time" or "distance" order as the
     * first one.
     */
    private String mOrder;

    /**
     * Reloads by time only when distance order is active.
     */
    private View.OnClickListener mTimerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDistanceActive) {

                callTimerClick();
            }
        }
    };

    private View.OnClickListener mDistanceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A stored site id wins over sorting and opens the site screen.
            if(mPreferencesManager.getSiteId()!=-1){
                Navigator.navigateToBlueGooseSiteFieldTipsFragment(getActivity());
            }else {
                if (!isDistanceActive) {
                    isDistanceActive = true;
                    mPage = 1;
                    mStopLoading = true;
                    mOrder = "distance";

                    // The chosen order's button gets its disable drawable and the other gets its
                    // active one, the same pairing callTimerClick uses.
                    mTimerImageButton.setBackgroundResource(R.drawable.photos_time_active);
                    mDistanceImageButton.
                            setBackgroundResource(R.drawable.photos_distance_disable);
                    // Old rows go before the request, so a failed distance load leaves the list
                    // empty.
                    sightingsFeedAdapter.clear();
                    mLocation = ((MainActivity) getActivity()).getLocation();
                    // Distance order needs a position, so without one no request is sent and only
                    // an alert appears, unlike time order.
                    if (mLocation != null) {
                        // Double.valueOf(...).toString() gives Java's default decimal text, so
                        // 45.5 becomes "45.5".
                        String lat = Double.valueOf(mLocation.getLatitude()).toString();
                        String lon = Double.valueOf(mLocation.getLongitude()).toString();

                        mFieldTipsMappper.getFieldTips(mPreferencesManager.getRefugeId(),
                                mPage, lat, lon,
                                mOrder, mFieldTipListener);
                    } else {
                        MyApplication.getInstance().showAlert(getString(R.string.fieldtip_location));
                    }
                }
            }
        }
    };

    private RecyclerItemClickListener.OnItemClickListener mRecyclerItemClickListener =
            new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the detail screen for the tip at the tapped adapter position, passing
                    // this fragment's name as the source.
                    Navigator.navigateToDetailedFieldTipFragent(getActivity(),
                            sightingsFeedAdapter.getItem(position),
                            "FieldTipListFragment");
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
            // Even a scroll redirects when a site id is stored, so the list is not paged in that
            // case.
            if(mPreferencesManager.getSiteId()!=-1) {
                Navigator.navigateToBlueGooseSiteFieldTipsFragment(getActivity());
            }else{
                // For example, with 10 rows on screen, the first visible row at position 40 and 50
                // rows in total, 10 + 40 >= 50, so page 2 is asked for.
                mVisibleItemCount = recyclerView.getChildCount();
                mTotalItemCount = mLinearLayoutManager.getItemCount();
                mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                // load the next page once the end of the list is reached
                if (!mStopLoading && (mVisibleItemCount + mFirstVisibleItem >= mTotalItemCount)) {
                    // Set before the request so further scroll events during the fetch cannot ask
                    // for the same page twice.
                    mStopLoading = true;
                    mPage++;

                    // Uses the location caught at the last reset and, lacking one, sends "0" for
                    // both coordinates as the time order does.
                    if (mLocation != null) {
                        String lat = Double.valueOf(mLocation.getLatitude()).toString();
                        String lon = Double.valueOf(mLocation.getLongitude()).toString();
                        mFieldTipsMappper.getFieldTips(mPreferencesManager.getRefugeId(),
                                mPage, lat, lon, mOrder, mFieldTipListener);
                    } else {
                        mFieldTipsMappper.getFieldTips(mPreferencesManager.getRefugeId(), mPage,
                                "0", "0", mOrder, mFieldTipListener);
                    }
                }
            }
        }
    };
    private FieldTipsMapper.FieldTipMapperListener mFieldTipListener = new FieldTipsMapper.FieldTipMapperListener() {
        @Override
        public void onTaskCompleted(ArrayList<FieldTip> list, boolean stopLoading) {
            // An answer for a list that was left (the screen turned) is dropped.
            if (getActivity() == null) {
                return;
            }
            // The mapper decides whether more pages remain, and only a false value lets scrolling
            // load again.
            mStopLoading = stopLoading;
            if (list.size() > 0) {
                // Page 1 gets a new adapter with the current location, and the RecyclerView
                // receives an adapter only here.
                if (mPage == 1) {
                    sightingsFeedAdapter = new SightingsFeedAdapter(getActivity());
                    sightingsFeedAdapter.setLocation(mLocation);
                    sightingsFeedAdapter.addAll(list);
                    mFieldTipsRecyclerView.setAdapter(sightingsFeedAdapter);
                } else {
                    sightingsFeedAdapter.addAll(list);
                }
            } else {
                // An empty first page shows the no-network alert, and an empty later page is
                // ignored.
                if (mPage == 1) {
                    MyApplication.getInstance().showAlert(getString(R.string.no_network));
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragment_field_tips_list, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // These three must exist before callTimerClick, which uses the mapper, the preferences and
        // the adapter.
        mFieldTipsMappper = new FieldTipsMapper(getActivity());
        mPreferencesManager = new PreferencesManager(getActivity());
        sightingsFeedAdapter = new SightingsFeedAdapter(getActivity());
        initializeTopBar(rootView);
        findViewsAndSetListeners(rootView);

        // Views and listeners are set up first because callTimerClick changes the button
        // backgrounds.
        setBackgroundImages();

        // default make time active
        callTimerClick();

        // Both upload services are started each time the view is created.
        Intent fieldTipIntent = new Intent(getActivity(), UploadFieldTipsService.class);
        getActivity().startService(fieldTipIntent);

        Intent intent = new Intent(getActivity(), UploadBlueGooseFieldTipService.class);
        getActivity().startService(intent);

    }


    private void findViewsAndSetListeners(View rootView) {
        mTimerImageButton = (ImageButton) rootView.findViewById(R.id.field_tips_time_icon);
        mDistanceImageButton = (ImageButton) rootView.findViewById(R.id.field_tips_distance_icon);

        mFieldTipsRecyclerView = (RecyclerView) rootView.findViewById(R.id.field_tips_list_view);

        mTimerImageButton.setOnClickListener(mTimerClickListener);
        mDistanceImageButton.setOnClickListener(mDistanceClickListener);

        // Kept in a field because the scroll listener reads the item count and first visible
        // position from it.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFieldTipsRecyclerView.setLayoutManager(mLinearLayoutManager);
        mFieldTipsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                R.drawable.list_view_divider_padding));

        mFieldTipsRecyclerView.addOnScrollListener(mRecyclerScrollListener);


    }


    @Override
    public void onAttach(Context context) {
        // Registers this fragment on the host so MainActivity can call updateListView, and the
        // cast means the host must be a MainActivity.
        super.onAttach(context);
        ((MainActivity) context).mFieldTipMainToListCommunicator = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the bottom bar, the field tips title and the game icon through BaseFragment
        // helpers each time the fragment starts.
        setBottomLayoutVisibility(View.VISIBLE);
        setFragmentTitle(getResources().getString(R.string.field_tips));
        setGameIconVisibility();
    }

    /**
     * Resets to time order on page 1, and unlike the distance order it still requests without a
     * location, sending "0" for both coordinates.
     */
    private void callTimerClick() {

        if(mPreferencesManager.getSiteId()!=-1) {
            Navigator.navigateToBlueGooseSiteFieldTipsFragment(getActivity());
        }else {
            isDistanceActive = false;
            mPage = 1;
            mStopLoading = true;
            mOrder = "time";
            mTimerImageButton.setBackgroundResource(R.drawable.photos_time_disable);
            mDistanceImageButton.setBackgroundResource(R.drawable.photos_distance_active);
            sightingsFeedAdapter.clear();
            mLocation = ((MainActivity) getActivity()).getLocation();

            if (mLocation != null) {
                String lat = Double.valueOf(mLocation.getLatitude()).toString();
                String lon = Double.valueOf(mLocation.getLongitude()).toString();
                mFieldTipsMappper.getFieldTips(mPreferencesManager.getRefugeId(), mPage, lat, lon,
                        mOrder, mFieldTipListener);
            } else {
                mFieldTipsMappper.getFieldTips(mPreferencesManager.getRefugeId(), mPage, "0", "0",
                        mOrder, mFieldTipListener);
            }
        }
    }

    /**
     * Scans every loaded tip and, for each whose id equals the given tip's id, copies only the
     * helpful and inappropriate values and redraws that row, while a null tip or a null item list
     * changes nothing.
     */
    @Override
    public void updateListView(FieldTip fieldTip) {
        ArrayList<FieldTip> fieldTipArrayList = sightingsFeedAdapter.getAllItems();
        if (fieldTip == null) {
            return;
        }
        if (fieldTipArrayList == null)
            return;
        if (fieldTipArrayList.size() != 0) {

            for (int i = 0; i < fieldTipArrayList.size(); i++) {
                FieldTip fieldTip1 = fieldTipArrayList.get(i);
                if (fieldTip1.getId().equals(fieldTip.getId())) {
                    sightingsFeedAdapter.getItem(i).setHelpful(fieldTip.getHelpful());
                    sightingsFeedAdapter.getItem(i).setInappropriate(fieldTip.getInappropriate());
                    // Refreshes only the changed position, so other rows keep their state.
                    sightingsFeedAdapter.notifyItemChanged(i);
                }
            }
        }
    }
}

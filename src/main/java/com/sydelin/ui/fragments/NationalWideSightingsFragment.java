/*
 * Builds the national sightings feed. When the view is created it sends a page-1 request to the
 * server, whose answer is dropped, and then fills the list from the rows stored in the local
 * database. Both the database load and later pages fetched on scroll report to
 * mNationalSightingsListener, which builds a fresh adapter for page 1 and appends rows for higher
 * pages. mPage, mStopLoading, mOrder and mLocation are shared between the scroll listener and that
 * callback. The fragment also registers itself with MainActivity and with a database operations
 * object, so edits to a tip and newly stored tips reach the visible list.
 */
package com.sydelin.ui.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.NationalSightingsFeedAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.NationalSightings;
import com.sydelin.db.operations.NationalWideSightingsOperations;
import com.sydelin.gson.FieldTip;
import com.sydelin.interfaces.FieldTipMainToListCommunicator;
import com.sydelin.interfaces.NationalWideSightingsCommunicator;
import com.sydelin.mappers.NationalWideSightingsMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NationalWideSightingsFragment extends BaseFragment implements FieldTipMainToListCommunicator,
        NationalWideSightingsCommunicator {

    /**
     * Number of the last page requested. callTimerClick sets it to 1 and the scroll listener
     * raises it by one per request; the callback compares it with 1 to tell a fresh list from an
     * appended page.
     */
    private Integer mPage = 1;
    /**
     * Sort key sent with each scrolled page; callTimerClick sets it to "time".
     */
    private String mOrder;
    /**
     * Device location read in getNationalWideSightings. The scroll listener sends it with later
     * pages and the page-1 adapter is given it; when it is null, scrolled pages send "0" for both
     * coordinates.
     */
    private Location mLocation;
    private RecyclerView mFieldTipsRecyclerView;
    /**
     * True when another page may be requested. The scroll listener sets it false before a request,
     * and the callback sets it back to true only when a non-empty page arrives, so an empty page
     * ends paging.
     */
    private boolean mStopLoading = true;
    private LinearLayoutManager mLinearLayoutManager;
    private NationalSightingsFeedAdapter mNationalSightingsAdapter;
    private NationalWideSightingsMapper mNationalWideSightingsMapper;
    private NationalWideSightingsOperations nationalWideSightingsOperations;
    /**
     * Reused buffer of tips converted from database rows; it is the list handed to the callback in
     * getOfflineFieldTips.
     */
    private ArrayList<FieldTip> mFieldTipsList = new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_national_wide_sightings, container, false);
    }

    /**
     * The order matters: the mapper and adapter must exist before callTimerClick clears the
     * adapter, and getNationalWideSightings stores mLocation before the database load builds the
     * page-1 adapter that reads it.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNationalWideSightingsMapper = new NationalWideSightingsMapper(getActivity());
        mNationalSightingsAdapter = new NationalSightingsFeedAdapter(getActivity());
        initializeTopBar(view);
        findViewsAndSetListeners(view);
        setBackgroundImages();
        getNationalWideSightings();
        callTimerClick();
    }

    private void findViewsAndSetListeners(View view) {
        mFieldTipsRecyclerView = (RecyclerView) view.findViewById(R.id.national_wide_sightings_recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFieldTipsRecyclerView.setLayoutManager(mLinearLayoutManager);
        mFieldTipsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable
                .list_view_divider_padding));
        mFieldTipsRecyclerView.addOnScrollListener(mRecyclerScrollListener);
    }

    /**
     * The context is cast to MainActivity, so attaching to any other activity throws a
     * ClassCastException. The fragment registers itself there for updateListView calls and with a
     * NationalWideSightingsOperations instance for onDbUpdated calls.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainActivity) context).mFieldTipMainToListCommunicator = this;
        nationalWideSightingsOperations = new NationalWideSightingsOperations(getActivity());
        nationalWideSightingsOperations.setCommunicator(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        setBottomLayoutVisibility(View.VISIBLE);
        setFragmentTitle(getResources().getString(R.string.national_sightings));
        setGameIconVisibility();
    }

    /**
     * Resets paging to page 1 in time order and reloads the list from the database. The adapter
     * created here is replaced by the callback whenever the database returns any rows.
     */
    private void callTimerClick() {
        mPage = 1;
        mStopLoading = true;
        mOrder = "time";
        mNationalSightingsAdapter.clear();
        mNationalSightingsAdapter = new NationalSightingsFeedAdapter(MyApplication.getInstance()
                .getCurrentActivityContext());
        getOfflineFieldTips();
    }

    private void getNationalWideSightings() {
        NationalWideSightingsMapper nationalWideSightingsMapper = new NationalWideSightingsMapper(getActivity());
        // The chained assignment also keeps the location in mLocation for scroll paging and for
        // the adapter.
        Location location = mLocation = ((MainActivity) getActivity()).getLocation();

        //without a location, the API is called with 0 as lat and lon
        if (location != null) {
            // Only page 1 in time order is requested here, and the answer goes to
            // nationalSightingsListener, not to the callback that fills the list.
            nationalWideSightingsMapper.getNationalWideSightings(1, Double.valueOf(location
                    .getLatitude()).toString(), Double.valueOf(location
                    .getLongitude()).toString(), "time", nationalSightingsListener);
        } else {
            nationalWideSightingsMapper.getNationalWideSightings(1, "0",
                    "0", "time", nationalSightingsListener);
        }
    }

    /**
     * mFieldTipsList is cleared and then refilled from the database, so calling this again shows
     * each row once. An empty table gives an empty list, which shows the no-network alert.
     */
    private void getOfflineFieldTips() {
        //get sighting list from db and then forward it to the sightings listener
        NationalWideSightingsOperations nationalWideSightingsOperations = new
                NationalWideSightingsOperations(getActivity());
        // Uses a local operations object rather than the one created in onAttach.
        List<NationalSightings> nationalSightings = nationalWideSightingsOperations.getFieldTipsListFromDB();
        mFieldTipsList.clear();
        for (int i = 0; i < nationalSightings.size(); i++) {
            addDbNationalSightingsToFieldTip(nationalSightings.get(i));
        }
        // mPage is 1 here after callTimerClick, so a non-empty list gets a new adapter. The
        // callback does not read the second argument.
        mNationalSightingsListener.onTaskCompleted(mFieldTipsList, true);
    }

    /**
     * Copies one database row into a FieldTip, turning its values into strings. The id, latitude,
     * longitude, inappropriate and helpful values are converted with toString, so each must be
     * non-null or a NullPointerException is thrown. The project, user and refuge ids go through
     * string concatenation or String.valueOf instead.
     */
    private void addDbNationalSightingsToFieldTip(NationalSightings sighting) {
        FieldTip fieldTip = new FieldTip();
        fieldTip.setId(sighting.getFieldTipId().toString());
        fieldTip.setProject(sighting.getProject());
        fieldTip.setProjectId("" + sighting.getProjectId());
        fieldTip.setUsersId(String.valueOf(sighting.getUserId()));
        fieldTip.setRefugesId(String.valueOf(sighting.getRefugeId()));
        fieldTip.setDescription(sighting.getFieldDescription());
        fieldTip.setImageurl(sighting.getImageUrl());
        fieldTip.setUsername(sighting.getUserName());
        fieldTip.setPostedOn(sighting.getPostedDate());
        fieldTip.setUpdatedAt(sighting.getUpdatedDate());
        fieldTip.setCreatedAt(sighting.getCreatedDate());
        fieldTip.setLat(sighting.getFieldTipLat().toString());
        fieldTip.setLon(sighting.getFieldTipLon().toString());
        fieldTip.setInappropriate(sighting.getInappropriate().toString());
        fieldTip.setHelpful(sighting.getIsHelpful().toString());
        fieldTip.setAdmin(sighting.getIsAdminFieldTip());
        fieldTip.setBird(sighting.getBirdName());
        fieldTip.setRefugeName(sighting.getRefugeName());
        fieldTip.setIsBlueGoose(sighting.getIsBlueGoose());
        mFieldTipsList.add(fieldTip);
    }

    /**
     * Receives the answer to the first server request only; later pages go to
     * mNationalSightingsListener.
     */
    private NationalWideSightingsMapper.NationalSightingsListener nationalSightingsListener =
            new NationalWideSightingsMapper.NationalSightingsListener() {

                @Override
                public void onTaskCompleted(ArrayList<FieldTip> fieldTipArrayList, boolean stopLoading) {
                    // the list is shown from the database, so the result is ignored here
                }
            };

    /**
     * Copies the helpful and inappropriate values of the given tip onto every adapter item with
     * the same id and redraws those rows. A null tip or an empty adapter changes nothing.
     */
    @Override
    public void updateListView(FieldTip fieldTip) {
        ArrayList<FieldTip> fieldTipsList = mNationalSightingsAdapter.getAllItems();
        if (fieldTip != null && fieldTipsList != null && fieldTipsList.size() != 0) {
            for (int i = 0; i < fieldTipsList.size(); i++) {
                // Each adapter item needs a non-null id, since equals is called on it.
                if (fieldTipsList.get(i).getId().equals(fieldTip.getId())) {
                    mNationalSightingsAdapter.getItem(i).setHelpful(fieldTip.getHelpful());
                    mNationalSightingsAdapter.getItem(i).setInappropriate(fieldTip.getInappropriate());
                    mNationalSightingsAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Puts the new tip at the top of the list. The null check skips calls that arrive before
     * onViewCreated has made an adapter.
     */
    @Override
    public void onDbUpdated(FieldTip fieldTip) {
        if (mNationalSightingsAdapter != null) {
            mNationalSightingsAdapter.add(0, fieldTip);
        }
    }

    private RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = mLinearLayoutManager.getItemCount();
            int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            CustomLog.d("dxdy", dx + " " + dy);
            if (dy > 0) // check for scroll down
            {
                if (mStopLoading) {
                    // visibleItemCount plus firstVisibleItem is the position just past the last
                    // visible row, so the test holds when exactly ten items remain below the
                    // screen. For example, with 40 items, the first visible at 25 and 5 visible,
                    // 30 equals 40 - 10 and the next page is requested.
                    if (visibleItemCount + firstVisibleItem == totalItemCount - 10) {
                        // Cleared before the request so further scroll events do not ask for the
                        // same page again while it is pending.
                        mStopLoading = false;
                        mPage++;

                        if (mLocation != null) {
                            String latitude = Double.valueOf(mLocation.getLatitude()).toString();
                            String longitude = Double.valueOf(mLocation.getLongitude()).toString();
                            mNationalWideSightingsMapper.getNationalWideSightings(mPage, latitude,
                                    longitude, mOrder, mNationalSightingsListener);
                        } else {
                            mNationalWideSightingsMapper.getNationalWideSightings(mPage, "0",
                                    "0", mOrder, mNationalSightingsListener);
                        }
                    }
                }
            }
        }
    };

    /**
     * Shared result handler for database loads and scrolled pages. A non-empty list allows paging
     * again. On page 1 it builds a new adapter with the current location and attaches it to the
     * RecyclerView; on later pages it appends. An empty later page leaves mStopLoading false, so
     * no more pages are fetched.
     */
    private NationalWideSightingsMapper.NationalSightingsListener mNationalSightingsListener = new
            NationalWideSightingsMapper.NationalSightingsListener() {
                @Override
                public void onTaskCompleted(ArrayList<FieldTip> mNationalSightingsList, boolean stopLoading) {

                    if (mNationalSightingsList.size() > 0) {
                        mStopLoading = true;
                        if (mPage == 1) {
                            mNationalSightingsAdapter = new NationalSightingsFeedAdapter(MyApplication.getInstance()
                                    .getCurrentActivityContext());
                            mNationalSightingsAdapter.setLocation(mLocation);
                            mNationalSightingsAdapter.addAll(mNationalSightingsList);
                            mFieldTipsRecyclerView.setAdapter(mNationalSightingsAdapter);
                        } else {
                            mNationalSightingsAdapter.addAll(mNationalSightingsList);
                        }
                    } else if (mPage == 1) {
                        MyApplication.getInstance().showAlert(getString(R.string.no_network));
                    }
                }
            };
}

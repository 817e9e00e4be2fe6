/*
 * Shows the available sites in one of three modes: a map with markers, a name-sorted list with a
 * search box, or a grid sorted by project and distance. Three top-bar buttons switch modes, and
 * each switch sets exactly one of the three mode flags. Entering map or grid mode empties the
 * cached sites and asks OtherRefugesMapper for them again; its callback stores the result and
 * renders it by whichever flag is set, while list mode re-sorts the cached sites without
 * refetching. On the map, project chips filter the sites by project id, and each marker's index
 * points into mFilteredAvailableSitesList so its info window can open that site. While site icons
 * are still remote URLs, a local broadcast receiver waits for the download notice and refetches,
 * so the map is redrawn with local icons.
 */
package com.sydelin.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.DestinationsGridViewAdapter;
import com.sydelin.adapters.DestinationsListViewAdapter;
import com.sydelin.adapters.DestinationsProjectSelectionAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.Projects;
import com.sydelin.db.operations.ProjectOperations;
import com.sydelin.mappers.BlueGooseSitesMapper;
import com.sydelin.mappers.OtherRefugesMapper;
import com.sydelin.pojo.AvailableSitesBean;
import com.sydelin.pojo.BlueGooseSitesBean;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.widgets.OSMDroidMarker;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.Constants;
import com.sydelin.utils.CustomLog;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import org.osmdroid.bonuspack.overlays.InfoWindow;
import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.compass.CompassOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * list all available sites by map, gridview and listview
 */

public class DestinationsFragment extends BaseFragment {

    /**
     * After any mode switch exactly one of these flags is true; all are false until onViewCreated
     * calls showMapView. setTopBarIcons, setViewVisibilities and the fetch callback all branch on
     * them.
     */
    private boolean isListShown = false;
    private boolean isGridShown = false;
    private boolean isMapShown = false;


    /**
     * Full set of sites from the last OtherRefugesMapper callback, sorted in place by the list or
     * grid comparator. It is null until the first result arrives, and it is emptied in place (not
     * set to null) when map or grid mode refetches.
     */
    private ArrayList<AvailableSitesBean> mAvailableSitesList;
    /**
     * Sites currently drawn as markers; each marker's array position indexes into this list, so it
     * is replaced together with the markers in setMarkersOnMap.
     */
    private ArrayList<AvailableSitesBean> mFilteredAvailableSitesList = new ArrayList<>();
    private EditText searchEditText;
    private TextView cancelTextView;
    private TextView filterTextTexView;
    private LinearLayout searchLinearLayout;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only grid mode reacts to scrolling.
            if (isGridShown) {
                // These are pixel measures from RecyclerView (scroll offset, visible extent and
                // total range), not item counts.
                int lastItem = recyclerView.computeVerticalScrollOffset();
                int itemOnScreen = recyclerView.computeVerticalScrollExtent();
                int totalItems = recyclerView.computeVerticalScrollRange();

                // Share of the scrollable distance already covered: an offset of 300 with a range
                // of 1300 and an extent of 1000 gives 100*300/300 = 100. When the range equals the
                // extent the divisor is zero, and float division yields NaN at offset 0 (cast to
                // 0) or Infinity otherwise (cast to Integer.MAX_VALUE); setBackgroundAlfa clamps
                // both.
                int percentage = (int) (100.0 * lastItem / (float) (totalItems - itemOnScreen));
                setBackgroundAlfa(percentage);
            }
        }
    };


    // listener for search edittext
    private TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change refilters the list, including the box being cleared by
            // setViewVisibilities in list mode or by the cancel button.
            searchString(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private PreferencesManager mPreferenceManager;
    private ImageButton mMapIconImageButton;
    private ImageButton mAlphabetImageButton;
    private ImageButton mDistanceImageButton;
    private RecyclerView recyclerView;
    private View backGroundView;

    private View.OnClickListener mShowListListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switching to list mode reuses the cached sites: they are re-sorted by name in place
            // with no refetch, and setListData receives null if nothing has arrived yet.
            if (!isListShown) {
                isGridShown = false;
                isListShown = true;
                isMapShown = false;
                setTopBarIcons();
                setViewVisibilities();
                if (mAvailableSitesList != null) {
                    Collections.sort(mAvailableSitesList, mListViewComparator);
                }
                setListData(mAvailableSitesList);
            }
        }
    };

    private View.OnClickListener mShowMapListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike showMapView, this neither clears nor refetches the sites; markers are drawn
            // from the cached list as it stands.
            if (!isMapShown) {
                isGridShown = false;
                isListShown = false;
                isMapShown = true;
                setTopBarIcons();
                setViewVisibilities();
                setUpMapView();
            }
        }
    };

    private boolean isProjectRecyclerViewSetUpDone = false;


    /**
     * local broadcast receiver for the map icons downloaded broadcast;
     * when the map icons are downloaded we need to redraw the map again
     */
    private BroadcastReceiver mapIconsDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result of this fetch goes to getAvailableSitesListener, which discards it. The
            // refuge refetch that follows reaches mGetAvailableSitesListener, which in map mode
            // runs setUpMapView again, so the markers are rebuilt with the now-local icons.
            getBlueGooseSites();

            // get refuges
            mOtherRefugesMapper.getOtherRefuges(mGetAvailableSitesListener);
        }
    };
    private OSMDroidInfoWindow infoWindow;
    private MapView osmDroidMapView;
    private MyLocationNewOverlay mLocationOverlay;
    private CompassOverlay mCompassOverlay;
    private ImageView bottomBackgroundImageView;
    private Hashtable<String, String> markers;

    /**
     * Ignores the sites it receives, so nothing in this fragment uses that result.
     */
    BlueGooseSitesMapper.GetAvailableSitesListener getAvailableSitesListener = new BlueGooseSitesMapper.GetAvailableSitesListener() {
        @Override
        public void onTaskCompleted(ArrayList<BlueGooseSitesBean> locations) {

        }
    };

    private RecyclerView projectsRecyclerView;
    private OtherRefugesMapper mOtherRefugesMapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_destinations, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setFragmentTitle(getString(R.string.available_sites));
        // Order matters here. Views must be bound before initializeVariables builds the location
        // overlay on the map view and before the listeners attach. The mapper and preferences
        // manager must exist before showMapView, which fetches the sites and later reads the
        // preferences in setUpMapView.
        findViews(view);
        initializeVariables();
        setListeners();
        mPreferenceManager = new PreferencesManager(getActivity());
        mOtherRefugesMapper = new OtherRefugesMapper(getActivity());

        showMapView();
    }

    private void initializeVariables() {
        // Created once per view; setUpMapView and setMarkersOnMap re-add this same overlay after
        // clearing the map's overlays.
        mLocationOverlay = new MyLocationNewOverlay(getActivity(), osmDroidMapView);
    }

    /*     this method checking for which map instance is available
     *     then it should manage the interface and hide/show the bottomlayout
     * */
    public void setVisibilityToBottomLayout() {
        // The bottom layout is hidden only in map mode; list and grid both show it.
        if (isMapShown) {
            setBottomLayoutVisibility(View.GONE);
        } else {
            setBottomLayoutVisibility(View.VISIBLE);
        }
    }

    /*Sets up listeners for all the fields*/
    private void setListeners() {
        // The distance button switches to grid mode, which refetches the sites.
        mDistanceImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGridList();
            }
        });

        mMapIconImageButton.setOnClickListener(mShowMapListener);
        mAlphabetImageButton.setOnClickListener(mShowListListener);
        searchEditText.addTextChangedListener(textChangeListener);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which restores the unfiltered list before
                // the keyboard is hidden.
                searchEditText.setText("");
                hideSoftKeyboard();
            }
        });
        recyclerView.addOnScrollListener(scrollListener);

    }


    /**
     * method to set up the project selection recyclerview
     */
    private void setUpProjectRecyclerView() {
        // The project chips scroll horizontally and are read fresh from the database each time the
        // map is set up.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        projectsRecyclerView.setLayoutManager(llm);

        ProjectOperations projectOperations = new ProjectOperations(getContext());
        List<Projects> projectsArrayList = projectOperations.getAllProjectData();
        DestinationsProjectSelectionAdapter projectFilterListAdapter = new DestinationsProjectSelectionAdapter(getActivity(), projectsArrayList);
        projectsRecyclerView.setAdapter(projectFilterListAdapter);

        projectFilterListAdapter.setItemClickListener(new DestinationsProjectSelectionAdapter.ItemClick() {
            @Override
            public void onItemClick(View v, ArrayList<Integer> selectedIds) {
                // Each selection change redraws the map with only the sites whose project id is
                // selected; mAvailableSitesList itself is left untouched.
                setMarkersOnMap(getAvailableSites(mAvailableSitesList, selectedIds));
            }
        });
    }

    private ArrayList<AvailableSitesBean> getAvailableSites(ArrayList<AvailableSitesBean> availableSitesArrayList, ArrayList<Integer> selectedIds) {
        ArrayList<AvailableSitesBean> availableSitesBeanArrayList = new ArrayList<>();

        // Keeps the input order; an empty selection gives an empty list, so every site marker is
        // removed.
        for (int i = 0; i < availableSitesArrayList.size(); i++) {
            if (selectedIds.contains(availableSitesArrayList.get(i).getProjectId())) {
                availableSitesBeanArrayList.add(availableSitesArrayList.get(i));
            }
        }
        return availableSitesBeanArrayList;
    }

    private void searchString(String s) {
        // Does nothing before the sites have loaded or when there are none.
        if (mAvailableSitesList != null && mAvailableSitesList.size() > 0) {
            ArrayList<AvailableSitesBean> filteringList = new ArrayList<>(); // to hold the filtered list
            // Matching is a case-sensitive substring test on the refuge name using the raw input,
            // surrounding spaces included: "Lake" matches "Blue Lake" but "lake" does not. Blank
            // or whitespace-only input shows the whole cached list, the same object rather than a
            // copy.
            if (s != null && s.trim().length() > 0) {
                // filter the list
                for (int i = 0; i < mAvailableSitesList.size(); i++) {
                    if (mAvailableSitesList.get(i).getRefugeName().contains(s)) {
                        filteringList.add(mAvailableSitesList.get(i));
                    }
                }
            } else {
                filteringList = mAvailableSitesList;
            }

            // display the filtered list
            setListData(filteringList);
        }
    }

    /**
     * bind all the fields in the layout
     *
     * @param view
     */
    private void findViews(View view) {
        mMapIconImageButton = (ImageButton) view.findViewById(R.id.other_refuges_map_icon);
        mAlphabetImageButton = (ImageButton) view.findViewById(R.id.other_refuges_alphabet_icon);
        mDistanceImageButton = (ImageButton) view.findViewById(R.id.other_refuges_distance_icon);
        recyclerView = (RecyclerView) view.findViewById(R.id.other_refuges_recycler_view);
        osmDroidMapView = (MapView) view.findViewById(R.id.other_refuges_map_view);
        backGroundView = view.findViewById(R.id.other_refuges_black_back_ground);
        cancelTextView = (TextView) view.findViewById(R.id.other_refuges_cancel_text_view);
        searchEditText = (EditText) view.findViewById(R.id.other_refuges_search_edit_text);
        searchLinearLayout = (LinearLayout) view.findViewById(R.id.other_refuges_search_linear_layout);
        bottomBackgroundImageView = (ImageView) view.findViewById(R.id.bottom_invisible_image_button);
        filterTextTexView = (TextView) view.findViewById(R.id.map_filter_project_textView);
        projectsRecyclerView = (RecyclerView) view.findViewById(R.id.map_select_project_recycler_view);

    }


    @Override
    public void onDestroy() {
        // LocalBroadcastManager ignores an unregister call for a receiver it does not hold, so
        // this also works when setUpMapView never registered it. Compass and location updates are
        // stopped before the fragment goes away.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mapIconsDownloadedReceiver);
        if (mCompassOverlay != null) {
            mCompassOverlay.disableCompass();
        }
        if (mLocationOverlay != null) {
            mLocationOverlay.disableMyLocation();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-applies the current mode's visibilities and queues another first-fix
        // callback for the location marker.
        setGameIconVisibility();
        setViewVisibilities();
        setCurrentLocationMarker();
    }

    public void showGridList() {
        // Does nothing if grid mode is already shown. The cached list is emptied in place before
        // the refetch; the mapper callback then replaces it and draws the grid.
        if (!isGridShown) {
            isGridShown = true;
            isListShown = false;
            isMapShown = false;
            setTopBarIcons();
            setViewVisibilities();
            if (mAvailableSitesList != null) {
                mAvailableSitesList.clear();
            }
            // get refuges
            mOtherRefugesMapper.getOtherRefuges(mGetAvailableSitesListener);
        }
    }

    public void showMapView() {
        // Same refetch path as showGridList; because isMapShown is set first, the callback then
        // runs setUpMapView.
        if (!isMapShown) {
            isGridShown = false;
            isListShown = false;
            isMapShown = true;
            setTopBarIcons();
            setViewVisibilities();
            if (mAvailableSitesList != null) {
                mAvailableSitesList.clear();
            }

            // get refuges
            mOtherRefugesMapper.getOtherRefuges(mGetAvailableSitesListener);

        }
    }


    private void setViewVisibilities() {
        // Hiding the keyboard first keeps it from staying open after a mode switch.
        hideSoftKeyboard();
        if (isMapShown) {
            osmDroidMapView.setVisibility(View.VISIBLE);
            backGroundView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            projectsRecyclerView.setVisibility(View.VISIBLE);
            searchLinearLayout.setVisibility(View.GONE);
            bottomBackgroundImageView.setVisibility(View.GONE);
            filterTextTexView.setVisibility(View.VISIBLE);
            setBottomLayoutVisibility(View.GONE);
        } else {
            isProjectRecyclerViewSetUpDone = false;
            setBottomLayoutVisibility(View.VISIBLE);
            filterTextTexView.setVisibility(View.GONE);
            projectsRecyclerView.setVisibility(View.GONE);
            bottomBackgroundImageView.setVisibility(View.INVISIBLE);
            osmDroidMapView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (isListShown) {
                searchEditText.setVisibility(View.VISIBLE);
                cancelTextView.setVisibility(View.VISIBLE);
                searchLinearLayout.setVisibility(View.VISIBLE);
                // Clearing the search box drops any earlier filter, and the background is drawn
                // fully opaque in list mode.
                searchEditText.setText("");
                backGroundView.setVisibility(View.VISIBLE);
                setBackgroundAlfa(100);
            } else if (isGridShown) {
                searchEditText.setVisibility(View.GONE);
                cancelTextView.setVisibility(View.GONE);
                searchLinearLayout.setVisibility(View.GONE);
                backGroundView.setVisibility(View.VISIBLE);

                // setBackgroundAlfa raises 0 to its floor of 10, so the grid starts at alpha 25
                // rather than fully transparent.
                setBackgroundAlfa(0);
            }
        }
    }

    private void setTopBarIcons() {
        // Each mode gets its own set of button backgrounds; when no flag is set, nothing changes.
        if (isGridShown) {
            mAlphabetImageButton.setBackgroundResource(R.drawable.a_z);
            mDistanceImageButton.setBackgroundResource(R.drawable.photos_distance_disable);
            mMapIconImageButton.setBackgroundResource(R.drawable.passive_available_sites);
        } else if (isListShown) {
            mAlphabetImageButton.setBackgroundResource(R.drawable.a_z_disable);
            mDistanceImageButton.setBackgroundResource(R.drawable.photos_distance_active);
            mMapIconImageButton.setBackgroundResource(R.drawable.passive_available_sites);
        } else if (isMapShown) {
            mAlphabetImageButton.setBackgroundResource(R.drawable.a_z);
            mDistanceImageButton.setBackgroundResource(R.drawable.photos_distance_active);
            mMapIconImageButton.setBackgroundResource(R.drawable.active_available_sites);
        }
    }


    // OtherRefuges screen to purchase screen
    private void navigateToPurchaseScreen(int position) {
        // The position indexes the full cached list. Future refuges only raise an alert; all
        // others open the purchase screen with their refuge id.
        if (mAvailableSitesList != null) {
            Integer refugeId = mAvailableSitesList.get(position).getRefugeId();
            if (mAvailableSitesList.get(position).isFutureRefuge()) {
                MyApplication.getInstance().showAlert(getString(R.string.feature_refuge));
            } else {
                Navigator.navigateToPurchaseScreen(getActivity(), refugeId, null);
            }
        }
    }


    public void setMarkersOnMap(ArrayList<AvailableSitesBean> filteredAvailableSitesList) {
        // Kept so that info-window clicks can look up the site by marker position.
        mFilteredAvailableSitesList = filteredAvailableSitesList;
        // Clearing drops every earlier marker, including the first-fix marker, so the location and
        // compass overlays are re-added and the first-fix callback is queued again.
        osmDroidMapView.getOverlays().clear();
        osmDroidMapView.getOverlays().add(mLocationOverlay);
        if (mCompassOverlay != null) {
            osmDroidMapView.getOverlays().add(mCompassOverlay);
        }

        setCurrentLocationMarker();

        markers = new Hashtable<String, String>();
        infoWindow = new OSMDroidInfoWindow(osmDroidMapView);

        // Needs a non-null list; with an empty one, only the location and compass overlays remain.
        for (int i = 0; i < filteredAvailableSitesList.size(); i++) {

            Double lat = filteredAvailableSitesList.get(i).getLatitude().doubleValue();
            Double lon = filteredAvailableSitesList.get(i).getLongitude().doubleValue();


            OSMDroidMarker marker = new OSMDroidMarker(osmDroidMapView);
            marker.setPosition(new GeoPoint(lat, lon));


            Bitmap bigMarkerBitmap;


            // An icon path that is still a remote URL means the image is not local yet, so a
            // placeholder drawable stands in; otherwise the file named by the icon URI is decoded.
            if (filteredAvailableSitesList.get(i).getIconImage().startsWith("http")) {
                bigMarkerBitmap = BitmapFactory.decodeResource(
                        MyApplication.getInstance().getCurrentActivityContext()
                                .getResources(), R.drawable.question_unanswered);
            } else {
                bigMarkerBitmap = BitmapFactory.decodeFile(FileManager.getPathFromUri(filteredAvailableSitesList.get(i).getIconImage()));
            }

            Bitmap bitmapScaled = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapScaled);

            Bitmap markerBitmap = bigMarkerBitmap;
            if (filteredAvailableSitesList.get(i).isFutureRefuge()) {
                Paint paint = new Paint();
                // Future refuges show at half opacity.
                marker.setAlpha(0.5f);
                paint.setColor(Color.WHITE);
                paint.setAlpha(150);
                canvas.drawBitmap(markerBitmap, 0, 0, paint);
            } else {
                canvas.drawBitmap(markerBitmap, new Matrix(), null);
            }
            Drawable markerIcon = ContextCompat.getDrawable(getActivity(), R.drawable.donloaded_refuge_logo);
            // The site image is stretched to the intrinsic size of the logo drawable, so all
            // unpurchased site markers share the same footprint.
            Bitmap bitmapMarker = scaleBitmap(markerBitmap, markerIcon.getMinimumWidth(), markerIcon.getMinimumHeight());
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapMarker);


            // Purchased sites show the shared logo; the others show their own scaled image.
            if (filteredAvailableSitesList.get(i).isPurchased()) {
                marker.setIcon(markerIcon);
            } else {
                marker.setIcon(bitmapDrawable);
            }
            // Anchoring at the bottom center puts the icon's bottom edge on the coordinate.
            marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            // The loop index ties each marker to its entry in mFilteredAvailableSitesList for the
            // info window.
            marker.setArrayPosition(i);
            marker.setTitle(filteredAvailableSitesList.get(i).getRefugeName());
            // One info window instance is shared by every marker built in this call.
            marker.setInfoWindow(infoWindow);
            osmDroidMapView.getOverlays().add(marker);
        }
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: a 200x100 bitmap scaled to
     * 50x50 uses factors 0.25 and 0.5.
     */
    private Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(scaledBitmap);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale((float) newWidth / bitmapToScale.getWidth(), (float) newHeight / bitmapToScale.getHeight());
        canvas.drawBitmap(bitmapToScale, scaleMatrix, new Paint());

        return scaledBitmap;
    }


    // feteches the current lat and long and sets the current location of the user while in map view
    public void setCurentLocationOnMap() {
        // A latitude or longitude of exactly 0.0 is treated as no fix, so the map is recentred
        // only when both are non-zero. The host activity must be a MainActivity for these casts.
        if (((MainActivity) getActivity()).getLatitude() != 0.0 && ((MainActivity) getActivity()).getLongitude() != 0.0) {

            osmDroidMapView.getController().setCenter(new GeoPoint(((MainActivity) getActivity()).getLatitude(), ((MainActivity) getActivity()).getLongitude()));
            osmDroidMapView.getController().setZoom(3);
        }

    }


    private void getBlueGooseSites() {
        // The result goes to getAvailableSitesListener, which discards it.
        BlueGooseSitesMapper blueGooseSitesMapper = new BlueGooseSitesMapper(getActivity());
        blueGooseSitesMapper.getBlueGooseSites(getAvailableSitesListener);

    }


    private void setUpMapView() {
        // icons not downloaded yet: wait for the download broadcast to redraw the map
        if (mAvailableSitesList == null || (mAvailableSitesList.size() > 0 && mAvailableSitesList.get(0).getIconImage().startsWith("http"))) {
            // The receiver is registered when no sites have loaded yet, or when the first site's
            // icon is still a URL; only the first site is checked.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                    mapIconsDownloadedReceiver, new IntentFilter("mapIconsDownloaded"));
            // Reaching this point also clears the first-launch preference flag.
            if (mPreferenceManager.isAppOpenedFirstTime()) {
                mPreferenceManager.updateIsAppOpenedFirstTime(false);
            }
        }

        // Tiles may be fetched over the network, and zooming works by touch gestures only, with no
        // built-in buttons.
        osmDroidMapView.setUseDataConnection(true);
        osmDroidMapView.setBuiltInZoomControls(false);
        osmDroidMapView.setMultiTouchControls(true);

        // Clearing removes markers and the old location overlay, so the location and compass
        // overlays are added again on every call; setMarkersOnMap clears once more and re-adds
        // these overlays along with the markers and the first-fix marker.
        osmDroidMapView.getOverlays().clear();
        // The compass overlay is built once and reused across redraws.
        if (mCompassOverlay == null) {
            mCompassOverlay = new CompassOverlay(getActivity(), new InternalCompassOrientationProvider(getActivity()), osmDroidMapView);
        }


        mLocationOverlay.enableMyLocation();
        osmDroidMapView.getOverlayManager().add(mLocationOverlay);

        osmDroidMapView.getOverlays().add(mCompassOverlay);
        mCompassOverlay.enableCompass();
        // Order of work: the project chips are rebuilt, then markers are drawn for every cached
        // site with no project filter, then the view is centred on the user.
        setUpProjectRecyclerView();
        setMarkersOnMap(mAvailableSitesList);
        setCurentLocationOnMap();
    }

    // Set crrent location marker in the map
    private void setCurrentLocationMarker() {
        // runOnFirstFix queues the runnable for when the overlay gets a location. Each call queues
        // one more runnable, each run adds a separate marker, and the zoom is reset to 3.
        mLocationOverlay.setDrawAccuracyEnabled(true);
        mLocationOverlay.runOnFirstFix(new Runnable() {

            public void run() {
                Marker startMarker = new Marker(osmDroidMapView);
                try {
                    // If the drawable lookup throws a NullPointerException, the error is logged
                    // and the marker is still added without this icon.
                    startMarker.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.current_location_blue_dot));
                } catch (NullPointerException e) {
                    CustomLog.e("destination fragment", e.getLocalizedMessage());
                }
                // The position is the overlay's location at the moment the runnable runs.
                startMarker.setPosition(mLocationOverlay.getMyLocation());
                startMarker.setTitle("Your Location");
                osmDroidMapView.getOverlays().add(startMarker);
            }
        });
        osmDroidMapView.getController().setZoom(3);
    }


    /**
     * comparator to sort the list: default project first, then by project id, then by distance
     */
    private Comparator<? super AvailableSitesBean> mGridViewComparator = new Comparator<AvailableSitesBean>() {
        @Override
        public int compare(AvailableSitesBean o1, AvailableSitesBean o2) {
            int result;
            // The default project always comes first, other projects follow by ascending id, and
            // sites within one project follow by ascending distance. For example, A (default
            // project, distance 5), B (project 3, distance 1) and C (project 3, distance 0.5) sort
            // as A, C, B.
            if (o1.getProjectId().equals(Constants.DEFAULT_PROJECT_ID)) {
                if (o2.getProjectId().equals(Constants.DEFAULT_PROJECT_ID)) {
                    result = 0;
                } else {
                    result = -1;
                }
            } else {
                if (o2.getProjectId().equals(Constants.DEFAULT_PROJECT_ID)) {
                    result = 1;
                } else {
                    result = o1.getProjectId().compareTo(o2.getProjectId());
                }
            }
            if (result == 0) {
                result = o1.getDistance().compareTo(o2.getDistance());
            }
            return result;
        }
    };


    /**
     * comparator to sort the list on alphabetical order of refuge name
     */
    private Comparator<? super AvailableSitesBean> mListViewComparator = new Comparator<AvailableSitesBean>() {
        @Override
        public int compare(AvailableSitesBean o1, AvailableSitesBean o2) {
            // Plain String comparison is case-sensitive, so uppercase initials sort before
            // lowercase ones: "Zeta" comes before "alpha".
            return o1.getRefugeName().compareTo(o2.getRefugeName());
        }
    };

    /**
     * Callback from OtherRefugesMapper.getOtherRefuges().
     */
    private OtherRefugesMapper.GetAvailableSitesListener mGetAvailableSitesListener = new OtherRefugesMapper.GetAvailableSitesListener() {
        @Override
        public void onTaskCompleted(ArrayList<AvailableSitesBean> resultList) {
            // The new list replaces the cached one. Rendering follows whichever mode flag is set
            // when the result arrives, so a mode switch during the fetch changes how the result is
            // shown.
            mAvailableSitesList = resultList;
            if (isMapShown) {
                setUpMapView();
            } else if (isListShown) {
                Collections.sort(mAvailableSitesList, mListViewComparator);
                setListData(mAvailableSitesList);
            } else {
                // Grid is the fallback when neither map nor list mode is set.
                Collections.sort(mAvailableSitesList, mGridViewComparator);
                setGridData(mAvailableSitesList);
            }

        }
    };

    /*Sets up the DestinationsGridViewAdapter to display when the Grid view is selected*/
    private void setGridData(final ArrayList<AvailableSitesBean> availableSitesBeans) {
        final DestinationsGridViewAdapter adapter = new DestinationsGridViewAdapter(getActivity(), availableSitesBeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // The grid has three columns: items of view type 0 take one cell, and any other view type
        // spans the full row of 3.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 0) {
                    return 1;
                }
                return 3;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    /*Sets the alfa of the submenu layout when the recycler view is scrolled*/
    public void setBackgroundAlfa(float interpolatedTime) {
        // Clamps the value to 10..100, then maps it to a 0..255 alpha with truncation: 50 gives
        // 127.5, drawn as 127, and anything under 10 becomes 25.
        if (interpolatedTime > 100) {
            interpolatedTime = 100;
        } else if (interpolatedTime < 10) {
            interpolatedTime = 10;
        }
        Float alpha = (255 * interpolatedTime) / 100;
        backGroundView.getBackground().setAlpha(alpha.intValue());
    }

    /*Sets up the DestinationsListViewAdapter to display when the List view is selected*/
    public void setListData(ArrayList<AvailableSitesBean> availableSitesBeans) {
        // A new layout manager and adapter are set on every call, so the list returns to the top
        // after each search change.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new DestinationsListViewAdapter(getActivity(), availableSitesBeans));
    }

    /**
     * Popup for site markers built from info_window_available_sites; opening it fills in the
     * marker title and turns the whole window into a button that opens the site.
     */
    private class OSMDroidInfoWindow extends InfoWindow {

        public OSMDroidInfoWindow(MapView mapView) {
            super(R.layout.info_window_available_sites, mapView);
        }

        @Override
        public void onOpen(Object item) {
            // Only markers from setMarkersOnMap carry this window, and those are all
            // OSMDroidMarker instances, which this cast relies on.
            final OSMDroidMarker overlayItem = (OSMDroidMarker) item;

            final String title = overlayItem.getTitle();
            final Integer arrayPosition = overlayItem.getArrayPosition();
            String mTitle = title;
            // A null title shows as empty text.
            if (mTitle == null) {
                mTitle = "";
            }

            ((TextView) mView.findViewById(R.id.available_sites_info_window_title)).setText(mTitle);

            // handle click event on the info window
            mView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // The stored index refers to mFilteredAvailableSitesList as it was set
                        // with this marker. The window closes after navigating, or after logging
                        // if the lookup throws ArrayIndexOutOfBoundsException.
                        Navigator.navigateFromDestinations(getActivity(), mFilteredAvailableSitesList.get(arrayPosition));
                    } catch (ArrayIndexOutOfBoundsException e) {
                        CustomLog.e("Destinations", e.getLocalizedMessage());
                    }
                    close();
                }
            });


        }

        @Override
        public void onClose() {

        }
    }
}

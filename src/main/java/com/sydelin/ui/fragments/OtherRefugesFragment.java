/*
 * Shows the available sites in one of three modes: a three-column grid sorted by distance, the
 * same grid sorted by name, or markers on an OSMDroid map. The three boolean mode flags are shared
 * state. Each toolbar listener runs only when its own flag is false, then sets its flag, clears
 * the other two, restyles the three buttons and switches between the scrolling grid and the map
 * frame. Distance mode empties the grid and asks OtherRefugesMapper for the sites, and its
 * callback stores the returned list, sorts it by distance and rebuilds the adapter. Grid taps and
 * map info-window taps both resolve an index into mAvailableSitesList, then open the purchase
 * screen or show an alert.
 */
package com.sydelin.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sydelin.R;
import com.sydelin.adapters.OtherRefugesAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.mappers.OtherRefugesMapper;
import com.sydelin.pojo.AvailableSitesBean;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.widgets.OSMDroidMarker;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.overlays.InfoWindow;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OtherRefugesFragment extends BaseFragment {
    /**
     * Backing list for both the grid adapter and the map markers, so grid positions and marker
     * array positions are indexes into whatever order it was last sorted in. It is replaced by the
     * mapper's list on each distance fetch.
     */
    private ArrayList<AvailableSitesBean>           mAvailableSitesList = new ArrayList<AvailableSitesBean>();
    private OtherRefugesMapper                      mOtherRefugesMapper;
    /**
     * All three flags start false, so the first sortByDistance call from onViewCreated runs. After
     * any toolbar tap exactly one of the three is true.
     */
    private boolean                                 isInAlphabetOrder   = false;
    private boolean                                 isInDistanceOrder   = false;
    private boolean                                 isMapShown          = false;
    private GridView                                mGridView;
    private TextView                                mInvisibleTextView;
    private ImageButton                             mAlphabetImageButton;
    private ImageButton                             mDistanceImageButton;
    private ImageButton                             mMapIconImageButton;
    private ImageView                               mCenterImage;
    private ScrollView                              mScrollView;
    private FrameLayout                             mMapFrameLayout;
    private MapView                                 mOsmDroidMapView;
    private IMapController                          mOsmDroidMapController;

    private OSMDroidInfoWindow infoWindow;
    private Hashtable<String, String>               markers;

    /**
     * The grid position equals the list index because every adapter set on the grid is built over
     * mAvailableSitesList.
     */
    private AdapterView.OnItemClickListener mGridViewItemClickListener          = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
            navigateToPurchaseScreen(position);
        }
    };

    /**
     * Displays all the available sites in alphabetical
     * order
     */
    private View.OnClickListener                    mSortByLetterClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignored when the grid is already alphabetical. Otherwise the list already held is
            // re-sorted in place, with no new fetch.
            if(!isInAlphabetOrder){
                isInDistanceOrder               = false;
                isInAlphabetOrder               = true;
                isMapShown                      = false;
                mAlphabetImageButton    .setBackgroundResource(R.drawable.a_z_disable);
                mDistanceImageButton    .setBackgroundResource(R.drawable.photos_distance_active);
                mMapIconImageButton     .setBackgroundResource(R.drawable.passive_available_sites);
                hideMapViews();

                // Sorts in place, then builds a new adapter whose cell size comes from
                // setGridViewMeasurements, which also resizes the grid's height to fit all rows.
                Collections.sort(mAvailableSitesList , mAlphabetComparator);
                mGridView.setAdapter(new OtherRefugesAdapter(getActivity() , mAvailableSitesList ,
                        setGridViewMeasurements(mGridView , mAvailableSitesList.size() , getActivity())));
            }
        }
    };

    /**
     * Displays the available sites on the map
     */
    private View.OnClickListener                    mShowMapClickListener       = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeated taps while the map is shown do nothing, so markers are not added a second
            // time.
            if(!isMapShown){
                isInDistanceOrder               = false;
                isInAlphabetOrder               = false;
                isMapShown                      = true;
                mAlphabetImageButton    .setBackgroundResource(R.drawable.a_z);
                mDistanceImageButton    .setBackgroundResource(R.drawable.photos_distance_active);
                mMapIconImageButton     .setBackgroundResource(R.drawable.active_available_sites);
                // showMapViews clears the overlays before setMarkersOnMap adds one marker per
                // site, so the map holds only the current list's markers. Swapping these two calls
                // would leave the map empty.
                showMapViews();
                setMarkersOnMap(mAvailableSitesList);
                setCurentLocationOnMap();
            }
        }
    };


    /**
     * Orders by ascending distance after truncating each distance to an int. For example, 2.3 and
     * 2.9 compare as equal and keep their relative order, because Collections.sort is stable.
     */
    private Comparator<? super AvailableSitesBean>  mDistanceSortComparator = new Comparator<AvailableSitesBean>() {
        @Override
        public int compare(AvailableSitesBean lhs, AvailableSitesBean rhs) {
            if (lhs.getDistance().intValue() < rhs.getDistance().intValue())
                return -1;
            else if (lhs.getDistance().intValue() == rhs.getDistance().intValue())
                return 0;
            else
                return 1;
        }
    };


    /**
     * String.compareTo is case-sensitive, so uppercase names sort before lowercase ones; for
     * example, "Zeta" comes before "alpha".
     */
    private Comparator<? super AvailableSitesBean>  mAlphabetComparator     = new Comparator<AvailableSitesBean>() {
        @Override
        public int compare(AvailableSitesBean lhs, AvailableSitesBean rhs) {
            return lhs.getRefugeName().compareTo(rhs.getRefugeName());
        }
    };

    /**
     * mGetAvailableSitesListener is the listener to get the list of
     * available sites people are allowed to select from and display
     * them in a grid view.
     */
    private OtherRefugesMapper.GetAvailableSitesListener     mGetAvailableSitesListener      = new OtherRefugesMapper.GetAvailableSitesListener() {
        @Override
        public void onTaskCompleted(ArrayList<AvailableSitesBean> availableSitesList) {
            // The mapper's list replaces the field, so later sorts, clears and marker placement
            // all work on this instance.
            mAvailableSitesList = availableSitesList;

            // Results are shown nearest first, whatever order the mapper returned them in.
            Collections.sort(mAvailableSitesList , mDistanceSortComparator);

            mGridView.setAdapter(new OtherRefugesAdapter(getActivity() , mAvailableSitesList ,
                    setGridViewMeasurements(mGridView , mAvailableSitesList.size() , getActivity())));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.new_fragment_other_refuges, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentTitle(getString(R.string.available_sites));
        // findViews must run before the height and listener setup that use the views. The mapper
        // must exist before sortByDistance, which calls it.
        findViews(view);
        setInvisibleTextViewHeight();
        setClickListeners();
        mOtherRefugesMapper = new OtherRefugesMapper(getActivity());
        // Loads the first data. With all mode flags false, this starts the fetch and marks the
        // distance button as selected.
        sortByDistance();
    }

    private void setInvisibleTextViewHeight() {
        ViewGroup.LayoutParams params = mInvisibleTextView.getLayoutParams();
        // Sets the spacer to a third of the display height; for example, a 1920 px display gives
        // 640 px.
        params.height = (new DisplayUtils(getActivity())).getDisplayHeight()/3;
        mInvisibleTextView.setLayoutParams(params);
    }

    /**
     * Set the measurements of the grid view according to the
     * number of columns.
     *
     * @param gridView
     * @param itemCount
     * @param context
     */
    public static Integer setGridViewMeasurements(GridView gridView , int itemCount , Context context) {
        // Without a context, the grid is left unchanged and a fallback cell size of 200 is
        // returned.
        if(context != null) {
            // Converts 10 dp to pixels for both the column and row gaps; at density 3.0 this is 30
            // px.
            Float spaceBetweenColumns = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            gridView.setHorizontalSpacing(spaceBetweenColumns.intValue());
            gridView.setVerticalSpacing(spaceBetweenColumns.intValue());
            gridView.setNumColumns(3);
            gridView.setFocusable(false);

            Float spaceFromBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            // Usable width is the display width minus a 20 dp margin and the two inner column
            // gaps. With a 1080 px display at density 3.0, this is 1080 - 60 - 60 = 960 px.
            int gridViewWidth = (new DisplayUtils(context)).getDisplayWidth() - spaceFromBottom.intValue() - (spaceBetweenColumns.intValue() * 2);
            int rows;
            // Rounds the row count up: 7 items give 2 + 1 = 3 rows, and 0 items give 0 rows.
            if (itemCount % 3 == 0) {
                rows = itemCount / 3;
            } else {
                rows = (itemCount / 3) + 1;
            }
            // Cells are square with side gridViewWidth / 3, so this is the summed height of all
            // rows: 320 * 3 = 960 in the example.
            int cellHeight = (gridViewWidth / 3) * rows;
            // Adds one gap above each row plus one below the last, giving 960 + 30 * 4 = 1080 px.
            // With 0 items, only a single 30 px gap remains.
            int finalHeight = cellHeight + (spaceBetweenColumns.intValue() * (rows + 1));

            /*Height of the grid view set according to the height of the cells*/
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            layoutParams.height = finalHeight;
            gridView.setLayoutParams(layoutParams);

            // Cell side length handed to the adapter, 320 px in the example.
            return (gridViewWidth / 3);
        }
        return 200;
    }

    /**
     * shows the map on screen and hide the grid view.
     */
    private void showMapViews() {
        /*Hiding the scroll view*/
        mScrollView.setVisibility(View.GONE);

        /*Showing the map*/
        mMapFrameLayout         .setVisibility(View.VISIBLE);
        mOsmDroidMapView        .setVisibility(View.VISIBLE);

        if(mOsmDroidMapView != null){
            /*setting up the map*/
            mOsmDroidMapView        .setBuiltInZoomControls(true);
            mOsmDroidMapView        .setMultiTouchControls(true);
            // Removes markers from a previous showing before setMarkersOnMap adds the new ones.
            mOsmDroidMapView        .getOverlays().clear();
            // Closes a window still open on an old marker, since that marker has just been removed
            // from the map.
            if(infoWindow != null && infoWindow.isOpen()){
                infoWindow.close();
            }
            mOsmDroidMapController      = mOsmDroidMapView.getController();
        }
    }

    /**
     * Hides the map from the screen and displays the grid
     * view.
     */
    private void hideMapViews(){
        // Returns to the grid. Map overlays stay in place until the next showMapViews clears them.
        mMapFrameLayout         .setVisibility(View.GONE);
        mOsmDroidMapView        .setVisibility(View.GONE);
        mScrollView             .setVisibility(View.VISIBLE);
    }

    /**
     * setClickListeners set up click listeners to the appropriate views
     */
    private void setClickListeners() {
        // The distance button goes through sortByDistance, which is public and is also run at
        // startup, rather than through a listener field.
        mDistanceImageButton    .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortByDistance();
            }
        });

        mMapIconImageButton     .setOnClickListener(mShowMapClickListener);
        mAlphabetImageButton    .setOnClickListener(mSortByLetterClickListener);
        mGridView               .setOnItemClickListener(mGridViewItemClickListener);
    }

    private void findViews(View view) {
        mMapIconImageButton = (ImageButton) view.findViewById(R.id.other_refuges_map_icon);
        mAlphabetImageButton = (ImageButton) view.findViewById(R.id.other_refuges_alphabet_icon);
        mDistanceImageButton = (ImageButton) view.findViewById(R.id.other_refuges_distance_icon);
        mScrollView = (ScrollView) view.findViewById(R.id.other_refuges_scroll_view);
        mInvisibleTextView = (TextView) view.findViewById(R.id.other_refuges_center_top_text_view);
        mCenterImage = (ImageView) view.findViewById(R.id.other_refuges_center_image_view);
        mGridView = (GridView) view.findViewById(R.id.other_refuges_grid_view);

        mMapFrameLayout         = (FrameLayout) view.findViewById(R.id.other_refuges_map_frame_layout);
        mOsmDroidMapView        = (MapView) view.findViewById(R.id.other_refuges_offline_mapview);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBottomLayoutVisibility(View.VISIBLE);
        setGameIconVisibility();
    }

    /**
     * Displays all the available sites in accordance to the shortest
     * distance from the users current position.
     */
    public void sortByDistance(){
        // Runs only when not already in distance order, so repeated taps do not refetch. Leaving
        // for map or alphabet mode and coming back does refetch.
        if(!isInDistanceOrder){
            isInDistanceOrder                       = true;
            isInAlphabetOrder                       = false;
            isMapShown                              = false;
            mAlphabetImageButton    .setBackgroundResource(R.drawable.a_z);
            mDistanceImageButton    .setBackgroundResource(R.drawable.photos_distance_disable);
            mMapIconImageButton     .setBackgroundResource(R.drawable.passive_available_sites);
            hideMapViews();

            if(mAvailableSitesList != null){
                // Empties the grid while the fetch runs; the item count of 0 shrinks the grid to a
                // single spacing gap.
                mAvailableSitesList.clear();
                mGridView.setAdapter(new OtherRefugesAdapter(getActivity() , mAvailableSitesList ,
                        setGridViewMeasurements(mGridView , mAvailableSitesList.size() , getActivity())));
            }
            // The result arrives in mGetAvailableSitesListener, which sorts it and rebuilds the
            // grid.
            mOtherRefugesMapper.getOtherRefuges(mGetAvailableSitesListener);
        }


    }

    /**
     * Open the purchase subscription screen
     *
     * @param position
     */
    private void navigateToPurchaseScreen(int position){
        // The position is an index from the grid or from a marker's array position. Future sites
        // only show an alert instead of opening the purchase screen.
        if(mAvailableSitesList != null){
            Integer refugeId = mAvailableSitesList.get(position).getRefugeId();
            if(mAvailableSitesList.get(position).isFutureRefuge()){
                MyApplication.getInstance().showAlert(getString(R.string.feature_refuge));
            }
            else{
                Navigator.navigateToPurchaseScreen(getActivity() , refugeId , null);
            }
        }
    }

    /**
     * Sets all the markers on the screen
     */
    public void setMarkersOnMap(ArrayList<AvailableSitesBean> availableSitesList){
        // All markers share one info window, which is created fresh each time markers are placed.
        markers = new Hashtable<String , String>();
        infoWindow = new OSMDroidInfoWindow(mOsmDroidMapView);
        for(int i = 0 ; i < availableSitesList.size() ; i++){
            Double latitude = availableSitesList.get(i).getLatitude();
            Double longitude = availableSitesList.get(i).getLongitude();
            OSMDroidMarker markerOsmDroid = new OSMDroidMarker(mOsmDroidMapView);
            markerOsmDroid.setPosition(new GeoPoint(latitude, longitude));
            if(!availableSitesList.get(i).isFutureRefuge()){
                markerOsmDroid.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.question_unanswered));
            }
            else{
                markerOsmDroid.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.question_answered));
            }
            /*anchored at the horizontal center and the bottom of the icon*/
            markerOsmDroid.setAnchor(0.5F , 1.0F);
            // Stores the list index so the info window can map a tap back to its site through
            // navigateToPurchaseScreen.
            markerOsmDroid.setArrayPosition(i);
            markerOsmDroid.setTitle(availableSitesList.get(i).getRefugeName());
            markerOsmDroid.setInfoWindow(infoWindow);
            mOsmDroidMapView.getOverlays().add(markerOsmDroid);
        }
    }

    public void setCurentLocationOnMap(){
        if(((MainActivity) getActivity()).getLatitude() != 0.0){
            ((MainActivity) getActivity()).getLongitude();
        }
    }

    /**
     * A class implementing InfoWindowAdapter that is only
     * responsible for showing info window and nothing else.
     */
    private class GoogleMapsInfoWindowAdapter implements GoogleMap.InfoWindowAdapter{
        private View infoWindowView;
        /**
         * Inflates one view that is reused for every marker's contents.
         */
        GoogleMapsInfoWindowAdapter(){
            infoWindowView  = LayoutInflater.from(getActivity()).inflate(R.layout.info_window_available_sites, null);
        }
        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null makes Google Maps draw its default frame and ask getInfoContents for
            // the inner view.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            ((LinearLayout) infoWindowView.findViewById(R.id.available_sites_info_window_layout)).setBackgroundResource(0);
            ((TextView) infoWindowView.findViewById(R.id.available_sites_info_window_title)).setText(marker.getTitle());
            return infoWindowView;
        }
    }

    /**
     * The OSM info window
     */
    private class OSMDroidInfoWindow extends InfoWindow{

        public OSMDroidInfoWindow(MapView mapView) {
            super(R.layout.info_window_available_sites, mapView);
        }

        @Override
        public void onOpen(Object item) {
            // Markers placed by setMarkersOnMap are OSMDroidMarker instances, which is what this
            // cast expects.
            OSMDroidMarker marker = (OSMDroidMarker) item;
            String title = marker.getTitle();
            final Integer arrayPosition = marker.getArrayPosition();
            // A missing title is shown as empty text.
            if(title == null){
                title = "";
            }
            ((TextView) mView.findViewById(R.id.available_sites_info_window_title)).setText(title);
            // The listener is replaced on every open, so a tap uses the position of the marker
            // just opened. The window closes after navigating.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToPurchaseScreen(arrayPosition);
                    close();
                }
            });
        }

        @Override
        public void onClose() {

        }
    }
}

/*
 * Shows one site's details screen: its name and description, a list of its sub-data, hours and
 * contact text, a visited stamp, and a map fitted around the site and the device. Arguments read
 * in onCreateView supply the site id, name and visited state. onViewCreated then starts the
 * site-data fetch, binds views and listeners, requests the map and builds the location client.
 * When the fetch calls back, the stored BlueGooseSiteData drives the list, the heading and the map
 * camera, so those steps need the views, the map from onMapReady and the location client to be in
 * place by then. Taps on the hours and contact tabs swap the list panel for a text panel, and the
 * icon row swaps it back and scrolls to fixed offsets.
 */
package com.sydelin.ui.fragments;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.BlueGooseSitesDataRecyclerAdapter;
import com.sydelin.gson.BlueGooseSiteData;
import com.sydelin.mappers.BlueGooseSitesDataMapper;
import com.sydelin.ui.widgets.CustomMapFragment;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.CustomLog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Acts as its own click listener for every tappable view and as the map-ready callback, so all
 * taps route through onClick and the map arrives in onMapReady.
 */
public class SiteDetailsFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {

    // View Required for SiteDetailsFragments
    private RecyclerView blueGooseSiteDataRecycler;
    private TextView siteDataHeadingTextView;
    private TextView siteDescriptionTextView;
    private TextView hoursTextView;
    private TextView contactsTextView;
    private TextView directionTextView;

    // blueGooseSiteData textView
    private LinearLayout blueGooseDataLinearLayout;
    private TextView contactHoursTextView;

    // Intent Data
    private int blueGooseSiteId;
    private String blueGooseSiteName;
    /**
     * Visited flag from the arguments; setVisibilitiesAndData shows the visited stamp only when it
     * equals 1, so 0 and any other number leave the not-visited layout as inflated.
     */
    private int isVisited = 0;
    /**
     * Raw visit time from the arguments, expected in the form yyyy-MM-dd HH:mm:ss; it is parsed
     * only when isVisited is 1.
     */
    private String visitedDateTime;


    private ImageView huntingImageView;
    private ImageView fishingImageView;
    private ImageView binocImageView;
    private ImageView infoImageView;
    private ImageView signImageView;
    private ImageView cameraImageView;
    private CustomMapFragment mapFragment;
    private NestedScrollView nestedScrollView;
    //Map Variables
    private GoogleMap mGoogleMap;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private ImageButton getStampedImageButton;
    private RelativeLayout visitedStampRelativeLayout;
    private ImageView notVisitedStampImageView;
    private TextView visitedDateTextView;
    private TextView getStampedTextview;
    //    Mapper
    private BlueGooseSiteData blueGooseSiteData;
    //    Site data listener
    private BlueGooseSitesDataMapper.GetBlueGooseSitesDataListener blueGooseSitesDataListener = new BlueGooseSitesDataMapper.GetBlueGooseSitesDataListener() {
        @Override
        public void onTaskCompleted(BlueGooseSiteData blueGooseSiteData) {
            // Stored before the helper calls below, since each of them reads this field rather
            // than the parameter.
            SiteDetailsFragment.this.blueGooseSiteData = blueGooseSiteData;
            setUpBluGooseSiteDataRecyclerView();
            setHeadingData();
            // Runs last so the camera is fitted only once the site's coordinates are known; the
            // fit also uses mGoogleMap, which is set in onMapReady.
            getDeviceLocation();

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before inflation so the site id is set by the time onViewCreated
        // starts the fetch, and the visited fields are set before setVisibilitiesAndData runs.
        gettingIntentData();
        return inflater.inflate(R.layout.site_details_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeTopBar(view);

        // Starts the site-data lookup for the id from the arguments; results arrive in
        // blueGooseSitesDataListener, whose steps use the views bound just below and the location
        // client built at the end of this method.
        new BlueGooseSitesDataMapper(getActivity()).getBlueGooseSitesData(blueGooseSitesDataListener, blueGooseSiteId);
        setBottomLayoutVisibility(View.GONE);
        initializeView(view);
        setListenersToViews();

        // getMapAsync delivers the map later through onMapReady; setMapView and the camera fit
        // both work on that map.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
        setVisibilitiesAndData();

    }

    private void initializeView(View view) {
        blueGooseSiteDataRecycler = (RecyclerView) view.findViewById(R.id.blue_goose_site_details_recycler_view);
        siteDataHeadingTextView = (TextView) view.findViewById(R.id.site_details_heading_textView);
        siteDescriptionTextView = (TextView) view.findViewById(R.id.site_details_heading_description_textView);
        hoursTextView = (TextView) view.findViewById(R.id.site_details_hours_textView);
        contactsTextView = (TextView) view.findViewById(R.id.site_details_contact_textView);
        directionTextView = (TextView) view.findViewById(R.id.site_details_direction_textView);
        blueGooseDataLinearLayout = (LinearLayout) view.findViewById(R.id.blue_goose_site_data_linearLayout);
        contactHoursTextView = (TextView) view.findViewById(R.id.blue_goose_site_hours_contact_details);

        huntingImageView = (ImageView) view.findViewById(R.id.blue_goose_hunting_imageView);
        fishingImageView = (ImageView) view.findViewById(R.id.blue_goose_fishing_imageView);
        binocImageView = (ImageView) view.findViewById(R.id.blue_goose_binoc_imageView);
        infoImageView = (ImageView) view.findViewById(R.id.blue_goose_info_imageView);
        signImageView = (ImageView) view.findViewById(R.id.blue_goose_sign_imageView);
        cameraImageView = (ImageView) view.findViewById(R.id.blue_goose_camera_imageView);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.site_details_nestedScrollView);
        // Found through the child fragment manager, not findViewById, because the map is a
        // fragment nested in this fragment's layout.
        mapFragment = (CustomMapFragment) getChildFragmentManager().findFragmentById(R.id.site_details_map_fragment);
        getStampedImageButton = (ImageButton) view.findViewById(R.id.site_details_get_stamped_imageButton);
        visitedStampRelativeLayout = (RelativeLayout) view.findViewById(R.id.site_details_visited_stamp);
        notVisitedStampImageView = (ImageView) view.findViewById(R.id.site_details_not_visited_stamp);
        visitedDateTextView = (TextView) view.findViewById(R.id.site_details_visited_date_textView);
        getStampedTextview = (TextView) view.findViewById(R.id.site_details_get_stamped_textView);

    }

    private void setListenersToViews() {
        hoursTextView.setOnClickListener(this);
        contactsTextView.setOnClickListener(this);
        directionTextView.setOnClickListener(this);
        huntingImageView.setOnClickListener(this);
        fishingImageView.setOnClickListener(this);
        binocImageView.setOnClickListener(this);
        infoImageView.setOnClickListener(this);
        signImageView.setOnClickListener(this);
        cameraImageView.setOnClickListener(this);
        // Asking the scroll view not to intercept touches while the map is touched lets a drag pan
        // the map instead of scrolling the page.
        mapFragment.setListener(new CustomMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        getStampedImageButton.setOnClickListener(this);
        getStampedTextview.setOnClickListener(this);
    }

    /**
     * Reads isVisited and visitedDateTime and toggles the stamp views, so it has to run after
     * gettingIntentData and initializeView.
     */
    private void setVisibilitiesAndData() {
        if (isVisited == 1) {
            notVisitedStampImageView.setVisibility(View.GONE);
            visitedStampRelativeLayout.setVisibility(View.VISIBLE);
            getStampedImageButton.setVisibility(View.GONE);
            getStampedTextview.setVisibility(View.GONE);

            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy");
            // Only the input format gets the fixed zone; outFormat uses the device's default zone,
            // so near midnight the shown day can differ from the day in the stored string.
            inFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String goal = "";
            try {
                // A value of the form year-month-day hour:minute:second becomes day/month/year; if
                // parsing fails, goal stays empty and the label reads just "VISITED: ".
                goal = outFormat.format(inFormat.parse(visitedDateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            visitedDateTextView.setText("VISITED: " + goal);

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Title and bar state are applied on every start, so they are set again when the user
        // comes back to this screen.
        setBackgroundImages();
        setFragmentTitle(blueGooseSiteName);
        setBottomLayoutVisibility(View.GONE);
        setGameIconVisibility();
    }

    private void gettingIntentData() {
        Bundle bundle = getArguments();

        // Each key is optional; a missing key leaves its field at its default: id 0, name and
        // visit time null, visited 0.
        if (bundle != null) {
            if (bundle.containsKey("blueGooseSiteId")) {
                blueGooseSiteId = bundle.getInt("blueGooseSiteId");
            }
            if (bundle.containsKey("blueGooseSiteName")) {
                blueGooseSiteName = bundle.getString("blueGooseSiteName");
            }
            if (bundle.containsKey("blueGooseSiteIsVisited")) {
                checkIsVisited(bundle.getString("blueGooseSiteIsVisited"));
            }
            if (bundle.containsKey("blueGooseSiteVisitedTime")) {
                visitedDateTime = bundle.getString("blueGooseSiteVisitedTime");
            }
        }


    }

    // Accepts either a numeric flag or a boolean string
    private void checkIsVisited(String value) {
        // Examples: "1" gives 1 and "0" gives 0; "true" fails integer parsing and gives 1;
        // "false", "yes" or null give 0, because Integer.parseInt(null) also throws
        // NumberFormatException and Boolean.parseBoolean(null) is false.
        try {
            isVisited = Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            isVisited = Boolean.parseBoolean(value) ? 1 : 0;

        }
    }

    private void setUpBluGooseSiteDataRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        BlueGooseSitesDataRecyclerAdapter mAdapter = new
                BlueGooseSitesDataRecyclerAdapter(getActivity(), this.blueGooseSiteData.getSitesSubData());
        // With nested scrolling off, the list moves as part of the outer NestedScrollView instead
        // of scrolling on its own.
        blueGooseSiteDataRecycler.setNestedScrollingEnabled(false);
        blueGooseSiteDataRecycler.setLayoutManager(mLayoutManager);
        blueGooseSiteDataRecycler.setAdapter(mAdapter);
        // The index is zero-based, so this targets the fourth item once layout runs.
        mLayoutManager.scrollToPosition(3);
    }

    private void setHeadingData() {
        this.siteDataHeadingTextView.setText(this.blueGooseSiteData.getName());
        this.siteDescriptionTextView.setText(this.blueGooseSiteData.getDescription());
    }


    @Override
    public void onClick(View v) {

        // The hours and contact tabs show the HTML text panel in place of the data list and mark
        // the chosen tab black; icon taps bring the list back and scroll the page; both stamp
        // controls share one handler.
        switch (v.getId()) {

            case R.id.site_details_hours_textView:
                blueGooseDataLinearLayout.setVisibility(View.GONE);
                contactHoursTextView.setVisibility(View.VISIBLE);
                // Skipped until site data has loaded, or when hour details are null, leaving
                // whatever text the panel already held.
                if (this.blueGooseSiteData != null && this.blueGooseSiteData.getHourdetails() != null) {
                    // Html.fromHtml with a flags argument exists from API 24 (N); older versions
                    // fall back to the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        this.contactHoursTextView.setText(Html.fromHtml(this.blueGooseSiteData.getHourdetails(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        this.contactHoursTextView.setText(Html.fromHtml(this.blueGooseSiteData.getHourdetails()));
                    }
                }
                hoursTextView.setTextColor(getActivity().getResources().getColor(R.color.black));
                contactsTextView.setTextColor(getActivity().getResources().getColor(R.color.greycolor));
                break;

            case R.id.site_details_contact_textView:

                // Like the hours case, the text is skipped if site data has not loaded or contact
                // info is null.
                if (this.blueGooseSiteData != null && this.blueGooseSiteData.getContactInfo() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        this.contactHoursTextView.setText(Html.fromHtml(this.blueGooseSiteData.getContactInfo(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        this.contactHoursTextView.setText(Html.fromHtml(this.blueGooseSiteData.getContactInfo()));
                    }
                }
                hoursTextView.setTextColor(getActivity().getResources().getColor(R.color.greycolor));
                contactsTextView.setTextColor(getActivity().getResources().getColor(R.color.black));

                blueGooseDataLinearLayout.setVisibility(View.GONE);
                contactHoursTextView.setVisibility(View.VISIBLE);
                break;

            case R.id.site_details_direction_textView:
                // Builds a maps URL that passes the site's lat and lon as the daddr destination,
                // joined by a comma.
                Intent navIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr="
                        + this.blueGooseSiteData.getLat() + "," + this.blueGooseSiteData.getLon()));
                // Setting the component sends the intent straight to the named maps activity
                // instead of offering a chooser; startActivity throws ActivityNotFoundException if
                // that activity is not installed.
                navIntent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                startActivity(navIntent);
                break;

            case R.id.blue_goose_hunting_imageView:
                // Brings the data list back and greys both tabs before scrolling.
                setVisibilitiesToViewOnRecyclerScroll();
                // scrollTo takes pixels, so each icon's fixed y offset lands on different content
                // depending on screen density and the height of the list items.
                nestedScrollView.scrollTo(20, 700);
                break;

            case R.id.blue_goose_fishing_imageView:
                setVisibilitiesToViewOnRecyclerScroll();
                nestedScrollView.scrollTo(20, 900);
                break;

            case R.id.blue_goose_binoc_imageView:
                setVisibilitiesToViewOnRecyclerScroll();
                nestedScrollView.scrollTo(20, 1300);
                break;

            case R.id.blue_goose_info_imageView:
                setVisibilitiesToViewOnRecyclerScroll();
                nestedScrollView.scrollTo(20, 1600);
                break;

            case R.id.blue_goose_sign_imageView:
                nestedScrollView.scrollTo(20, 1900);
                setVisibilitiesToViewOnRecyclerScroll();
                break;

            case R.id.blue_goose_camera_imageView:
                setVisibilitiesToViewOnRecyclerScroll();
                nestedScrollView.scrollTo(20, 2300);
                break;

            case R.id.site_details_get_stamped_imageButton:
                // The stamp image and its text label do the same thing.
                onGetStampedClick();
                break;

            case R.id.site_details_get_stamped_textView:
                onGetStampedClick();
                break;
        }
    }

    /**
     * The visited stamp takes the place of the not-visited stamp and the get-stamped button.
     */
    private void onGetStampedClick() {
        notVisitedStampImageView.setVisibility(View.GONE);
        visitedStampRelativeLayout.setVisibility(View.VISIBLE);
        getStampedImageButton.setVisibility(View.GONE);
        getStampedTextview.setVisibility(View.GONE);
    }


    private void setVisibilitiesToViewOnRecyclerScroll() {
        // Undoes the hours/contact swap: the list panel returns, the text panel hides, and neither
        // tab is highlighted.
        blueGooseDataLinearLayout.setVisibility(View.VISIBLE);
        contactHoursTextView.setVisibility(View.GONE);
        hoursTextView.setTextColor(getActivity().getResources().getColor(R.color.greycolor));
        contactsTextView.setTextColor(getActivity().getResources().getColor(R.color.greycolor));
    }

    /// Map Implementation.
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in a field because setBlueGooseMarker, called later from the location callback,
        // moves this map's camera.
        mGoogleMap = googleMap;
        setMapView();
    }

    private void setMapView() {
        try {

            mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
            mGoogleMap.getUiSettings().setCompassEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
            mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
            // The my-location layer is enabled only when both fine and coarse permissions are
            // already granted; nothing here asks for them.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mGoogleMap.setMyLocationEnabled(true);
            }
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            // Update the camera
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(mGoogleMap.getCameraPosition().target)
                    .zoom(mGoogleMap.getCameraPosition().zoom)
                    .build()));
        } catch (NullPointerException ne) {
            // Any NullPointerException in the steps above is logged with its message and stops the
            // settings that follow it.
            CustomLog.e("SiteDetailsScreen", ne.getMessage());
        }
    }

    /**
     * Get the best and most recent location of the device, which may be null in rare
     * cases when a location is not available.
     */
    private void getDeviceLocation() {
        // Guards against a call before site data exists, because the marker step parses the site's
        // coordinates.
        if (this.blueGooseSiteData != null) {
            try {
                // Only fine location permission is checked; without it no camera fit happens at
                // all, and the catch below covers a SecurityException thrown by the location call.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
                    // Passing the activity ties the listener to it, so the callback is removed
                    // once that activity stops.
                    locationResult.addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            // A successful task can still hold a null Location when no last
                            // location is known; setBlueGooseMarker handles that the same way as
                            // the failure branch.
                            if (task.isSuccessful()) {
                                // Fit the map's camera to the device location and the site.
                                Location mLastKnownLocation = task.getResult();
                                setBlueGooseMarker(mLastKnownLocation);
                            } else {
                                CustomLog.d("SiteScren", "Current location is null. Using defaults.");
                                CustomLog.e("SiteScren", "Exception: %s", task.getException());
                                setBlueGooseMarker(null);
                            }
                        }
                    });
                }
            } catch (SecurityException e) {
                CustomLog.e("Exception: %s", e.getMessage());
            }
        }
    }

    private void setBlueGooseMarker(Location location) {
        // The bounds grow to cover every included point; with a null location only the site is
        // included, and the bounds shrink to that single point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (location != null) {
            builder.include(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()));
        }

        // Coordinates arrive as strings and must parse as doubles for the bounds to be built.
        double latitude = Double.parseDouble(this.blueGooseSiteData.getLat());
        double longitude = Double.parseDouble(this.blueGooseSiteData.getLon());

        builder.include(new com.google.android.gms.maps.model.LatLng
                (latitude, longitude));
        LatLngBounds bounds = builder.build();
        int padding = 20; // offset from edges of the map in pixels
        // newLatLngBounds with only a padding needs the map view to be laid out already, otherwise
        // moveCamera throws IllegalStateException.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        mGoogleMap.moveCamera(cu);
        // Without a device location, the my-location button enabled in setMapView is turned off
        // again.
        if (location == null) {
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    /* MAp Implementation End Here*/
}

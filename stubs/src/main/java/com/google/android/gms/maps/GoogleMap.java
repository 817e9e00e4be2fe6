// Stand-in for Play services' GoogleMap (com.google.android.gms.maps): keeps its markers, lines and camera; draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private final List<PolylineOptions> mPolylines = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition.Builder().target(new LatLng(0, 0)).build();

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        mMarkers.add(options);
        // The returned Marker keeps nothing of its options, unlike a real marker.
        return new Marker();
    }

    public Polyline addPolyline(PolylineOptions options) {
        mPolylines.add(options);
        return new Polyline();
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.applyTo(mCamera);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, with no animation.
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * The type is dropped; the real map changes its tiles.
     */
    public void setMapType(int type) {
    }

    /**
     * Ignored; the real map shows the my-location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** For tests: the markers added since the last clear. */
    public List<MarkerOptions> getMarkers() {
        return mMarkers;
    }

    /** For tests: the lines added since the last clear. */
    public List<PolylineOptions> getPolylines() {
        return mPolylines;
    }
}

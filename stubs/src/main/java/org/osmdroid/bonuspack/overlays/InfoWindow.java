// Stand-in for osmbonuspack's InfoWindow (org.osmdroid.bonuspack.overlays), shown as a child view of osmdroid 5.1's MapView.
package org.osmdroid.bonuspack.overlays;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/** A view inflated from the given layout and placed on the map above the item it was opened for. */
public abstract class InfoWindow {

    protected View mView;
    private final MapView mMapView;
    private boolean mIsOpen;

    public InfoWindow(int layoutResId, MapView mapView) {
        mMapView = mapView;
        mView = LayoutInflater.from(mapView.getContext()).inflate(layoutResId, mapView, false);
    }

    /** Fills the view for the item; called on every open. */
    public abstract void onOpen(Object item);

    public abstract void onClose();

    /**
     * Package-private here; osmbonuspack's open is public.
     */
    void open(Object item, GeoPoint position, int offsetX, int offsetY) {
        close();
        onOpen(item);
        mMapView.addView(mView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, position, MapView.LayoutParams.BOTTOM_CENTER, offsetX, offsetY));
        mIsOpen = true;
    }

    public void close() {
        if (!mIsOpen) return;
        mIsOpen = false;
        mMapView.removeView(mView);
        onClose();
    }

    public boolean isOpen() {
        return mIsOpen;
    }
}

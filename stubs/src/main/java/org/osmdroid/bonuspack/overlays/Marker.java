// Stand-in for osmbonuspack's Marker (org.osmdroid.bonuspack.overlays), written on osmdroid 5.1's Overlay.
package org.osmdroid.bonuspack.overlays;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.osmdroid.ResourceProxy;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/** An icon drawn at a GeoPoint; a tap on it opens its info window. */
public class Marker extends Overlay {

    public static final float ANCHOR_CENTER = 0.5f;
    public static final float ANCHOR_BOTTOM = 1.0f;

    private Drawable mIcon;
    private GeoPoint mPosition;
    private float mAnchorU = ANCHOR_CENTER, mAnchorV = ANCHOR_BOTTOM;
    private float mAlpha = 1.0f;
    private String mTitle;
    /**
     * Null until set here; osmbonuspack gives each marker a default bubble.
     */
    private InfoWindow mInfoWindow;

    public Marker(MapView mapView) {
        super(mapView.getContext());
        mIcon = mResourceProxy.getDrawable(ResourceProxy.bitmap.marker_default);
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    public void setPosition(GeoPoint position) {
        mPosition = position;
    }

    /** Fractions of the icon's width and height that sit on the position. */
    public void setAnchor(float anchorU, float anchorV) {
        mAnchorU = anchorU;
        mAnchorV = anchorV;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    /** The icon's rectangle on screen, or null when there is nothing to draw. */
    private Rect iconBounds(MapView mapView) {
        if (mIcon == null || mPosition == null) return null;
        Point p = mapView.getProjection().toPixels(mPosition, null);
        int w = mIcon.getIntrinsicWidth(), h = mIcon.getIntrinsicHeight();
        int left = p.x - (int) (mAnchorU * w), top = p.y - (int) (mAnchorV * h);
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Rect bounds = shadow ? null : iconBounds(mapView);
        if (bounds == null) return;
        mIcon.setBounds(bounds);
        mIcon.setAlpha((int) (mAlpha * 255));
        mIcon.draw(canvas);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        Rect bounds = iconBounds(mapView);
        if (bounds == null || !bounds.contains((int) e.getX(), (int) e.getY())) return false;
        if (mInfoWindow != null) {
            // The window's bottom centre goes to the top centre of the icon.
            int offsetX = (int) ((ANCHOR_CENTER - mAnchorU) * bounds.width());
            int offsetY = -(int) (mAnchorV * bounds.height());
            // Map is not recentred; osmbonuspack's default click also animates to the marker.
            mInfoWindow.open(this, mPosition, offsetX, offsetY);
        }
        return true;
    }
}

// Stand-in for osmbonuspack's Polyline (org.osmdroid.bonuspack.overlays), written on osmdroid 5.1's Overlay.
package org.osmdroid.bonuspack.overlays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/** A line drawn through its points with its paint. */
public class Polyline extends Overlay {

    private final Paint mPaint = new Paint();
    private List<GeoPoint> mPoints = new ArrayList<>();

    public Polyline(Context context) {
        super(context);
        // The stroke width stays at Paint's default of 0, a one-pixel hairline, unlike
        // osmbonuspack, whose Polyline starts with a 10-pixel black stroke.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setPoints(List<GeoPoint> points) {
        mPoints = new ArrayList<>(points);
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow || mPoints.size() < 2) return;
        Projection projection = mapView.getProjection();
        Path path = new Path();
        Point p = new Point();
        for (int i = 0; i < mPoints.size(); i++) {
            projection.toPixels(mPoints.get(i), p);
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        canvas.drawPath(path, mPaint);
    }
}

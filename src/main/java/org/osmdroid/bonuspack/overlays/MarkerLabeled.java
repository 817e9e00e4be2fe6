package org.osmdroid.bonuspack.overlays;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.osmdroid.views.MapView;

/**
 * Custom Marker with a text label drawn next to its icon
 */
public class MarkerLabeled extends Marker {

    protected Bitmap mMarkerIcon;
    /**
     * ARGB values: the background is fully transparent and the text is opaque black.
     */
    protected int labelBackgroundColor = 0x00000000;
    protected int labelForegroundColor = 0xff000000;
    protected int mFontSize = 18;
    protected Resources mResource;

    public MarkerLabeled(MapView mapView) {
        super(mapView);
        mResource = mapView.getContext().getResources();
    }

    /**
     * Builds one bitmap with the icon at the top-left and the title starting at its right edge,
     * level with its top. Height is icon height plus text height, not the larger of the two.
     */
    protected void updateIcon(){

        int markerWidth=0, markerHeight=0;
        if (mMarkerIcon != null){
            markerWidth = mMarkerIcon.getWidth();
            markerHeight = mMarkerIcon.getHeight();
        }

        // First we create the paint for the background.

        Paint bkgPaint = new Paint();
        bkgPaint.setColor(labelBackgroundColor);
        // We create e paint and define the text color and size
        Paint mTextPaint = new Paint();
        mTextPaint.setTextSize(mFontSize);
        mTextPaint.setColor(labelForegroundColor);
        mTextPaint.setAntiAlias(true); // make text smooth on screen
        // Bold font, left aligned
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        String title = getTitle();
        if (title == null)
            title = "";
        int textWidth = (int) (mTextPaint.measureText(title) + 0.5f); // round
        int textBase = (int) (-mTextPaint.ascent() + 0.5f); // ascent() is negative => -ascent is distance from top to baseline
        int textHeight = textBase + (int) (mTextPaint.descent() + 0.5f);
        // our text will be next to the icon:
        int canvasWidth = Math.max(1, markerWidth + textWidth);
        // A null title is treated as empty but still reserves a text row.
        int canvasHeight = markerHeight + textHeight;
        Bitmap mCanvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
                Bitmap.Config.ARGB_8888);
        Canvas mTextCanvas = new Canvas(mCanvasBitmap);
//fill  the whole canvas with bkg color.
        mTextCanvas.drawPaint(bkgPaint);
        if (mMarkerIcon != null) {
            mTextCanvas.drawBitmap(mMarkerIcon, 0, 0, null);
        }
        int textLeft = markerWidth;
        int textTop = 0;
        // The y argument is the baseline, so offsetting by textBase puts the text's top at row 0.
        mTextCanvas.drawText(title, textLeft, textTop + textBase, mTextPaint);

        Drawable d = new BitmapDrawable(mResource, mCanvasBitmap);
        // Passes the composite to Marker as a Drawable. This is the parent overload, not
        // setIcon(Bitmap).
        super.setIcon(d);
    }

    /** sets the simple icon */
    public void setIcon(Bitmap icon){
        // This only stores the icon. The drawn marker is rebuilt by setTitle or setLabelFontSize,
        // so call this before them.
        mMarkerIcon = icon;
    }

    /** set the title of the marker and redraw the labeled icon.
     */
    @Override
    public void setTitle(String title){
        super.setTitle(title);
        updateIcon();
    }

    /** sets the font size of the label next to the marker icon
     */
    public void setLabelFontSize(int fontSize){
        mFontSize = fontSize;
        updateIcon();
    }

    /**
     * Drops the references. A later updateIcon draws the label without the icon and builds the
     * drawable with no resources.
     */
    @Override public void onDetach(MapView mapView) {
        mResource = null;
        mMarkerIcon = null;
        super.onDetach(mapView);
    }
}

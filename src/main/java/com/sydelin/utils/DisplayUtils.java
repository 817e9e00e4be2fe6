/*
 * Reads the screen width, height and density dpi once, in the constructor, and converts
 * density-independent values to pixels from them.
 */
package com.sydelin.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    private int displayWidth = -1;
    private int displayHeight = -1;
    private int density = -1;
    public Context context;

    public DisplayUtils(Context context){
        this.context = context;
        if (displayWidth == -1) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Throws ClassCastException unless context is an Activity.
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            displayWidth = metrics.widthPixels;
            displayHeight = metrics.heightPixels;
            density = metrics.densityDpi;
        }
    }



    public int getDisplayWidth() {

        return displayWidth;
    }

    public int getDisplayHeight() {

        return displayHeight;
    }

    public int getDensity() {
        return density;
    }

    public int getDpiSpecificValue(int valueToChange){
        // Scales by density/160 and truncates: 10 at 480 dpi gives 30, and 10 at 240 dpi gives 15.
        return (int) (Double.valueOf(valueToChange) / 160 * density);
    }
}

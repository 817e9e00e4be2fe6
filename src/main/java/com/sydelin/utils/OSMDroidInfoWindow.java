/*
 * A map info window that inflates the available-sites layout and fills its title with the opened
 * marker's title. A tap anywhere on the window closes it.
 */
package com.sydelin.utils;

import android.view.View;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.ui.widgets.OSMDroidMarker;

import org.osmdroid.bonuspack.overlays.InfoWindow;
import org.osmdroid.views.MapView;

public class OSMDroidInfoWindow extends InfoWindow {

    public OSMDroidInfoWindow(MapView mapView) {
        super(R.layout.info_window_available_sites, mapView);
    }

    @Override
    public void onOpen(Object item) {
        // Items other than OSMDroidMarker leave the view as inflated, with no title set and no
        // click handler attached.
        if (item instanceof OSMDroidMarker) {
            OSMDroidMarker marker = (OSMDroidMarker) item;
            String title = marker.getTitle();

            if(title == null){
                // A marker without a title shows empty text rather than passing null to the view.
                title = "";
            }

            TextView tvTitle = (TextView) mView.findViewById(R.id.available_sites_info_window_title);
            tvTitle.setText(title);

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });

        }
    }

    @Override
    public void onClose() {

    }
}

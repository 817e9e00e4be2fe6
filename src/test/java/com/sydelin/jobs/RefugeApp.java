package com.sydelin.jobs;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.services.DownloadService;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.widgets.OSMDroidMarker;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the side menu, destination and purchase job tests start it: the main screen up with
 * the backend stand-in and a location fix north of the refuges; the host runs the DownloadService
 * starts, as a device would.
 */
final class RefugeApp {

    private RefugeApp() {
    }

    static MainActivity start() throws Exception {
        TestHost.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(46.4);
        location.setLongitude(-123.9);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        TestHost.await(() -> activity.getLocation() != null, 10);
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment);
    }

    /** Runs the DownloadService starts so far; returns the last one's intent, or null. */
    static Intent runDownloads() {
        Intent ran = null;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(DownloadService.class.getName())) {
                Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
                ran = intent;
            }
        }
        return ran;
    }

    /** The side menu's "Available sites", until its app data is downloaded and the map shows the markers. */
    static Fragment openDestinations(MainActivity activity) {
        activity.findViewById(R.id.menu_available_sites).performClick();
        boolean[] downloaded = new boolean[1];
        TestHost.await(() -> (downloaded[0] |= runDownloads() != null) && markers(activity) > 0, 120);
        return shown(activity);
    }

    static int markers(MainActivity activity) {
        int count = 0;
        for (Overlay overlay : ((MapView) activity.findViewById(R.id.other_refuges_map_view)).getOverlays()) {
            if (overlay instanceof OSMDroidMarker) count++;
        }
        return count;
    }

    /** Scrolls the row at the position into view and taps it. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestHost.await(() -> list.findViewHolderForAdapterPosition(position) != null, 2);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }
}

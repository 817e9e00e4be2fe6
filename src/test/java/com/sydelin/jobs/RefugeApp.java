package com.sydelin.jobs;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.services.DownloadService;
import com.sydelin.services.RefugeImagesDownloadService;
import com.sydelin.ui.activities.IntroScreenActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.MyPassportFragment;
import com.sydelin.ui.widgets.OSMDroidMarker;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    /** A new guest from the intro ("Continue as guest"), who then downloads Willow Marsh from the A-Z list of sites. */
    static MainActivity guestWithWillowMarsh() throws Exception {
        TestHost.startBackend();
        IntroScreenActivity intro = AccountJobTest.intro();
        intro.findViewById(R.id.btn_guest_access).performClick();
        assertTrue(TestHost.await(() -> shadowOf(intro).peekNextStartedActivity() != null, 20));
        MainActivity activity = AccountJobTest.main(intro);
        View destinations = openDestinations(activity).getView();
        destinations.findViewById(R.id.other_refuges_alphabet_icon).performClick();
        tap(destinations.findViewById(R.id.other_refuges_recycler_view), 5);
        assertEquals("Willow Marsh NWR", ((TextView) shown(activity).getView().findViewById(R.id.purchase_refuge_name)).getText().toString());
        shown(activity).getView().findViewById(R.id.purchase_download_button).performClick();
        assertTrue(TestHost.await(() -> {
            runDownloads();
            return shown(activity) instanceof MyPassportFragment;
        }, 120));
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment);
    }

    /** Runs the DownloadService (and image download) starts so far; returns the last DownloadService intent, or null. */
    static Intent runDownloads() {
        return runDownloads(new ArrayList<>());
    }

    /** As runDownloads(), adding each service it runs to the list. */
    static Intent runDownloads(List<Service> ran) {
        Intent last = null;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(DownloadService.class.getName())) {
                ran.add(Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get());
                last = intent;
            } else if (intent.getComponent() != null && intent.getComponent().getClassName().equals(RefugeImagesDownloadService.class.getName())) {
                ran.add(Robolectric.buildService(RefugeImagesDownloadService.class, intent).create().startCommand(0, 1).get());
            }
        }
        return last;
    }

    /**
     * The side menu's "Available sites", until its downloads have ended (the end of a download
     * reloads the screen's refuges) and the map shows the markers.
     */
    static Fragment openDestinations(MainActivity activity) {
        activity.findViewById(R.id.menu_available_sites).performClick();
        List<Service> ran = new ArrayList<>();
        TestHost.await(() -> {
            runDownloads(ran);
            for (Service service : ran) if (!shadowOf(service).isStoppedBySelf()) return false;
            return !ran.isEmpty() && markers(activity) > 0;
        }, 120);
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

    /** Opens the side menu with its button and taps the entry, as a user does: a disabled entry takes no tap. */
    static void tapMenu(MainActivity activity, int id) {
        activity.findViewById(R.id.main_menu_button).performClick();
        View entry = activity.findViewById(id);
        long t = SystemClock.uptimeMillis();
        entry.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        entry.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }
}

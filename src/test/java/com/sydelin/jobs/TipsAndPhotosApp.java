/*
 * Sets up the app for the field tip and photo tests in a fixed order: backend and location
 * permissions, an optional login, the chosen refuge made current with its data fetched, then
 * MainActivity, the refuge list and a location fix. Each mapper call becomes a blocking step
 * through a CountDownLatch that its callback counts down while TestHost.await polls it. postTip
 * uses the services directly to add a tip under another account, and openList and text read the
 * screens the tests open.
 */
package com.sydelin.jobs;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.mappers.OtherRefugesMapper;
import com.sydelin.mappers.RefugeDataMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.PreferencesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the field tip and photo job tests start it: logged in against the backend stand-in,
 * a refuge current (its data and the refuge list fetched), the main screen up with a location fix.
 */
final class TipsAndPhotosApp {

    private TipsAndPhotosApp() {
    }

    static MainActivity start(String user, String password, int refugeId, double lat, double lon) throws Exception {
        TestHost.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A null user skips the login and keeps whatever session is already stored; the password
        // is read only when a user is given.
        if (user != null) {
            CountDownLatch login = new CountDownLatch(1);
            new LoginMapper(app).login(login::countDown, user, password);
            TestHost.await(() -> login.getCount() == 0, 30);
        }
        // The refuge id and its data are stored before MainActivity is built, so the activity
        // starts with that refuge current.
        new PreferencesManager(app).updateRefugeId(refugeId);
        CountDownLatch data = new CountDownLatch(1);
        new RefugeDataMapper(app).downloadRefugeData(id -> data.countDown(), refugeId, false);
        TestHost.await(() -> data.getCount() == 0, 30);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CountDownLatch refuges = new CountDownLatch(1);
        // The refuge list is fetched only after the activity exists, since OtherRefugesMapper is
        // given the activity.
        new OtherRefugesMapper(activity).getOtherRefuges(list -> refuges.countDown());
        TestHost.await(() -> refuges.getCount() == 0, 30);
        moveTo(activity, lat, lon);
        return activity;
    }

    static void moveTo(MainActivity activity, double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        // Waiting on the exact latitude, not just a non-null location, keeps a later moveTo from
        // returning on the previous fix: after 46.2, a move to 46.3 waits until 46.3 is reported.
        TestHost.await(() -> activity.getLocation() != null && activity.getLocation().getLatitude() == lat, 10);
    }

    /** Posts a tip as danareed straight to the backend, as another user of the app would have. */
    static String postTip(int refugeId, String text, String lat, String lon) throws Exception {
        TestHost.startBackend();
        MyApplication application = MyApplication.getInstance();
        // Logs in through the user service itself, so the token comes back without the app's
        // stored session being changed here.
        String token = application.getUserServices().login("danareed", "demo123", "d", "", "android", "english").execute().body().getLoginUserData().getToken();
        String key = application.getFieldTipServices().getFieldTipUniqueId(1).execute().body().getFieldTipUniqueId();
        CountDownLatch done = new CountDownLatch(1);
        // The mapper uploads with the stored token, so it is swapped for the other user's during
        // the upload and put back afterwards; the saved token is restored only when nothing throws
        // in between.
        String saved = new PreferencesManager(application).getCurrentUserToken();
        new PreferencesManager(application).updateCurrentUserToken(token);
        new com.sydelin.mappers.NewFieldTipMapper(application).uploadNewFieldTip(key, "" + refugeId, lat, lon, text, "", null, done::countDown);
        TestHost.await(() -> done.getCount() == 0, 30);
        new PreferencesManager(application).updateCurrentUserToken(saved);
        return key;
    }

    static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment);
    }

    /** Clicks a side menu entry and waits until the list it opens has rows. */
    static RecyclerView openList(MainActivity activity, int menuId, int listId) {
        activity.findViewById(menuId).performClick();
        TestHost.await(() -> {
            RecyclerView list = shown(activity).getView().findViewById(listId);
            // Waits for an adapter and at least one laid-out row; a list that stays empty ends the
            // wait at its limit and is returned as it stands.
            return list.getAdapter() != null && list.getChildCount() > 0;
        }, 20);
        return shown(activity).getView().findViewById(listId);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

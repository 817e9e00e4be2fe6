/*
 * Exercises the side menu of a MainActivity started through RefugeApp. The first test marks refuge
 * 3 purchased in the local database after the destinations screen has loaded the refuge list, then
 * checks the strip's order and what a tap on each kind of refuge opens. The second logs in and
 * records a visited site through the mappers, then reopens the menu to read its entries and
 * counts. tapStrip dispatches real touch events so the strip's own gesture handling sees each tap.
 */
package com.sydelin.jobs;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.adapters.HorizontalRefugeListAdapter;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.mappers.BlueGooseSiteMarkVisitedMapper;
import com.sydelin.mappers.BlueGooseSitesMapper;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.DestinationsFragment;
import com.sydelin.ui.fragments.InformationFragment;
import com.sydelin.ui.fragments.PurchaseFragment;
import com.sydelin.ui.fragments.ResourcesFragment;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side menu: its refuge strip, its entries, what it enables and its counts. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuJobTest {

    /** A tap a second after the last one (quicker, two taps make a double tap). */
    private static void tapStrip(RecyclerView strip, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        strip.scrollToPosition(position);
        // scrollToPosition lays the row out later, so the row's view is awaited before its bounds
        // are read.
        TestHost.await(() -> strip.getLayoutManager().findViewByPosition(position) != null, 2);
        View item = strip.getLayoutManager().findViewByPosition(position);
        // The events go to the strip, so the point is the item's centre in the strip's
        // coordinates: an item with left 300 and width 200 gives x 400.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void stripListsPurchasedFirstAndOpensWhatATapAsksFor() throws Exception {
        MainActivity activity = RefugeApp.start();
        // With no refuge current yet, local resources are disabled; the last steps check the same
        // entry once a refuge is current.
        assertFalse(activity.findViewById(R.id.menu_local_resources_layout).isEnabled());
        assertTrue(RefugeApp.openDestinations(activity) instanceof DestinationsFragment);
        OtherRefugesOperations refuges = new OtherRefugesOperations(activity);
        // Refuge 3 is flagged purchased straight in the database, which is what puts it first in
        // the strip when the menu is opened again.
        OtherRefuges heron = refuges.getRefugeData(3, 1);
        heron.setIsPurchased("true");
        refuges.updateRefugeDetails(heron);

        // Opened again, the menu shows the refuges the list just stored.
        activity.findViewById(R.id.main_menu_button).performClick();
        RecyclerView strip = activity.findViewById(R.id.side_nav_refuge_list_view);
        HorizontalRefugeListAdapter adapter = (HorizontalRefugeListAdapter) strip.getAdapter();
        assertEquals(4, adapter.getItemCount());
        assertEquals("Heron Slough NWR", adapter.getItem(0).getRefugeName());
        assertEquals("Elk Creek NWR", adapter.getItem(3).getRefugeName());

        // Position 3 answers with the feature-refuge alert, position 1 opens the purchase screen,
        // and position 0, the purchased refuge, opens its information.
        tapStrip(strip, 3);
        assertEquals(activity.getString(R.string.feature_refuge), RefugeApp.alertText());
        tapStrip(strip, 1);
        assertTrue(RefugeApp.shown(activity) instanceof PurchaseFragment);

        // Purchased but not downloaded: made current, its data fetched in the background.
        tapStrip(strip, 0);
        assertTrue(RefugeApp.shown(activity) instanceof InformationFragment);
        assertEquals(3, new PreferencesManager(activity).getRefugeId());
        // Its data comes through the started services, so runDownloads runs inside each poll until
        // the stored row reports its data downloaded.
        assertTrue(TestHost.await(() -> {
            RefugeApp.runDownloads();
            return "true".equals(new OtherRefugesOperations(activity).getRefugeData(3, 1).getIsDataDownloaded());
        }, 120));

        // With refuge 3 current the entry is enabled, and the trails sub-entry opens
        // ResourcesFragment with "trails" as its dbname argument.
        assertTrue(activity.findViewById(R.id.menu_local_resources_layout).isEnabled());
        activity.findViewById(R.id.sub_item_trails).performClick();
        assertTrue(RefugeApp.shown(activity) instanceof ResourcesFragment);
        assertEquals("trails", RefugeApp.shown(activity).getArguments().getString("dbname"));
    }

    /** Logged out: no passport, "Log in"; logged in: passport, "Log out", likes and visited sites; a site alone enables photos and tips. */
    @Test
    public void entriesFollowLoginAndSelectionAndShowTheCounts() throws Exception {
        MainActivity activity = RefugeApp.start();
        PreferencesManager preferences = new PreferencesManager(activity);
        TextView login = activity.findViewById(R.id.menu_login);
        assertFalse(activity.findViewById(R.id.menu_my_passport_layout).isEnabled());
        assertEquals(activity.getString(R.string.menu_login), login.getText().toString());
        assertFalse(activity.findViewById(R.id.menu_photos).isEnabled());

        // One latch covers both steps: it reaches 1 after the login and 0 after site 2 is marked
        // visited, so each wait checks its own step in order.
        CountDownLatch done = new CountDownLatch(2);
        new LoginMapper(activity).login(done::countDown, "danareed", "demo123");
        TestHost.await(() -> done.getCount() == 1, 30);
        new BlueGooseSiteMarkVisitedMapper(activity).blueGooseSitesMarkVisited(response -> done.countDown(), 2);
        TestHost.await(() -> done.getCount() == 0, 30);
        CountDownLatch sites = new CountDownLatch(1);
        // The sites are fetched after the visit is marked, and the menu then shows a visited-site
        // count of 1.
        new BlueGooseSitesMapper(activity).getBlueGooseSites(list -> sites.countDown());
        TestHost.await(() -> sites.getCount() == 0, 30);
        // Likes and the selected site are set straight in preferences; reopening the menu reads
        // them, showing 4 likes, and a site alone enables photos and field tips.
        preferences.updateLikesCount(4);
        preferences.setSiteId(2);
        activity.findViewById(R.id.main_menu_button).performClick();

        assertTrue(activity.findViewById(R.id.menu_my_passport_layout).isEnabled());
        assertEquals(activity.getString(R.string.menu_logout), login.getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.menu_user_likes)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.menu_blue_goose_site_count)).getText().toString());
        assertTrue(activity.findViewById(R.id.menu_photos).isEnabled());
        assertTrue(activity.findViewById(R.id.menu_field_tips).isEnabled());
    }
}

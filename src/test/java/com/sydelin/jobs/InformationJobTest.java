/*
 * Tests the information pages opened from the side menu. startWithRefugeOne downloads refuge 1's
 * data, waits until the DownloadService has been started, makes refuge 1 current and rebuilds the
 * side menu. open clicks menu entries and lets the fragment settle, and texts and pagesHtml read
 * what is on screen. The page counter and the HTML show the refuge's own pages next to the shared
 * ones, or only the shared ones when no refuge is current.
 */
package com.sydelin.jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.mappers.AppDataMapper;
import com.sydelin.mappers.RefugeDataMapper;
import com.sydelin.services.DownloadService;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.PreferencesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side menu's About and Our Lands keys open the information pages downloaded for the refuge and the app. */
@RunWith(RobolectricTestRunner.class)
public class InformationJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Main, after the purchase screen's download of refuge 1 and the app data, which makes refuge 1 current. */
    static MainActivity startWithRefugeOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Downloads refuge 1's data and the app data, as the purchase screen does.
        new RefugeDataMapper(activity).downloadRefugeData(null, 1, true);
        awaitDownloadService();
        // Refuge 1 becomes current only after the download, and setSideNavigation then rebuilds
        // the menu for it.
        new PreferencesManager(activity).updateRefugeId(1);
        activity.setSideNavigation();
        return activity;
    }

    /** Waits for the mappers to hand their files to the DownloadService, when their data is stored. */
    static void awaitDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, so the lambda can keep what it saw across polls.
        boolean[] queued = new boolean[1];
        assertTrue(TestHost.await(() -> {
            // Drains every service started since the last poll, not just one.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                // Once a DownloadService start has been seen, the OR keeps the result true.
                queued[0] |= intent.getComponent() != null && intent.getComponent().getClassName().equals(DownloadService.class.getName());
            }
            return queued[0];
        }, 30));
    }

    /** Clicks the given side-menu entries and lets the screen settle. */
    static View open(MainActivity activity, int... menuIds) {
        for (int id : menuIds) {
            activity.findViewById(id).performClick();
        }
        // Runs queued fragment transactions, then spends a full wait of 1 so the new screen
        // finishes loading.
        activity.getSupportFragmentManager().executePendingTransactions();
        TestHost.await(() -> false, 1);
        return activity.findViewById(R.id.main_activity_fragment);
    }

    /** The visible texts of a view tree, one a line. */
    static String texts(View view) {
        // A hidden view adds nothing, and neither do its children, even those marked visible.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        // Each TextView, subclasses included, adds its text and a newline; a ViewGroup then adds
        // its children in order.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The HTML loaded into the WebViews of the pager's pages. */
    static String pagesHtml(ViewPager pager) {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Reads the data most recently passed to loadDataWithBaseURL on each page's WebView,
            // for the pages the pager has created as children.
            html.append(shadowOf((WebView) pager.getChildAt(i).findViewById(R.id.information_web_view)).getLastLoadDataWithBaseURL().data);
        }
        return html.toString();
    }

    @Test
    public void menuKeysShowTheRefugesAndTheSharedPages() {
        MainActivity activity = startWithRefugeOne();

        View screen = open(activity, R.id.menu_about_layout, R.id.sub_item_background);
        String shown = texts(screen);
        // "1/2" shows that the refuge's page and the shared page are both present.
        assertTrue(shown, shown.contains("Background\n") && shown.contains("1/2\n"));
        // With a refuge current, the near-field tip button asks how to play the game.
        assertEquals(activity.getString(R.string.how_do_i_play_game), activity.nearFieldTipButton.getText().toString());
        // The refuge's page and the page shared by all refuges.
        ViewPager pager = screen.findViewById(R.id.information_view_pager);
        String html = pagesHtml(pager);
        assertTrue(html.contains("Established to protect wintering waterfowl.") && html.contains("The refuge system began in 1903."));
        // Turning to the second page updates the counter to "2/2".
        pager.setCurrentItem(1);
        assertTrue(texts(screen).contains("2/2\n"));

        screen = open(activity, R.id.sub_item_wildlife);
        assertTrue(texts(screen).contains("WILDLIFE & HABITAT\nTidal marsh\n"));
        // The wildlife page lists two entries.
        assertEquals(2, ((ListView) screen.findViewById(R.id.information_list_view)).getCount());

        shown = texts(open(activity, R.id.menu_our_lands_layout, R.id.sub_item_refuges));
        assertTrue(shown, shown.contains("REFUGES\nLands set aside for wildlife\n") && shown.contains("1/1\n"));
    }

    @Test
    public void withNoSiteSelectedAKeyShowsOnlyTheSharedPagesAndAsksForASite() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the app data is downloaded, so no refuge is current.
        new AppDataMapper(activity, new ArrayList<>(), new ArrayList<>()).getAppData(null);
        awaitDownloadService();

        View screen = open(activity, R.id.menu_about_layout, R.id.sub_item_background);
        // "1/1": only the shared page is shown.
        assertTrue(texts(screen).contains("1/1\n"));
        assertTrue(pagesHtml((ViewPager) screen.findViewById(R.id.information_view_pager)).contains("The refuge system began in 1903."));
        // The button asks for a site to be selected.
        assertEquals(activity.getString(R.string.please_select_a_site), activity.nearFieldTipButton.getText().toString());

        screen = open(activity, R.id.sub_item_safety);
        // Safety has no page here, so the no-information text is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.information_no_info_text_view).getVisibility());
    }
}

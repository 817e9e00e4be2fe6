/*
 * Checks the rules behind the passport's site grid: how visited sites are counted, the "sites away
 * from your next badge" text at each tier boundary, the progress drawable's level, and the grid's
 * date order, A-to-Z sort and search. Each test first calls start() for a fresh main activity and
 * operations object. It then stores sites through addSite, which parses JSON into the same Sites
 * type the server list uses, and opens the passport last.
 */
package com.sydelin.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.db.operations.BlueGooseSitesOperations;
import com.sydelin.gson.Sites;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.MyPassportFragment;
import com.sydelin.utils.Navigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The rules under the passport's sites: the visited count, the "sites away" tiers, progress, sort and search. */
@RunWith(RobolectricTestRunner.class)
public class PassportSitesRulesTest {
    /**
     * Both fields are set by start(), which every test must call before anything else.
     */
    private MainActivity activity;
    private BlueGooseSitesOperations sites;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Stores a site as the sites list from the server would, far from the stand-in's sites. */
    private void addSite(int id, String name, String visited, String visitedTime) {
        // Going through Gson keeps every field a string, such as "1" or "0" for is_visited and an
        // empty visited_time. Names are put into the JSON unescaped, so they must contain no
        // double quote or backslash.
        sites.insertBluGooseSitesDataInDb(new Gson().fromJson("{\"id\":\"" + id + "\",\"lat\":\"10\",\"lon\":\"10\",\"radius\":\"1\",\"name\":\""
                + name + "\",\"is_visited\":\"" + visited + "\",\"visited_time\":\"" + visitedTime + "\",\"is_deleted\":\"0\"}", Sites.class));
    }

    private MyPassportFragment openPassport() {
        // The cast below holds only if this navigation leaves a MyPassportFragment in the main
        // container by the end of the pause.
        Navigator.navigateToProfileFragment(activity);
        TestHost.await(() -> false, 2);
        return (MyPassportFragment) PassportJobTest.shown(activity);
    }

    private String siteNames(View passport) {
        RecyclerView grid = passport.findViewById(R.id.blue_goose_sites_recycler_view);
        StringBuilder names = new StringBuilder();
        // Only laid-out children are read, so the result lists the visible rows, each followed by
        // ';'.
        for (int i = 0; i < grid.getChildCount(); i++)
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.blue_goose_grid_item_textView)).getText()).append(';');
        return names.toString();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sites = new BlueGooseSitesOperations(activity);
    }

    @Test
    public void aSiteStoredAsVisitedIsCounted() {
        start();
        addSite(101, "Dune", "1", "2024-02-01 10:00:00");
        addSite(102, "Cove", "0", "");
        // Only the site stored with is_visited "1" counts; the "0" site does not.
        assertEquals(1, sites.getVisitedSitesCount());
    }

    @Test
    public void sitesAwayFollowTheTiersAndProgressIsTheWholeVisitedPercentage() {
        start();
        addSite(101, "Dune", "1", "2024-02-01 10:00:00");
        for (int id = 102; id <= 105; id++) addSite(id, "Site " + id, "0", "");
        MyPassportFragment passport = openPassport();
        // 1 of 7 sites (with the stand-in's 2): 14%, level 1400.
        assertEquals(1400, passport.getView().findViewById(R.id.loyalty_reward_preogress_view).getBackground().getLevel());

        // Each pair is a visited count and the expected sites-away number, giving goals of 50,
        // 100, 200, 400 and 500. With 1 visited the text reads 49, and with 49 it reads 1. At 50
        // the next goal is 100, so 50 away; at 400 it is 500 - 400 = 100; at 500 none remain.
        int[][] visitedAndAway = {{1, 49}, {49, 1}, {50, 50}, {99, 1}, {100, 100}, {199, 1}, {200, 200}, {399, 1}, {400, 100}, {499, 1}, {500, 0}};
        // New ids start at 200, above the 101 to 105 already used, so each added site is a new
        // row.
        int id = 200;
        for (int[] tier : visitedAndAway) {
            while (sites.getVisitedSitesCount() < tier[0]) addSite(id++, "Site " + id, "1", "");
            // setSitesAwayText is called directly to recompute the text from the current count
            // without reopening the passport.
            passport.setSitesAwayText();
            assertEquals(tier[1] + " sites away from your next badge",
                    ((TextView) passport.getView().findViewById(R.id.my_passpord_sites_away_textView)).getText().toString());
        }
    }

    @Test
    public void sitesShowByVisitDateThenAToZWithALiteralCaseFreeSearch() {
        start();
        addSite(101, "beach (North)", "1", "2024-03-01 10:00:00");
        addSite(102, "Alder Flat", "1", "2024-01-01 10:00:00");
        addSite(103, "Cape", "1", "2024-02-01 10:00:00");
        View passport = openPassport().getView();
        // The grid first follows visited_time, earliest first. substring(0, 30) covers just these
        // three names with separators, 11 + 5 + 14 characters, so rows after them are ignored.
        assertEquals("Alder Flat;Cape;beach (North);", siteNames(passport).substring(0, 30));

        passport.findViewById(R.id.my_passport_alphabet_icon).performClick();
        TestHost.await(() -> false, 1);
        // The A-to-Z order puts lower-case "beach" after upper-case names, since 'b' sorts after
        // 'O' by character code. It also includes two sites stored before the test.
        assertEquals("Alder Flat;Cape;Lighthouse Meadow;Oyster Bay Landing;beach (North);", siteNames(passport));

        ((EditText) passport.findViewById(R.id.blue_goose_sites_search_edit_text)).setText("(n");
        TestHost.await(() -> false, 1);
        assertEquals("beach (North);", siteNames(passport));
        ((EditText) passport.findViewById(R.id.blue_goose_sites_search_edit_text)).setText("CAPE");
        TestHost.await(() -> false, 1);
        assertEquals("Cape;", siteNames(passport));
    }
}

/*
 * Robolectric tests that drive the Destinations screen through the RefugeApp helpers. Each test
 * starts Main against the test backend, opens the screen, and switches between the distance grid
 * and the A–Z list by clicking their icons, then reads the adapter rows back.
 * storeOtherProjectRefuge writes a second project and one of its refuges into the local database
 * before the screen opens, so both views gain a second group. names flattens either adapter into
 * header and refuge labels, so a whole ordering is compared in one assertion. Taps go through
 * RefugeApp.tap, and RefugeApp.shown returns the fragment that results, whose arguments carry the
 * chosen refuge or project id.
 */
package com.sydelin.jobs;

import android.app.Service;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.adapters.DestinationsGridViewAdapter;
import com.sydelin.adapters.DestinationsListViewAdapter;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.db.operations.ProjectOperations;
import com.sydelin.gson.Project;
import com.sydelin.gson.Refuge;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.DestinationsFragment;
import com.sydelin.ui.fragments.InformationFragment;
import com.sydelin.ui.fragments.PurchaseFragment;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Destinations (side menu "Available sites"): the map, the grid and the A–Z list, and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class DestinationsJobTest {

    /** Another project's refuge, stored as an earlier list download would have, 1 km from the user. */
    private static void storeOtherProjectRefuge(MainActivity activity) {
        // Gson builds the same Project and Refuge objects a JSON response would, so storage goes
        // through the app's normal insert paths.
        Gson gson = new Gson();
        // The project is stored before its refuge, and the refuge's last argument, 2, is this
        // project's id, which puts the refuge under "[Parks]" and makes it readable as project 2
        // later.
        new ProjectOperations(activity).insertOrUpdateProject(gson.fromJson("{\"id\":\"2\",\"project\":\"parks\","
                + "\"display_name\":\"Parks\",\"map_icon\":\"http://api-host.example/files/map_icon.png\","
                + "\"android_package_name\":\"com.example.parks\"}", Project.class));
        // Refuge id 9 becomes the "Alder Bay" row, which sorts first in the A–Z list and is looked
        // up as (9, 2) in the purchase test.
        new OtherRefugesOperations(activity).insertOtherRefugeDataInDb(gson.fromJson("{\"id\":\"9\",\"lat\":\"46.41\","
                + "\"lon\":\"-123.9\",\"radius\":\"2\",\"name\":\"Alder Bay\",\"removed\":\"0\"}", Refuge.class), 2);
    }

    /**
     * Turns an adapter into the labels a user would read, with headers in square brackets, so an
     * ordering can be checked with one equals.
     */
    private static List<String> names(RecyclerView.Adapter<?> adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // For the grid, only the header and content view types add a label; a row of any other
            // type adds nothing.
            if (adapter instanceof DestinationsGridViewAdapter && adapter.getItemViewType(i) == DestinationsGridViewAdapter.VIEW_TYPE_HEADER) {
                names.add("[" + ((DestinationsGridViewAdapter) adapter).getItem(i).getProjectDisplayName() + "]");
            } else if (adapter instanceof DestinationsGridViewAdapter && adapter.getItemViewType(i) == DestinationsGridViewAdapter.VIEW_TYPE_CONTENT) {
                names.add(((DestinationsGridViewAdapter) adapter).getItem(i).getRefugeName());
            } else if (adapter instanceof DestinationsListViewAdapter) {
                DestinationsListViewAdapter list = (DestinationsListViewAdapter) adapter;
                names.add(adapter.getItemViewType(i) == DestinationsListViewAdapter.VIEW_TYPE_HEADER
                        ? "[" + list.getItem(i).getProjectDisplayName() + "]" : list.getItem(i).getRefugeName());
            }
        }
        // An adapter of any other class gives an empty list.
        return names;
    }

    @Test
    public void mapGridAndListShowTheRefugesAndFutureRefugesFromTheBackend() throws Exception {
        MainActivity activity = RefugeApp.start();
        Fragment destinations = RefugeApp.openDestinations(activity);
        assertTrue(destinations instanceof DestinationsFragment);
        // Four markers are expected on the map for the backend's refuges.
        assertEquals(4, RefugeApp.markers(activity));

        View view = destinations.getView();
        RecyclerView list = view.findViewById(R.id.other_refuges_recycler_view);
        // The distance icon shows the grid: one header for the app's own project, then its refuges
        // nearest first.
        view.findViewById(R.id.other_refuges_distance_icon).performClick();
        assertEquals(Arrays.asList("[Coast Refuges]", "Elk Creek NWR", "Cedar Point NWR", "Willow Marsh NWR", "Heron Slough NWR"), names(list.getAdapter()));

        // A–Z puts a letter header before each group; with one refuge per initial here, headers
        // and names alternate.
        view.findViewById(R.id.other_refuges_alphabet_icon).performClick();
        assertEquals(Arrays.asList("[C]", "Cedar Point NWR", "[E]", "Elk Creek NWR", "[H]", "Heron Slough NWR", "[W]", "Willow Marsh NWR"), names(list.getAdapter()));
        ((EditText) view.findViewById(R.id.other_refuges_search_edit_text)).setText("Slough");
        // The search keeps only matching refuges, and letter headers left without a refuge are
        // dropped.
        assertEquals(Arrays.asList("[H]", "Heron Slough NWR"), names(list.getAdapter()));

        // Position 0 is the "[H]" header, so position 1 is Heron Slough NWR.
        RefugeApp.tap(list, 1);
        assertTrue(RefugeApp.shown(activity) instanceof PurchaseFragment);
        // The purchase screen receives Heron Slough's refuge id, 3, as its argument.
        assertEquals(3, RefugeApp.shown(activity).getArguments().getInt("refugeId"));
    }

    /** A–Z chosen before the refuges arrive: the list they load into stays the A–Z list. */
    @Test
    public void listChosenWhileTheRefugesLoadStaysTheList() throws Exception {
        MainActivity activity = RefugeApp.start();
        // The menu item is clicked directly, so A–Z is chosen before the downloads below have run.
        activity.findViewById(R.id.menu_available_sites).performClick();
        View view = RefugeApp.shown(activity).getView();
        view.findViewById(R.id.other_refuges_alphabet_icon).performClick();
        // Collects the services the downloads start; RefugeApp.runDownloads adds to it on each
        // poll.
        List<Service> ran = new ArrayList<>();
        // Polls, within the limit of 120, until at least one service has run and every one of them
        // has stopped itself; an empty list keeps the wait going.
        assertTrue(TestHost.await(() -> {
            RefugeApp.runDownloads(ran);
            for (Service service : ran) if (!shadowOf(service).isStoppedBySelf()) return false;
            return !ran.isEmpty();
        }, 120));
        // The loaded data still shows letter headers, so it went into the A–Z list and not the
        // grid.
        assertEquals(Arrays.asList("[C]", "Cedar Point NWR", "[E]", "Elk Creek NWR", "[H]", "Heron Slough NWR", "[W]", "Willow Marsh NWR"),
                names(((RecyclerView) view.findViewById(R.id.other_refuges_recycler_view)).getAdapter()));
    }

    /** Grid: the app's own project first, then by project id, each by distance; the list search matches case. */
    @Test
    public void gridSortsByProjectThenDistanceAndSearchFiltersTheList() throws Exception {
        MainActivity activity = RefugeApp.start();
        // Stored before the screen opens, so the first load already includes the second project.
        storeOtherProjectRefuge(activity);
        View view = RefugeApp.openDestinations(activity).getView();
        RecyclerView list = view.findViewById(R.id.other_refuges_recycler_view);

        view.findViewById(R.id.other_refuges_distance_icon).performClick();
        // The app's own project heads the grid; Parks, project 2, follows with its one refuge.
        assertEquals(Arrays.asList("[Coast Refuges]", "Elk Creek NWR", "Cedar Point NWR", "Willow Marsh NWR", "Heron Slough NWR",
                "[Parks]", "Alder Bay"), names(list.getAdapter()));

        view.findViewById(R.id.other_refuges_alphabet_icon).performClick();
        EditText search = view.findViewById(R.id.other_refuges_search_edit_text);
        // "Bay" matches only Alder Bay, under its letter header.
        search.setText("Bay");
        assertEquals(Arrays.asList("[A]", "Alder Bay"), names(list.getAdapter()));
        // Lowercase "bay" matches nothing because the filter compares case as written; the adapter
        // is then empty, headers included.
        search.setText("bay");
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty query brings back every row: five letter groups of one refuge each give ten
        // items.
        search.setText("");
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** navigateFromDestinations: coming soon, to buy (not purchased, or another app's), or made current. */
    @Test
    public void tapOpensPurchaseUnlessPurchasedHereAndAlertsForFutureRefuges() throws Exception {
        MainActivity activity = RefugeApp.start();
        storeOtherProjectRefuge(activity);
        OtherRefugesOperations refuges = new OtherRefugesOperations(activity);
        View view = RefugeApp.openDestinations(activity).getView();
        // Marks refuge 1 of project 1 and refuge 9 of project 2 as purchased; getRefugeData takes
        // the refuge id and then its project id.
        for (int id : new int[]{1, 9}) {
            OtherRefuges refuge = refuges.getRefugeData(id, id == 9 ? 2 : 1);
            // The purchased flag is stored as the string "true".
            refuge.setIsPurchased("true");
            refuges.updateRefugeDetails(refuge);
        }
        view.findViewById(R.id.other_refuges_distance_icon).performClick();
        view.findViewById(R.id.other_refuges_alphabet_icon).performClick();
        RecyclerView list = view.findViewById(R.id.other_refuges_recycler_view);
        // [A] Alder Bay [C] Cedar Point [E] Elk Creek [H] Heron Slough [W] Willow Marsh

        RefugeApp.tap(list, 5);
        // Position 5 is Elk Creek NWR, the future refuge. Tapping it shows the feature_refuge
        // alert and leaves Destinations on screen.
        assertEquals(activity.getString(R.string.feature_refuge), RefugeApp.alertText());
        assertTrue(RefugeApp.shown(activity) instanceof DestinationsFragment);

        // Position 1 is Alder Bay. It is purchased but belongs to project 2, so the screen that
        // opens carries projectId 2.
        RefugeApp.tap(list, 1);
        assertEquals(2, RefugeApp.shown(activity).getArguments().getInt("projectId"));
        // Back returns to the same list, so the row positions above still hold for the next tap.
        activity.onBackPressed();
        // Position 3 is Cedar Point NWR, refuge 2, which is not purchased, so the purchase screen
        // opens with refugeId 2.
        RefugeApp.tap(list, 3);
        assertEquals(2, RefugeApp.shown(activity).getArguments().getInt("refugeId"));
        assertTrue(RefugeApp.shown(activity) instanceof PurchaseFragment);
        activity.onBackPressed();

        // Position 9 is Willow Marsh NWR, refuge 1, purchased in this app. It becomes the current
        // refuge in preferences and the Information screen opens.
        RefugeApp.tap(list, 9);
        assertTrue(RefugeApp.shown(activity) instanceof InformationFragment);
        assertEquals(1, new PreferencesManager(activity).getRefugeId());
    }
}

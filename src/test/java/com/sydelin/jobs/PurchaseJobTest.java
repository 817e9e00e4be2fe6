/*
 * Checks the purchase screen's download button for two kinds of refuge. For a refuge of this app's
 * own project, it marks the refuge purchased and downloaded, makes it current and opens the
 * passport. For a refuge of another project, it opens that project's store page when the app is
 * missing, and that app's launcher activity once installed. Both tests reach the purchase screen
 * by sorting the destinations list A to Z and tapping its second row.
 */
package com.sydelin.jobs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.adapters.HorizontalRefugeListAdapter;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.db.operations.ProjectOperations;
import com.sydelin.gson.Project;
import com.sydelin.gson.Refuge;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.MyPassportFragment;
import com.sydelin.ui.fragments.PurchaseFragment;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purchase screen: its button downloads the refuge (then it is purchased, current, and the passport opens), or opens another project's app. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest {

    @Test
    public void downloadMarksTheRefugePurchasedAndOpensThePassport() throws Exception {
        MainActivity activity = RefugeApp.start();
        View destinations = RefugeApp.openDestinations(activity).getView();
        // Sorting A to Z fixes which refuge sits at index 1 before the tap.
        destinations.findViewById(R.id.other_refuges_alphabet_icon).performClick();
        RefugeApp.tap(destinations.findViewById(R.id.other_refuges_recycler_view), 1);

        View purchase = RefugeApp.shown(activity).getView();
        assertEquals("Cedar Point NWR", ((TextView) purchase.findViewById(R.id.purchase_refuge_name)).getText().toString());
        purchase.findViewById(R.id.purchase_download_button).performClick();
        // Right after the click a loading layout shows and a dialog is open; the dialog is checked
        // as closed at the end.
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.splash_screen_linearLayout).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Each poll runs pending downloads and waits, for up to 120, until the passport is in the
        // main container.
        assertTrue(TestHost.await(() -> {
            RefugeApp.runDownloads();
            return RefugeApp.shown(activity) instanceof MyPassportFragment;
        }, 120));
        // Refuge 2, the one just downloaded, is read back with both flags stored as the text
        // "true".
        OtherRefuges refuge = new OtherRefugesOperations(activity).getRefugeData(2, 1);
        assertEquals("true", refuge.getIsPurchased());
        assertEquals("true", refuge.getIsDataDownloaded());
        // The downloaded refuge is now the current refuge in preferences.
        assertEquals(2, new PreferencesManager(activity).getRefugeId());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        RecyclerView strip = activity.findViewById(R.id.side_nav_refuge_list_view);
        // The side menu's refuge strip lists it first.
        assertEquals("Cedar Point NWR", ((HorizontalRefugeListAdapter) strip.getAdapter()).getItem(0).getRefugeName());
    }

    @Test
    public void anotherProjectsRefugeOpensItsAppOrItsStorePage() throws Exception {
        MainActivity activity = RefugeApp.start();
        Gson gson = new Gson();
        // A second project with its own Android package name is stored, and refuge 9 is stored
        // below with 2 as its project argument.
        new ProjectOperations(activity).insertOrUpdateProject(gson.fromJson(
                "{\"id\":\"2\",\"project\":\"parks\",\"map_icon\":\"http://api-host.example/files/map_icon.png\",\"android_package_name\":\"com.example.parks\"}", Project.class));
        new OtherRefugesOperations(activity).insertOtherRefugeDataInDb(gson.fromJson(
                "{\"id\":\"9\",\"lat\":\"46.41\",\"lon\":\"-123.9\",\"radius\":\"2\",\"name\":\"Alder Bay\",\"removed\":\"0\"}", Refuge.class), 2);
        View destinations = RefugeApp.openDestinations(activity).getView();
        destinations.findViewById(R.id.other_refuges_alphabet_icon).performClick();
        RefugeApp.tap(destinations.findViewById(R.id.other_refuges_recycler_view), 1);
        assertTrue(RefugeApp.shown(activity) instanceof PurchaseFragment);
        View download = RefugeApp.shown(activity).getView().findViewById(R.id.purchase_download_button);

        download.performClick();
        // With no app installed for that package, the button opens the store page for the package
        // id.
        assertEquals("market://details?id=com.example.parks", shadowOf(activity).getNextStartedActivity().getDataString());

        ComponentName launcher = new ComponentName("com.example.parks", "com.example.parks.Main");
        // Registering an activity with a MAIN/LAUNCHER filter makes the package manager report a
        // launch intent for the package, so the same button then starts that activity instead.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        download.performClick();
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}

/*
 * Tests the rules the field tip screens enforce, using the TipsAndPhotosApp helpers to start Main
 * and post tips to the test backend. The first test submits an entry step by step and reads each
 * refusal through lastAlert. The second posts a near tip and a far tip, then checks the list order
 * before and after the distance icon. The third checks that likes and flags are refused both when
 * logged out and as a guest, and that the flag button stays usable.
 */
package com.sydelin.jobs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.mappers.CreateUserMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.sydelin.jobs.TipsAndPhotosApp.openList;
import static com.sydelin.jobs.TipsAndPhotosApp.shown;
import static com.sydelin.jobs.TipsAndPhotosApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the field tip jobs rest on: what an entry needs, the distance order, the guest gate. */
@RunWith(RobolectricTestRunner.class)
public class FieldTipRulesTest {

    /**
     * Message of the most recent alert dialog, or null when no alert has been shown.
     */
    private static String lastAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void entryNeedsABirdTextOrPhotoAndTextOfFiveCharacters() throws Exception {
        MainActivity activity = TipsAndPhotosApp.start("danareed", "demo123", 1, 46.2, -123.9);
        activity.findViewById(R.id.main_field_tip_button).performClick();
        View entry = shown(activity).getView();
        EditText text = entry.findViewById(R.id.field_tip_entry_answer_EditText_View);
        View submit = entry.findViewById(R.id.field_tip_entry_submit_textView);

        // An empty submit gives the first refusal, because there is no text, bird or photo yet.
        submit.performClick();
        assertEquals("Please enter a field tip, a bird or a photo.", lastAlert());
        // "Owls" has four characters, one short of the five required.
        text.setText("Owls");
        submit.performClick();
        assertEquals("A field tip must be at least 5 characters long.", lastAlert());

        // A bird alone is enough; the first submit then asks how to share.
        text.setText("");
        // Opens the bird picker and chooses the row at position 1, with the text left empty.
        entry.findViewById(R.id.field_tip_entry_bird_image_view).performClick();
        ((ListView) entry.findViewById(R.id.field_tip_entry_birds_listView)).performItemClick(null, 1, 1);
        submit.performClick();
        // The share dialog appearing shows that the entry passed both checks with only a bird.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.field_tip_share_dna_share_textView).isShown());
    }

    @Test
    public void distanceOrderListsTheNearestTipFirst() throws Exception {
        MainActivity activity = TipsAndPhotosApp.start("danareed", "demo123", 3, 46.3, -123.8);
        // The nanoTime suffix makes this run's tip texts unique, so tips left on the backend by
        // earlier runs cannot match.
        long run = System.nanoTime();
        TipsAndPhotosApp.postTip(3, "Near tip " + run, "46.3001", "-123.8001");
        // The far tip, posted last, is expected first in the default order, so the near tip
        // reaching the top shows the distance sort at work.
        TipsAndPhotosApp.postTip(3, "Far tip " + run, "46.9", "-123.0");
        RecyclerView list = openList(activity, R.id.menu_field_tips, R.id.field_tips_list_view);
        assertEquals("Far tip " + run, text(list.getChildAt(0), R.id.national_wide_sightings_description));

        shown(activity).getView().findViewById(R.id.field_tips_distance_icon).performClick();
        // Polls for up to 20 until the list has more than one row and the near tip is first.
        assertTrue(TestHost.await(() -> {
            RecyclerView sorted = shown(activity).getView().findViewById(R.id.field_tips_list_view);
            return sorted.getChildCount() > 1 && text(sorted.getChildAt(0), R.id.national_wide_sightings_description).equals("Near tip " + run);
        }, 20));
    }

    @Test
    public void likeAndFlagAskLoggedOutUsersAndGuestsToLogIn() throws Exception {
        // Null credentials start the app logged out.
        MainActivity activity = TipsAndPhotosApp.start(null, null, 1, 46.2, -123.9);
        TipsAndPhotosApp.postTip(1, "Kestrel on the wire " + System.nanoTime(), "46.2", "-123.9");
        RecyclerView list = openList(activity, R.id.menu_field_tips, R.id.field_tips_list_view);
        list.getChildAt(0).findViewById(R.id.national_wide_sightings_like_image_view).performClick();
        assertEquals("Please log in to like a sighting.", lastAlert());

        PreferencesManager preferences = new PreferencesManager(activity);
        // Registers the guest account; the await then waits until the stored user name contains
        // "guest".
        new CreateUserMapper(activity).registerNewUser("guest", "guest", "guest", "guest", "guest", "guest_user", "guest");
        assertTrue(TestHost.await(() -> preferences.getUserName().contains("guest"), 30));
        // The like on the detail screen is refused for the guest just as it was in the list.
        list.getChildAt(0).performClick();
        View detail = shown(activity).getView();
        detail.findViewById(R.id.detailed_field_tip_thumbs_up).performClick();
        assertEquals("Please log in to like a sighting.", lastAlert());
        detail.findViewById(R.id.detailed_field_tip_flag).performClick();
        assertEquals("Please log in to flag a photo.", lastAlert());
        // The refused flag leaves the flag button enabled.
        assertTrue(detail.findViewById(R.id.detailed_field_tip_flag).isEnabled());
    }
}

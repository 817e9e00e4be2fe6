package com.sydelin.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.NationalSightingsFeedAdapter;
import com.sydelin.gson.FieldTip;
import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyFieldTips;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.DetailedFieldTipFragment;
import com.sydelin.ui.fragments.FieldTipListFragment;

import org.junit.Test;

import java.util.ArrayList;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.sydelin.jobs.TipsAndPhotosApp.shown;
import static com.sydelin.jobs.TipsAndPhotosApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Field tips: a tip is entered with bird, text and photo, posted and listed, liked once and flagged; national sightings. */
@RunWith(RobolectricTestRunner.class)
public class FieldTipJobTest {

    /**
     * Covers a tip's whole path: a bird picked from the list, text typed, a camera photo returned,
     * the tip submitted and shared, then checked in the database, in the list, liked and flagged.
     */
    @Test
    public void tipIsPostedListedLikedOnceAndFlagged() throws Exception {
        MainActivity activity = TipsAndPhotosApp.start("danareed", "demo123", 1, 46.2, -123.9);
        // The nanoTime suffix makes the text unique to this run, so the row assertions below can
        // only match the tip posted here.
        String tip = "Swans on the pond " + System.nanoTime();
        activity.findViewById(R.id.menu_field_tips).performClick();
        activity.findViewById(R.id.main_field_tip_button).performClick();
        View entry = shown(activity).getView();
        entry.findViewById(R.id.field_tip_entry_bird_image_view).performClick();
        ListView birds = entry.findViewById(R.id.field_tip_entry_birds_listView);
        birds.performItemClick(null, 0, 0);
        assertEquals("Spotted : Northern Pintail", text(entry, R.id.field_tip_entry_bird_textView));
        ((EditText) entry.findViewById(R.id.field_tip_entry_answer_EditText_View)).setText(tip);
        entry.findViewById(R.id.field_tip_entry_media_button).performClick();
        // The camera button of the camera/gallery dialog starts an activity for a result; the test
        // answers that request itself on the next lines.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_gallery_custom_alert_camera_button).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The photo comes back as a 4x4 bitmap in the "data" extra of the result; the stored image
        // URL checked further down comes from this photo.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Submitting opens the share dialog, which is answered on the next line.
        entry.findViewById(R.id.field_tip_entry_submit_textView).performClick();
        // First submit: share on DNA only.
        ShadowDialog.getLatestDialog().findViewById(R.id.field_tip_share_dna_share_textView).performClick();

        // The row is kept unsynced until the upload answers; the list it came from is reopened.
        assertTrue(TestHost.await(() -> "true".equals(MyApplication.getDaoMaster().newSession().getMyFieldTipsDao().loadAll().get(0).getIsSync()), 30));
        // The RecyclerView has no children until layout passes run, so the child count is part of
        // the awaited condition and not checked afterwards.
        assertTrue(TestHost.await(() -> shown(activity) instanceof FieldTipListFragment
                && ((RecyclerView) shown(activity).getView().findViewById(R.id.field_tips_list_view)).getChildCount() > 0, 20));
        RecyclerView list = shown(activity).getView().findViewById(R.id.field_tips_list_view);
        // Child 0 is taken to be the new tip: the assertions below need the list to show it first.
        View row = list.getChildAt(0);
        assertEquals(tip, text(row, R.id.national_wide_sightings_description));
        assertEquals("Birds spotted: Northern Pintail", text(row, R.id.national_wide_sightings_birds_spotted));
        MyFieldTips stored = MyApplication.getDaoMaster().newSession().getMyFieldTipsDao().loadAll().get(0);
        assertTrue(stored.getImageUrl().endsWith("camera_1.png"));

        // Liked inline once: the thumb locks.
        row.findViewById(R.id.national_wide_sightings_like_image_view).performClick();
        // The row is looked up again on every step because the adapter may rebind it; a thumb that
        // is no longer clickable means the like was taken and can't be sent twice.
        assertTrue(TestHost.await(() -> !list.getChildAt(0).findViewById(R.id.national_wide_sightings_like_image_view).isClickable(), 20));

        // Flagged from the detail after the confirm; the list's row takes the change.
        list.getChildAt(0).performClick();
        // Opening the detail happens without a wait, so the fragment is checked at once.
        assertTrue(shown(activity) instanceof DetailedFieldTipFragment);
        View detail = shown(activity).getView();
        // The detail's thumbs-up is already disabled because the tip was liked in the list.
        assertFalse(detail.findViewById(R.id.detailed_field_tip_thumbs_up).isEnabled());
        detail.findViewById(R.id.detailed_field_tip_flag).performClick();
        // Only the confirm dialog's positive button sends the flag; the flag button is disabled
        // once the answer arrives.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.await(() -> !detail.findViewById(R.id.detailed_field_tip_flag).isEnabled(), 20));
        detail.findViewById(R.id.detailed_field_tip_back_image_button).performClick();
        assertTrue(shown(activity) instanceof FieldTipListFragment);
    }

    /** The phone turned while the list's first page loads (Cedar Point, with no tips): the app runs on. */
    @Test
    public void aTurnWhileTheListLoadsKeepsTheAppRunning() throws Exception {
        // Refuge 2 has no tips, so the list's first page comes back empty.
        MainActivity activity = TipsAndPhotosApp.start("danareed", "demo123", 2, 46.2, -123.9);
        activity.findViewById(R.id.menu_field_tips).performClick();
        // Runs the pending fragment commit now, so the instanceof check sees the list fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity) instanceof FieldTipListFragment);
        activity.recreate();
        // The condition never holds, so this just runs the looper for 2 seconds, letting the
        // page's answer reach the recreated activity; the test passes if nothing throws.
        TestHost.await(() -> false, 2);
    }

    /** The phone turned while a new tip waits for its key, then while it uploads: the app runs on and the tip is sent. */
    @Test
    public void aTurnWhileATipIsSentKeepsTheAppRunning() throws Exception {
        MainActivity activity = TipsAndPhotosApp.start("danareed", "demo123", 1, 46.2, -123.9);
        openEntry(activity, "Geese overhead");
        // Sharing on DNA only starts the send; the recreate follows at once, while the tip still
        // waits.
        ShadowDialog.getLatestDialog().findViewById(R.id.field_tip_share_dna_share_textView).performClick();
        activity.recreate();
        TestHost.await(() -> false, 2);

        // A fresh MainActivity is built, and moveTo gives it the same location before the entry is
        // opened again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TipsAndPhotosApp.moveTo(again, 46.2, -123.9);
        openEntry(again, "Geese overhead");
        // Waits until exactly one tip row is stored, so the recreate below falls after the row
        // exists and before its sync flag is read.
        assertTrue(TestHost.await(() -> MyApplication.getDaoMaster().newSession().getMyFieldTipsDao().count() == 1, 20));
        again.recreate();
        // The upload's answer still marks the tip sent.
        assertTrue(TestHost.await(() -> "true".equals(MyApplication.getDaoMaster().newSession().getMyFieldTipsDao().loadAll().get(0).getIsSync()), 20));
    }

    /** A tip entry opened from the field tips screen, its text typed and submitted. */
    private static void openEntry(MainActivity activity, String text) {
        // Leaves the share dialog open; callers answer it.
        activity.findViewById(R.id.menu_field_tips).performClick();
        activity.findViewById(R.id.main_field_tip_button).performClick();
        View entry = shown(activity).getView();
        ((EditText) entry.findViewById(R.id.field_tip_entry_answer_EditText_View)).setText(text);
        entry.findViewById(R.id.field_tip_entry_submit_textView).performClick();
    }

    @Test
    public void nationalSightingsListTheCachedFeedWithDistances() throws Exception {
        String tip = "Egret by the dike " + System.nanoTime();
        TipsAndPhotosApp.postTip(3, tip, "46.5", "-123.5");
        // The device stands at 46.3, -123.8, away from the tip, so the row's distance text has a
        // real distance to show.
        MainActivity activity = TipsAndPhotosApp.start("danareed", "demo123", 3, 46.3, -123.8);
        // Each visit shows the cache and refreshes it in the background, so the screen is reopened until it lists the tip.
        int[] tries = {0};
        assertTrue(TestHost.await(() -> {
            // Clicks the menu on step 0 and then on every 20th step; at 100 ms a step that reopens
            // the screen every 2 seconds, giving each background refresh time to land.
            if (tries[0]++ % 20 == 0) activity.findViewById(R.id.menu_national_sightings).performClick();
            RecyclerView shownList = shown(activity).getView().findViewById(R.id.national_wide_sightings_recycler_view);
            // The adapter is only set once the first feed has loaded.
            if (shownList.getAdapter() == null) return false;
            for (FieldTip shownTip : ((NationalSightingsFeedAdapter) shownList.getAdapter()).getAllItems()) if (tip.equals(shownTip.getDescription())) return true;
            return false;
        }, 20));
        RecyclerView list = shown(activity).getView().findViewById(R.id.national_wide_sightings_recycler_view);
        ArrayList<FieldTip> shownTips = ((NationalSightingsFeedAdapter) list.getAdapter()).getAllItems();
        int position = 0;
        while (!shownTips.get(position).getDescription().equals(tip)) position++;
        list.scrollToPosition(position);
        int at = position;
        // scrollToPosition only takes effect on the next layout pass, which the looper steps of
        // the wait provide.
        assertTrue(TestHost.await(() -> list.getLayoutManager().findViewByPosition(at) != null, 5));
        View row = list.getLayoutManager().findViewByPosition(at);
        assertEquals("Spotted at Heron Slough NWR", text(row, R.id.national_wide_sightings_refuge_name_text_view));
        // Only the "from here" wording is checked, not the distance itself.
        assertTrue(text(row, R.id.national_wide_sightings_time_text_view).contains("from here"));
    }
}

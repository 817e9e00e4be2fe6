package com.sydelin.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyBirdsDao;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.BlueGooseSiteFieldTipsFragment;
import com.sydelin.ui.fragments.BlueGooseSitePhotosFragment;
import com.sydelin.ui.fragments.DetailedFieldTipFragment;
import com.sydelin.ui.fragments.MyFieldTipsFragment;
import com.sydelin.ui.fragments.MyPassportRefugeDetailsFragment;
import com.sydelin.ui.fragments.MyPassportRefugeScoresFragment;
import com.sydelin.ui.fragments.MyProfileFinalScoreFragment;
import com.sydelin.ui.fragments.SiteDetailsFragment;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sydelin.jobs.PassportJobTest.list;
import static com.sydelin.jobs.PassportJobTest.shown;
import static com.sydelin.jobs.PassportJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More of danareed's passport: scores and field tips from refuge details, bird swipe and upload, site details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PassportMoreJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Starts the single backend shared by the JVM, or reuses it if an earlier class started
        // it.
        TestHost.startBackend();
    }

    /** Refuge 3's details, opened from the passport's strip. */
    private static View refugeDetails(MainActivity activity) {
        // Refuge 3 is bought first; tapping item 0 assumes it is then the strip's first refuge.
        PassportJobTest.buyRefuge3(activity);
        PassportJobTest.tap(list(PassportJobTest.openPassport(activity), R.id.my_passport_refuge_horizontal_recycler_view), 0);
        assertTrue(TestHost.await(() -> shown(activity) instanceof MyPassportRefugeDetailsFragment, 30));
        // One more second of looper time lets the details finish loading after the fragment shows.
        TestHost.await(() -> false, 1);
        return shown(activity).getView();
    }

    @Test
    public void refugeDetailsOpenTheScoresWithTheirDetailAndTheFieldTipsWithTheirDetail() throws Exception {
        String tip = "Pintails at dawn " + System.nanoTime();
        // The tip is posted for refuge 3 before the app starts, so the details' field tips list
        // has it to show.
        TipsAndPhotosApp.postTip(3, tip, "46.5", "-123.5");
        MainActivity activity = PassportJobTest.startLoggedIn();
        View details = refugeDetails(activity);
        details.findViewById(R.id.my_profile_refuge_details_scores_text_view).performClick();
        assertTrue(shown(activity) instanceof MyPassportRefugeScoresFragment);
        TestHost.await(() -> false, 1);
        RecyclerView scores = list(shown(activity).getView(), R.id.my_passport_refuge_scores_recycler_view);
        assertEquals(1, scores.getAdapter().getItemCount());
        // The single score shown for refuge 3 is 80.
        assertEquals("80", text(scores.getChildAt(0), R.id.my_refuge_scores_score_text_view));
        PassportJobTest.tap(scores, 0);
        assertTrue(TestHost.await(() -> shown(activity) instanceof MyProfileFinalScoreFragment, 10));
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.final_score_screen_scorecard_relative_layout).getVisibility());
        // Two back presses: from the final score to the scores list, then to the refuge details.
        activity.onBackPressed();
        activity.onBackPressed();

        // The details view is looked up again after going back, because the fragment's view may
        // have been rebuilt.
        details = shown(activity).getView();
        details.findViewById(R.id.my_profile_refuge_details_field_tips_text_view).performClick();
        assertTrue(TestHost.await(() -> shown(activity) instanceof MyFieldTipsFragment, 30));
        TestHost.await(() -> false, 1);
        RecyclerView tips = list(shown(activity).getView(), R.id.field_tips_list_view);
        // The row's text has a prefix before " - ", so only its ending is compared with the tip.
        assertTrue(text(tips.getChildAt(0), R.id.field_tip_data_text_view).endsWith(" - " + tip));
        PassportJobTest.tap(tips, 0);
        assertTrue(shown(activity) instanceof DetailedFieldTipFragment);
        assertTrue(text(shown(activity).getView(), R.id.detailed_field_tip_tip_detail_data_text_view).endsWith(" - " + tip));
    }

    @Test
    public void aBirdWithoutAPhotoGetsOneFromTheCameraAndASwipeDeletesABird() {
        MainActivity activity = PassportJobTest.startLoggedIn();
        View passport = PassportJobTest.openPassport(activity);
        RecyclerView birds = list(passport, R.id.my_passport_birds_recycler_view);
        birds.getChildAt(2).findViewById(R.id.bird_image_imageView).performClick(); // Marsh Wren, no photo
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_gallery_custom_alert_camera_button).performClick();
        // The camera button starts an activity for a result, which the test answers with a 4x4
        // bitmap in the "data" extra.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The toast shows once the upload answers, which is why it is awaited.
        assertTrue(TestHost.await(() -> "Photo uploaded successfully".equals(ShadowToast.getTextOfLatestToast()), 20));
        // The bird's icon now names a .png file.
        assertTrue(MyApplication.getDaoMaster().newSession().getMyBirdsDao().queryBuilder()
                .where(MyBirdsDao.Properties.RefugeBirdName.eq("Marsh Wren")).unique().getRefugeBirdsIcon().endsWith(".png"));

        // Swiped left, then confirmed: Brant is gone.
        View row = birds.getChildAt(0);
        // The gesture starts at the row's vertical middle, 5 px inside its right edge.
        float y = row.getTop() + row.getHeight() / 2f, x = row.getRight() - 5;
        long t = SystemClock.uptimeMillis();
        birds.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms apart, each a tenth of the row's width further left, make a steady drag
        // across the whole row.
        for (int i = 1; i <= 10; i++)
            birds.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * row.getWidth() / 10f, y, 0));
        // Lifting a full row width left of the start ends the swipe, which asks for a
        // confirmation.
        birds.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - row.getWidth(), y, 0));
        assertTrue(TestHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count text drops to 2 once the delete has been carried out.
        assertTrue(TestHost.await(() -> "2".equals(text(passport, R.id.my_passport_birds_count_text_view)), 20));
        // With Brant gone, Great Egret moves up to the first row.
        assertEquals("Great Egret", text(birds.getChildAt(0), R.id.bird_name_text_view));
    }

    @Test
    public void aSiteFromThePassportGridShowsItsDetailsMapAndDirections() {
        // Location permissions are granted before the app starts, for the site's map and
        // directions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = PassportJobTest.startLoggedIn();
        RecyclerView sites = list(PassportJobTest.openPassport(activity), R.id.blue_goose_sites_recycler_view);
        // The name is read from the grid before the tap, to match the details heading once it
        // loads.
        String name = text(sites.getChildAt(0), R.id.blue_goose_grid_item_textView);
        sites.getChildAt(0).findViewById(R.id.blue_goose_grid_item_frame_layout).performClick();
        assertTrue(shown(activity) instanceof SiteDetailsFragment);
        View site = shown(activity).getView();
        assertTrue(TestHost.await(() -> name.equals(text(site, R.id.site_details_heading_textView)), 20));
        assertEquals(2, list(site, R.id.blue_goose_site_details_recycler_view).getAdapter().getItemCount());
        // Hours and contact fill the same text view: each tab replaces what the other showed.
        site.findViewById(R.id.site_details_hours_textView).performClick();
        assertEquals("Daily, 8am to 6pm", text(site, R.id.blue_goose_site_hours_contact_details).trim());
        site.findViewById(R.id.site_details_contact_textView).performClick();
        assertTrue(text(site, R.id.blue_goose_site_hours_contact_details).startsWith("555-01"));
        // The map centres on the site; directions start the maps app.
        double[] lat = {0};
        ((SupportMapFragment) shown(activity).getChildFragmentManager().findFragmentById(R.id.site_details_map_fragment))
                .getMapAsync(map -> lat[0] = map.getCameraPosition().target.latitude);
        // The map callback runs on the main looper; one second of looper time lets it set the
        // latitude.
        TestHost.await(() -> false, 1);
        // Only a latitude above 46 is checked, not the site's exact position.
        assertTrue(lat[0] > 46);
        site.findViewById(R.id.site_details_direction_textView).performClick();
        // Directions start an activity in the maps app's package.
        assertEquals("com.google.android.apps.maps", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Get stamped shows the visited stamp in its place.
        View getStamped = site.findViewById(R.id.site_details_get_stamped_textView);
        assertEquals(View.VISIBLE, getStamped.getVisibility());
        getStamped.performClick();
        assertEquals(View.VISIBLE, site.findViewById(R.id.site_details_visited_stamp).getVisibility());
        // With the site chosen, the side menu's tips and photos are the site's.
        RefugeApp.tapMenu(activity, R.id.menu_field_tips);
        assertTrue(TestHost.await(() -> shown(activity) instanceof BlueGooseSiteFieldTipsFragment, 10));
        RefugeApp.tapMenu(activity, R.id.menu_photos);
        assertTrue(TestHost.await(() -> shown(activity) instanceof BlueGooseSitePhotosFragment, 10));
        // The phone turned while the site's tips (none yet) load: the app runs on.
        activity.findViewById(R.id.menu_field_tips).performClick();
        shown(activity);
        assertTrue(shown(activity) instanceof BlueGooseSiteFieldTipsFragment);
        activity.recreate();
        // Two seconds of looper time let the tips' answer arrive after the recreate; the test
        // passes if nothing throws.
        TestHost.await(() -> false, 2);
    }
}

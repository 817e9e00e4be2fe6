/*
 * Checks the passport screen of a signed-in test user. This covers the bird list and count, the
 * refuge strip, a refuge's details, editing a photo description, and a bird photo's details
 * screen. startLoggedIn goes splash, then main, then the side menu's log-in form, and waits for
 * the passport. buyRefuge3 needs no prior state because it fetches the refuge list itself.
 * openPassport waits for stored birds before opening the screen. shown is also used by the
 * sites-rules test.
 */
package com.sydelin.jobs;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.mappers.OtherRefugesMapper;
import com.sydelin.mappers.RefugeDataMapper;
import com.sydelin.ui.activities.BirdImageDetailsActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.SplashActivity;
import com.sydelin.ui.fragments.MyPassportFragment;
import com.sydelin.ui.fragments.MyPassportRefugeDetailsFragment;
import com.sydelin.ui.fragments.MyPhotosFragment;
import com.sydelin.ui.fragments.MyProfilePhotoInformationFragment;
import com.sydelin.utils.PreferencesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The passport of user danareed (stand-in data: three birds, refuge 3 with a score and a photo). */
@RunWith(RobolectricTestRunner.class)
public class PassportJobTest {

    /**
     * The backend is started once for the class, before any activity is built.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** The app from its start (splash, then main), logged in as danareed through the side menu's log-in form. */
    static MainActivity startLoggedIn() {
        PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
        // Marking intro and help as shown keeps the splash from routing through those screens, so
        // its next started activity is main.
        prefs.updateIsIntroShown(true);
        prefs.updateIsHelpShown(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing main-looper time by three seconds lets a delayed launch posted by the splash
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Main is built from the intent the splash recorded, so it receives whatever extras the
        // splash passed on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        RefugeApp.tapMenu(main, R.id.menu_login);
        // The log-in menu item opens an account screen first; this button leads on to the
        // user-name and password form.
        shown(main).getView().findViewById(R.id.account_setup_dna_button).performClick();
        View form = shown(main).getView();
        ((EditText) form.findViewById(R.id.login_edit_text_user_name)).setText("danareed");
        ((EditText) form.findViewById(R.id.login_edit_text_password)).setText("demo123");
        form.findViewById(R.id.login_button_submit).performClick();
        // Sign-in finishes asynchronously; the passport fragment appearing in the main container,
        // within 30, is the sign it succeeded.
        assertTrue(TestHost.await(() -> shown(main) instanceof MyPassportFragment, 30));
        return main;
    }

    static Fragment shown(MainActivity activity) {
        // Pending fragment transactions run first, so a fragment committed by the last click is
        // already in the container when it is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** Opens the passport from the side menu once the user's birds are stored. */
    static View openPassport(MainActivity activity) {
        // The result of this wait is not checked: if no birds arrive within 30 the passport still
        // opens and the later assertions are what fail.
        TestHost.await(() -> MyApplication.getDaoMaster().newSession().getMyBirdsDao().count() > 0, 30);
        RefugeApp.tapMenu(activity, R.id.menu_my_passport_layout);
        // An always-false condition whose result is ignored works as a pause of up to two, giving
        // the passport time to fill its lists.
        TestHost.await(() -> false, 2);
        return shown(activity).getView();
    }

    private static void listRefuges(MainActivity activity) {
        // The mapper reports through a callback; the latch counts down once there, and the wait
        // below turns the asynchronous fetch into a blocking step with a 30 limit.
        CountDownLatch listed = new CountDownLatch(1);
        new OtherRefugesMapper(activity).getOtherRefuges(l -> listed.countDown());
        assertTrue(TestHost.await(() -> listed.getCount() == 0, 30));
    }

    /** Refuge 3 as a purchase leaves it: listed, its data and game stored, marked purchased. */
    static void buyRefuge3(MainActivity activity) {
        // The refuge list must be stored first, because the row for refuge 3 is read back from it
        // below.
        listRefuges(activity);
        new RefugeDataMapper(activity).downloadRefugeData(null, 3, false);
        // A non-zero badge count is taken as the end of refuge 3's data download.
        assertTrue(TestHost.await(() -> MyApplication.getDaoMaster().newSession().getBadgeDao().count() > 0, 30));
        OtherRefugesOperations refuges = new OtherRefugesOperations(activity);
        OtherRefuges refuge = refuges.getRefugeData(3, 1);
        // The stored row is changed in place and written back, with both flags held as the text
        // "true" rather than booleans.
        refuge.setIsPurchased("true");
        refuge.setIsDataDownloaded("true");
        refuges.updateRefugeDetails(refuge);
    }

    static void tap(RecyclerView list, int position) {
        // position is an index among laid-out child views, which matches the adapter position only
        // while the list sits scrolled to its start.
        View item = list.getChildAt(position);
        // The touch lands one pixel inside the item's top-left corner, so it hits that child and
        // no neighbour.
        float x = item.getLeft() + 1, y = item.getTop() + 1;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share a down time, sit at the same point and are 50 ms apart, forming a tap
        // with no movement between them.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void passportListsTheBirdsAndRefugesAndTheRefugeDetailsShowItsBadgesAndPhotos() {
        MainActivity activity = startLoggedIn();
        buyRefuge3(activity);
        View passport = openPassport(activity);
        // Sorted by name; the removed bird is left out.
        assertEquals("3", text(passport, R.id.my_passport_birds_count_text_view));
        RecyclerView birds = list(passport, R.id.my_passport_birds_recycler_view);
        assertEquals("Brant", text(birds.getChildAt(0), R.id.bird_name_text_view));
        RecyclerView refuges = list(passport, R.id.my_passport_refuge_horizontal_recycler_view);
        // After buyRefuge3 the strip holds exactly one refuge, which the tap at index 0 below
        // opens.
        assertEquals(1, refuges.getAdapter().getItemCount());

        tap(refuges, 0);
        assertTrue(TestHost.await(() -> shown(activity) instanceof MyPassportRefugeDetailsFragment, 30));
        View details = shown(activity).getView();
        // A pause of up to one second lets the details screen fill its badge list and bird count.
        TestHost.await(() -> false, 1);
        assertEquals(1, list(details, R.id.my_profile_refuge_details_horizontal_recycler_view).getAdapter().getItemCount());
        // The refuge shows 2 birds while the passport showed 3, so this count is for the one
        // refuge, not the user's whole list.
        assertEquals("2", text(details, R.id.my_profile_refuge_details_birds_count_text_view));

        // Photos: the grid, the pager, then a new description, stored and shown back in the grid.
        details.findViewById(R.id.my_profile_refuge_details_photos_text_view).performClick();
        assertTrue(TestHost.await(() -> shown(activity) instanceof MyPhotosFragment, 30));
        GridView grid = shown(activity).getView().findViewById(R.id.photos_grid_view);
        TestHost.await(() -> false, 1);
        // Clicking the first child at position 0 opens the pager on the first photo.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        TestHost.await(() -> false, 1);
        shown(activity).getView().findViewById(R.id.photo_pager_info).performClick();
        assertTrue(TestHost.await(() -> shown(activity) instanceof MyProfilePhotoInformationFragment, 10));
        View info = shown(activity).getView();
        ((EditText) info.findViewById(R.id.photos_information_screen_description_text_view)).setText("Heron at noon");
        info.findViewById(R.id.photos_information_screen_submit_button).performClick();
        // The photos fragment is looked up by its tag, so the check works whichever fragment holds
        // the main container while the save completes.
        MyPhotosFragment photos = (MyPhotosFragment) activity.getSupportFragmentManager().findFragmentByTag("MyPhotosFragment");
        // The wait polls the grid adapter's first item, a MyPhotos row, until its description
        // equals the text typed above.
        assertTrue(TestHost.await(() -> "Heron at noon".equals(((com.sydelin.db.dao.MyPhotos) ((GridView) photos.getView().findViewById(R.id.photos_grid_view)).getAdapter().getItem(0)).getDescription()), 30));
    }

    @Test
    public void birdPhotoShowsItsPlaceDateAndTime() {
        MainActivity activity = startLoggedIn();
        // Only the refuge list is fetched here; no refuge is bought, unlike the first test.
        listRefuges(activity);
        RecyclerView birds = list(openPassport(activity), R.id.my_passport_birds_recycler_view);
        birds.getChildAt(1).findViewById(R.id.bird_image_imageView).performClick(); // Great Egret, with a photo
        // The image tap opens a dialog whose view button starts the details activity. Robolectric
        // only records that start, so the activity is built from the recorded intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_view_photo_custom_alert_view_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BirdImageDetailsActivity photo = Robolectric.buildActivity(BirdImageDetailsActivity.class, intent).setup().get();
        View screen = photo.getWindow().getDecorView();
        // Both texts are read from the details screen's own views.
        assertEquals("Heron Slough NWR", text(screen, R.id.bird_image_details_location_textView));
        assertEquals("January 2, 2024", text(screen, R.id.bird_image_details_date_textView));
    }
}

/*
 * Starts the app as a device does, through the splash screen with intro and help already marked
 * shown, registers a guest, then moves the simulated location onto a passport site. The stored
 * site row, the shown dialogs and the passport's badge text are read to see the visit recorded.
 * The backend is started once for the class.
 */
package com.sydelin.jobs;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.db.operations.BlueGooseSitesOperations;
import com.sydelin.mappers.CreateUserMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.SplashActivity;
import com.sydelin.ui.fragments.MyPassportFragment;
import com.sydelin.utils.PreferencesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A guest walks into a passport site: the visit is marked at the stand-in and the passport says so. */
@RunWith(RobolectricTestRunner.class)
public class SiteCheckInJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void walkingIntoASiteRecordsTheVisitAndShowsItsText() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
        // With intro and help marked shown the splash goes on to MainActivity; idling three
        // seconds of looper time lets its delayed start fire, and that started intent builds the
        // main screen.
        prefs.updateIsIntroShown(true);
        prefs.updateIsHelpShown(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();

        // A guest account; its login also stores the sites.
        new CreateUserMapper(activity).registerNewUser("guest", "guest", "guest", "guest", "guest", "guest_user", "guest");
        BlueGooseSitesOperations sites = new BlueGooseSitesOperations(activity);
        // Registration gives no callback to wait on, so the wait is on the local sites table
        // reaching two rows.
        assertTrue(TestHost.await(() -> sites.getAllBlueGooseSites().size() == 2, 30));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(46.1905); // the site's radius is 1 m
        here.setLongitude(-123.9003);
        here.setTime(System.currentTimeMillis());
        // A fix inside site 2's radius brings up the passport screen and marks that site's row as
        // in-site.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
        assertTrue(TestHost.await(() -> PassportJobTest.shown(activity) instanceof MyPassportFragment, 30));
        assertEquals("true", sites.getInSitesData(2).getIsInSite());

        // The site's title and text, and for a guest the e-mail dialog.
        String alert = null;
        Dialog email = null;
        // The stamp alert is found by its title and the guest e-mail dialog by its edit text; if
        // either is missing, the assertions below fail on null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "Stamp collected!".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                alert = String.valueOf(shadowOf((AlertDialog) d).getMessage());
            if (d.findViewById(R.id.guest_user_email_input_layout_email_editText) != null) email = d;
        }
        assertEquals("You visited Oyster Bay Landing. Your passport has a new stamp.", alert);
        ((EditText) email.findViewById(R.id.guest_user_email_input_layout_email_editText)).setText("guest@example.com");
        // The passport text is polled, so its update may arrive some time after the save click; 49
        // sites away is what the badge line reads after this one visit.
        email.findViewById(R.id.guest_user_email_input_layout_save_button).performClick();
        assertTrue(TestHost.await(() -> "49 sites away from your next badge".equals(((TextView) PassportJobTest.shown(activity).getView()
                .findViewById(R.id.my_passpord_sites_away_textView)).getText().toString()), 30));
    }
}

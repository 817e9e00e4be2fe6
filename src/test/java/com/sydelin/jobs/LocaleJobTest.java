/*
 * Checks that a device-language change broadcast does three things while the app holds a
 * downloaded refuge list and a signed-in user id. It shows a toast, clears that list and resets
 * the user id. It then starts the main activity again.
 */
package com.sydelin.jobs;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sydelin.TestHost;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.Constants;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: a new device language empties the tables and preferences and restarts the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LocaleJobTest {

    @Test
    public void aChangedLanguageEmptiesTheTablesAndTheUser() throws Exception {
        TestHost.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        PreferencesManager preferences = new PreferencesManager(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.menuListClicked(Constants.OTHER_REFUGES_FRAGMENT, "", "");
        // Opening the other-refuges screen fills the table from the backend, and this wait makes
        // sure it has rows, so the empty check at the end proves a deletion rather than a table
        // that was never filled.
        assertTrue(TestHost.await(() -> !new OtherRefugesOperations(app).getAllOtherRefuges().isEmpty(), 10));
        preferences.updateUserId(7);
        // Drops starts already recorded by setup, so the activity read at the end can only be one
        // launched by the locale change.
        shadowOf(app).clearNextStartedActivities();

        Locale before = Locale.getDefault();
        // The default locale is swapped before the broadcast and restored in finally, so later
        // tests in the same JVM keep the original locale even if sending the broadcast throws.
        Locale.setDefault(new Locale("es"));
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            // Idling the main looper runs the receiver and anything it posts before the assertions
            // below.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Locale.setDefault(before);
        }

        assertEquals("locale change Detected.", ShadowToast.getTextOfLatestToast());
        assertTrue(new OtherRefugesOperations(app).getAllOtherRefuges().isEmpty());
        // The id set to 7 above must now read -1.
        assertEquals(-1, preferences.getUserId());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the splash screen's routing under Robolectric. With neither intro nor help marked as
 * shown it opens the intro. Once the intro flag is set it opens the help screens. With both flags
 * set it opens MainActivity carrying the notification extras it was launched with. Each step
 * builds a fresh splash from the same launch intent.
 */
package com.sydelin.ui;

import android.content.Intent;
import android.os.Looper;

import com.sydelin.app.MyApplication;
import com.sydelin.ui.activities.HelpScreensActivity;
import com.sydelin.ui.activities.IntroScreenActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.SplashActivity;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** App start: the splash routes a first run through intro and help, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    private Intent nextScreenFromSplash(Intent launch) {
        // A new splash per call, so each one reads the preference flags as they stand at that
        // point.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs the main looper's delayed work through 3 seconds of fake time; the test expects the
        // splash to have started its next screen within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashShowsIntroThenHelpThenMainWithTheNotificationExtras() {
        PreferencesManager preferences = new PreferencesManager(RuntimeEnvironment.getApplication());
        // Mimics a notification launch; count travels as a string, and the main screen is expected
        // to get the same string back.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("isFrom", "notification").putExtra("type", "photos").putExtra("count", "3");

        assertEquals(IntroScreenActivity.class.getName(), nextScreenFromSplash(launch).getComponent().getClassName());

        preferences.updateIsIntroShown(true);
        // Only the intro flag changed between the two calls, so the different target comes from
        // that flag alone.
        assertEquals(HelpScreensActivity.class.getName(), nextScreenFromSplash(launch).getComponent().getClassName());

        preferences.updateIsHelpShown(true);
        Intent main = nextScreenFromSplash(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("notification", main.getStringExtra("isFrom"));
        assertEquals("photos", main.getStringExtra("type"));
        assertEquals("3", main.getStringExtra("count"));
    }
}

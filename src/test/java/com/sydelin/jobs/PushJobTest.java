/*
 * Checks push handling end to end. A token refresh stores the instance token in preferences, and a
 * data message posts a notification whose text is the message. The notification's tap intent then
 * leads through the splash to main on the photos screen. The tap is replayed twice: first with
 * help not yet shown, so it passes the help screens, then straight from the splash.
 * assertPhotosOpen checks the extras main receives and the fragment it shows.
 */
package com.sydelin.jobs;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sydelin.MyFcmListenerService;
import com.sydelin.MyInstanceIDListenerService;
import com.sydelin.R;
import com.sydelin.ui.activities.HelpScreensActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.SplashActivity;
import com.sydelin.ui.fragments.RefugeWidePhotosFragment;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: a data push posts one notification; its tap goes through the splash to the screen of its type. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /** A tap opens Main on the photos, through the help screens on the start that shows them, and straight from the splash later. */
    @Test
    public void aDataMessagePostsANotificationWhoseTapReachesMainWithItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesManager preferences = new PreferencesManager(app);
        // Only the intro is marked shown; help is left unset, so the first replay goes through the
        // help screens and skipping them lets the second start go straight to main.
        preferences.updateIsIntroShown(true);

        // A token refresh stores the token that login sends as device_token.
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), preferences.getRegistrationId());

        Map<String, String> data = new HashMap<>();
        data.put("message", "Someone liked your photo");
        data.put("id", "42");
        data.put("type", "photos");
        // The message handler is called directly with a data-only RemoteMessage, as the messaging
        // service would on delivery.
        Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        // The notification is read back under id 1, the one it was posted with.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Someone liked your photo", shadowOf(notification).getContentText().toString());

        // The saved intent inside the content intent is what a tap sends; building the splash from
        // it replays the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // Three seconds of main-looper time let a delayed start posted by the splash run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HelpScreensActivity help = Robolectric.buildActivity(HelpScreensActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        help.findViewById(R.id.help_screen_skip_imageButton).performClick();
        assertPhotosOpen(shadowOf(help).getNextStartedActivity());

        // The same tap is replayed; help is now marked shown, so the splash starts main directly.
        splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertPhotosOpen(shadowOf(splash).getNextStartedActivity());
    }

    private static void assertPhotosOpen(Intent main) {
        // The "id" and "count" extras must survive the hops through splash and help.
        assertEquals("42", main.getStringExtra("id"));
        assertEquals("1", main.getStringExtra("count"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Pending transactions run first, so the fragment main commits on start is in its
        // container when checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment) instanceof RefugeWidePhotosFragment);
    }
}

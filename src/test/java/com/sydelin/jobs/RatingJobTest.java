package com.sydelin.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.ui.activities.HelpScreensActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.SplashActivity;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: a signed-in user who has not rated is asked on the main screen once a refuge is chosen, and not again once rated. */
@RunWith(RobolectricTestRunner.class)
public class RatingJobTest {
    private final PreferencesManager preferences = new PreferencesManager(RuntimeEnvironment.getApplication());

    /** The rating dialog on show, or null. */
    private static Dialog ratingDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.app_rating_ratingBar) != null) return dialog;
        }
        return null;
    }

    /** The app's next start: the splash, the help screens the first time, then the main screen. */
    private static MainActivity nextStart() {
        ShadowDialog.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(HelpScreensActivity.class.getName())) {
            HelpScreensActivity help = Robolectric.buildActivity(HelpScreensActivity.class, next).setup().get();
            help.findViewById(R.id.help_screen_skip_imageButton).performClick();
            next = shadowOf(help).getNextStartedActivity();
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** A new guest who chose a refuge rates the app on the next start; returns what the rating started. */
    private Intent rateOnTheNextStart(int stars) throws Exception {
        RefugeApp.guestWithWillowMarsh();
        assertNull(ratingDialog());
        MainActivity main = nextStart();
        Dialog dialog = ratingDialog();
        ((RatingBar) dialog.findViewById(R.id.app_rating_ratingBar)).setRating(stars);
        dialog.findViewById(R.id.app_rating_submit_textView).performClick();
        assertTrue(TestHost.await(() -> "true".equals(preferences.getIsAppRated()), 10));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void fiveStarsOpenThisAppsStorePageAndARatedUserIsNotAskedAgain() throws Exception {
        assertEquals("market://details?id=com.sydelin", rateOnTheNextStart(5).getDataString());
        nextStart();
        assertNull(ratingDialog());
    }

    @Test
    public void twoStarsOpenTheFeedbackMail() throws Exception {
        Intent mail = rateOnTheNextStart(2);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent email = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("admin@feedback.example;", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}

package com.sydelin.jobs;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.db.operations.ProjectOperations;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.Constants;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: a signed-in user who has not rated gets the rating dialog on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RatingJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesManager preferences = new PreferencesManager(app);

    private Intent rate(int stars) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.app_rating_ratingBar)).setRating(stars);
        dialog.findViewById(R.id.app_rating_submit_textView).performClick();
        assertTrue(TestHost.await(() -> "true".equals(preferences.getIsAppRated()), 10));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void fiveStarsOpenTheStoreAndTwoTheFeedbackMail() throws Exception {
        TestHost.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The refuge list stores the projects, whose first names the store page.
        main.menuListClicked(Constants.OTHER_REFUGES_FRAGMENT, "", "");
        assertTrue(TestHost.await(() -> new ProjectOperations(app).getProjectData(Constants.DEFAULT_PROJECT_ID) != null, 10));
        new LoginMapper(main).login(() -> { }, "demo", "demo123");
        assertTrue(TestHost.await(() -> !preferences.getCurrentUserToken().isEmpty(), 10));

        Intent store = rate(5);
        assertEquals("market://details?id=com.sydelin", store.getDataString());

        preferences.setIsAppRated("false");
        Intent mail = rate(2);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent email = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("admin@feedback.example;", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}

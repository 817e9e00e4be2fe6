/*
 * Checks the directions path from the proximity prompt. Opening the other-refuges menu fills the
 * local refuge table from the test backend, and the first stored refuge is made current. The test
 * then clicks Main's near-field tip button to start ProximityAnimationActivity and clicks the
 * prompt's download text. The Maps intent it starts must carry that refuge's latitude and
 * longitude and target the Maps package.
 */
package com.sydelin.jobs;

import android.app.Application;
import android.content.Intent;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.ProximityAnimationActivity;
import com.sydelin.utils.Constants;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45: the refuge's prompt opens Google Maps with directions to the refuge. */
@RunWith(RobolectricTestRunner.class)
public class DirectionsJobTest {

    @Test
    public void theNearGamePromptOpensMapsDirectionsToTheRefuge() throws Exception {
        TestHost.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the other-refuges screen is what fills the table that the await below polls.
        main.menuListClicked(Constants.OTHER_REFUGES_FRAGMENT, "", "");
        assertTrue(TestHost.await(() -> !new OtherRefugesOperations(app).getAllOtherRefuges().isEmpty(), 10));
        // The same stored refuge supplies the id made current and the coordinates expected in the
        // intent.
        OtherRefuges refuge = new OtherRefugesOperations(app).getAllOtherRefuges().get(0);
        new PreferencesManager(app).updateRefugeId(refuge.getRefugeId());
        // Clears the earlier starts, so the next started activity read below is the prompt.
        shadowOf(main).clearNextStartedActivities();

        main.nearFieldTipButton.setText("");
        main.nearFieldTipButton.performClick();
        ProximityAnimationActivity prompt = Robolectric.buildActivity(ProximityAnimationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        prompt.findViewById(R.id.proximity_animation_download_textView).performClick();

        Intent maps = shadowOf(prompt).getNextStartedActivity();
        // The destination is the stored latitude and longitude joined by a comma after daddr.
        assertEquals("http://maps.google.com/maps?f=d&daddr=" + refuge.getLatitude() + "," + refuge.getLongitude(), maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
    }
}

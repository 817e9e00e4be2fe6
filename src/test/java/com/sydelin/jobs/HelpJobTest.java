/*
 * Tests the help screens with the intro already marked as shown. Splash is run past its delay, and
 * the activity it starts is built as HelpScreensActivity. The test presses "got it" through the
 * four pages, then checks that both "got it" on the last page and skip start MainActivity.
 */
package com.sydelin.jobs;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.ui.activities.HelpScreensActivity;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The help screens the app shows once after the intro: four pages, and skip or "got it" on the last opens Main. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {

    @Test
    public void gotItTurnsTheFourPagesThenOpensMainAsSkipDoes() {
        // Marking the intro as shown makes Splash go on to the help screens.
        new PreferencesManager(RuntimeEnvironment.getApplication()).updateIsIntroShown(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper three seconds so Splash's delayed start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HelpScreensActivity help = Robolectric.buildActivity(HelpScreensActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ViewPager pager = help.findViewById(R.id.help_screens_viewPager);
        assertEquals(4, pager.getAdapter().getCount());

        // Three "got it" clicks move from page 0 to page 3, the last, without leaving the
        // activity.
        for (int i = 0; i < 3; i++) help.findViewById(R.id.help_screen_gotit_imageButton).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertNull(shadowOf(help).getNextStartedActivity());
        // On the last page, "got it" starts Main instead of turning the page.
        help.findViewById(R.id.help_screen_gotit_imageButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        // Skip starts Main as well.
        help.findViewById(R.id.help_screen_skip_imageButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }
}

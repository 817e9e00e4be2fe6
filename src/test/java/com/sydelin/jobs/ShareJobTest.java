/*
 * Draws a score card image and hands it to each of the three share methods on MainActivity,
 * checking the started intent after each one. assertShared pops the next started activity, so each
 * share is checked before the next one starts. Native graphics mode lets the card bitmap be drawn.
 */
package com.sydelin.jobs;

import android.content.Intent;

import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.ScoreCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: the score card goes to the chosen app as an image from the media store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobTest {

    @Test
    public void eachShareStartsASendIntentWithTheScoreCard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String card = ScoreCard.createScoreImage(null, null, "120", main);

        main.shareImageOnFacebook(card);
        assertShared(main, "com.facebook.katana");
        main.onClickTwitt(card);
        assertShared(main, "com.twitter.android");
        main.shareImageOnGoogle(card);
        assertShared(main, "com.google.android.apps.plus");
    }

    private static void assertShared(MainActivity main, String app) {
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app, share.getPackage());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
    }
}

/*
 * Checks that the trails entry under local resources loads the refuge's HTML page into a WebView,
 * and that the page's WebViewClient hands tel: and web links to other apps. The backend is started
 * once for the class, and InformationJobTest helpers bring up a main screen with refuge one and
 * open the sub-entry.
 */
package com.sydelin.jobs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A local resources category shows the refuge's downloaded pages, and their links leave the app. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void trailsPageShowsAndItsLinksStartDialAndViewIntents() {
        MainActivity activity = InformationJobTest.startWithRefugeOne();
        View screen = InformationJobTest.open(activity, R.id.menu_local_resources_layout, R.id.sub_item_trails);
        assertTrue(InformationJobTest.texts(screen).contains("Trails\n1/1\n"));
        WebView page = screen.findViewById(R.id.resources_web_view);
        // The page is loaded as data with a base URL, so the shadow's last loaded data holds the
        // HTML string.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h2>Trails</h2>"));

        WebViewClient client = shadowOf(page).getWebViewClient();
        // A true return means the WebView does not load the link itself; each started activity is
        // then taken off the shadow in the order the two links were handed over.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:5550100"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:5550100"), dial.getData());
        assertTrue(client.shouldOverrideUrlLoading(page, "http://www.fws.gov/refuges"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}

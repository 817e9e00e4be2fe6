/*
 * Drives the settings screen through its switches and subpages, and reads the stored values back
 * through PreferencesManager. The page helper clicks an entry, flushes pending fragment
 * transactions and looks the fragment up by tag, and back pops it the same way, so each page is
 * closed before the next entry is clicked. A second test changes the default Locale and checks
 * which terms asset the page loads for each language.
 */
package com.sydelin.jobs;

import android.view.View;
import android.webkit.WebView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.mappers.AppDataMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.PreferencesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings store the preferences the game and uploads read, and open their pages over the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Opens a settings page by its entry, and returns its view. */
    private static View page(MainActivity activity, int entry, String tag) {
        activity.findViewById(entry).performClick();
        // Without this flush the click's fragment transaction is still queued, findFragmentByTag
        // returns null and getView throws.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void settingsStoreThePreferencesAndOpenEachPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // App data is requested and the download service awaited before the settings are opened.
        new AppDataMapper(activity, new ArrayList<>(), new ArrayList<>()).getAppData(null);
        InformationJobTest.awaitDownloadService();
        PreferencesManager preferences = new PreferencesManager(activity);

        assertTrue(InformationJobTest.texts(InformationJobTest.open(activity, R.id.menu_settings)).contains("Settings\n"));
        activity.findViewById(R.id.settings_sound_effects_switch).performClick();
        activity.findViewById(R.id.settings_proximity_alert_switch).performClick();
        activity.findViewById(R.id.settings_units_metric).performClick();
        activity.findViewById(R.id.settings_share_photos_switch).performClick();
        // Each click flipped one setting away from its default: sound effects and proximity alerts
        // are off, units turn metric (true), and photo sharing privacy is stored as the string
        // "1".
        assertFalse(preferences.getSoundEffect());
        assertFalse(preferences.getProximityAlert());
        assertTrue(preferences.getUnitsOfMeasure());
        assertEquals("1", preferences.getSharePhotosPrivacy());

        assertTrue(InformationJobTest.texts(page(activity, R.id.settings_privacy_text_view, "PrivacyFragment"))
                .contains("We keep your e-mail and scores only to run the game."));
        back(activity);
        WebView about = page(activity, R.id.settings_about_text_view, "AboutThisAppFragment").findViewById(R.id.about_this_web_view);
        // The about page is loaded as HTML data, so the shadow keeps the string; the terms page
        // below is loaded from an asset URL instead and is checked by that URL.
        assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("About this app."));
        back(activity);
        assertTrue(InformationJobTest.texts(page(activity, R.id.settings_credits_text_view, "CreditsFragment"))
                .contains(activity.getString(R.string.credits_description)));
        back(activity);
        WebView terms = page(activity, R.id.settings_terms_text_view, "TermsFragment").findViewById(R.id.terms_web_view);
        assertEquals("file:///android_asset/termsAndConditions.html", shadowOf(terms).getLastLoadedUrl());
        back(activity);

        // Help: "got it" turns the four pages, then returns to the settings.
        View help = page(activity, R.id.settings_help_text_view, "SettingsHelpScreenFragment");
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) help.findViewById(R.id.settings_help_view_pager)).getAdapter().getCount());
        // One click per page on the same button; after the fourth, with pending transactions
        // flushed, the help fragment is no longer in the manager and the settings fragment is
        // visible again.
        for (int i = 0; i < 4; i++) help.findViewById(R.id.settings_help_gotit_image_button).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SettingsHelpScreenFragment"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SettingsFragment").isVisible());
    }

    @Test
    public void termsFileFollowsTheLanguage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InformationJobTest.open(activity, R.id.menu_settings);
        // Spanish and Chinese each map to their own file, while French gets the default file; the
        // country is MX in every case, so only the language decides.
        String[][] cases = {{"es", "termsAndConditionsSpanish"}, {"zh", "termsAndConditionsMandarin"}, {"fr", "termsAndConditions"}};
        for (String[] languageAndFile : cases) {
            Locale.setDefault(new Locale(languageAndFile[0], "MX"));
            WebView terms = page(activity, R.id.settings_terms_text_view, "TermsFragment").findViewById(R.id.terms_web_view);
            assertEquals("file:///android_asset/" + languageAndFile[1] + ".html", shadowOf(terms).getLastLoadedUrl());
            back(activity);
        }
        // Locale.setDefault is global to the JVM, so it is put back after the loop; an assertion
        // failing inside the loop skips this reset.
        Locale.setDefault(Locale.ENGLISH);
    }
}

package com.sydelin.ui;

import android.content.Context;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.viewpager.widget.PagerAdapter;

import com.sydelin.R;
import com.sydelin.adapters.IntroScreenPagerAdapterEnglish;
import com.sydelin.factories.IntroScreenPagerAdapterFactory;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings screen writes the preferences the game and uploads read; the intro adapter follows the language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsSwitchesStoreTheirPreferences() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.menuListClicked("SettingsFragment", "", "");
        activity.getSupportFragmentManager().executePendingTransactions();
        PreferencesManager preferences = new PreferencesManager(activity);

        ((Switch) activity.findViewById(R.id.settings_sound_effects_switch)).setChecked(false);
        ((Switch) activity.findViewById(R.id.settings_share_photos_switch)).setChecked(true);
        ((RadioGroup) activity.findViewById(R.id.settings_units_radio_group)).check(R.id.settings_units_metric);
        assertFalse(preferences.getSoundEffect());
        assertEquals("1", preferences.getSharePhotosPrivacy());
        assertTrue(preferences.getUnitsOfMeasure());

        ((Switch) activity.findViewById(R.id.settings_share_photos_switch)).setChecked(false);
        assertEquals("2", preferences.getSharePhotosPrivacy());
    }

    @Test
    public void introDrawsTheLogoInTitlesOnlyInEnglish() {
        Context context = RuntimeEnvironment.getApplication();
        int[] pages = {R.layout.intro_view_pager_item_1};
        Locale.setDefault(Locale.ENGLISH);
        assertTrue(IntroScreenPagerAdapterFactory.INSTANCE.getInstance(context, pages) instanceof IntroScreenPagerAdapterEnglish);
        Locale.setDefault(new Locale("es"));
        PagerAdapter spanish = IntroScreenPagerAdapterFactory.INSTANCE.getInstance(context, pages);
        assertFalse(spanish instanceof IntroScreenPagerAdapterEnglish);
        Locale.setDefault(Locale.ENGLISH);
    }
}

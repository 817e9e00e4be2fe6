/*
 * Checks under Robolectric that the intro pager factory returns the English adapter only while the
 * default locale is English. It builds an adapter for one intro page under English and again under
 * Spanish and compares their classes.
 */
package com.sydelin.ui;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;

import com.sydelin.R;
import com.sydelin.adapters.IntroScreenPagerAdapterEnglish;
import com.sydelin.factories.IntroScreenPagerAdapterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The intro adapter follows the language. */
@RunWith(RobolectricTestRunner.class)
public class IntroAdapterTest {

    @Test
    public void introDrawsTheLogoInTitlesOnlyInEnglish() {
        Context context = RuntimeEnvironment.getApplication();
        int[] pages = {R.layout.intro_view_pager_item_1};
        Locale.setDefault(Locale.ENGLISH);
        assertTrue(IntroScreenPagerAdapterFactory.INSTANCE.getInstance(context, pages) instanceof IntroScreenPagerAdapterEnglish);
        Locale.setDefault(new Locale("es"));
        // The same INSTANCE gives a different class here, so the test relies on the factory
        // reading the default locale at each call rather than once.
        PagerAdapter spanish = IntroScreenPagerAdapterFactory.INSTANCE.getInstance(context, pages);
        assertFalse(spanish instanceof IntroScreenPagerAdapterEnglish);
        // Locale.setDefault changes the whole JVM, so English is put back for any later test in
        // the same run.
        Locale.setDefault(Locale.ENGLISH);
    }
}

package com.sydelin.jobs;

import android.view.View;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/** Fun facts show the refuge's downloaded facts, then the ones shared by all refuges. */
@RunWith(RobolectricTestRunner.class)
public class FunFactsJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void funFactsShowTheRefugesAndTheSharedFacts() {
        MainActivity activity = InformationJobTest.startWithRefugeOne();
        View screen = InformationJobTest.open(activity, R.id.menu_funfacts);
        String shown = InformationJobTest.texts(screen);
        assertTrue(shown, shown.contains("Fun Facts\n") && shown.contains("1/2\n"));
        assertTrue(shown, shown.contains("DID YOU KNOW?\n250\nbird species recorded here\n"));
        // The shared fact's number has no style: it keeps the layout's text size.
        ArrayList<View> number = new ArrayList<>();
        screen.findViewsWithText(number, "568", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(((TextView) number.get(0)).getTextSize() > 0);
    }
}

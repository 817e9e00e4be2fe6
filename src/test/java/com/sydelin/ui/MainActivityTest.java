/*
 * Drives MainActivity under Robolectric along three paths. Side-menu clicks swap the fragment in
 * the main container. Alert flags set on MyApplication open a screen when the activity resumes and
 * are then reset. A camera result is saved to a numbered file whose path goes to the field-tip
 * communicator. The shown helper reads whichever fragment is current, and one PreferencesManager
 * both seeds values for the activity and reads back what it stored.
 */
package com.sydelin.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sydelin.R;
import com.google.gson.Gson;
import com.sydelin.app.MyApplication;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.gson.Refuge;
import com.sydelin.interfaces.FieldTipEntryFragmentCommunicator;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.InformationFragment;
import com.sydelin.ui.fragments.PurchaseFragment;
import com.sydelin.ui.fragments.SettingsFragment;
import com.sydelin.ui.fragments.SigninScreenFragment;
import com.sydelin.utils.Constants;
import com.sydelin.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's side menu routing, the game prompts' alert flags and the photo it takes for a screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built on the application context, so the test relies on values set here being what
     * MainActivity reads, and on its writes showing up here.
     */
    private final PreferencesManager preferences = new PreferencesManager(RuntimeEnvironment.getApplication());

    private static Fragment shown(MainActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Replacements are committed asynchronously; without running pending transactions first,
        // findFragmentById could still return the fragment from before the click.
        manager.executePendingTransactions();
        return manager.findFragmentById(R.id.main_activity_fragment);
    }

    @Test
    public void sideMenuOpensTheNavigatorScreenOfTheSameName() {
        // setup() takes the activity through create, start and resume, so its starting fragment is
        // already placed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof InformationFragment);

        // The three arguments are a screen name, a title and a db name; for InformationFragment
        // the last two end up in its arguments as key and dbname.
        activity.menuListClicked("InformationFragment", "Safety", "safety");
        Bundle arguments = shown(activity).getArguments();
        assertEquals("Safety", arguments.getString("key"));
        assertEquals("safety", arguments.getString("dbname"));

        activity.menuListClicked("SettingsFragment", "", "");
        assertTrue(shown(activity) instanceof SettingsFragment);

        // Logged out, the login entry signs in rather than logging out.
        activity.menuListClicked("loginClicked", "", "");
        assertTrue(shown(activity) instanceof SigninScreenFragment);
    }

    @Test
    public void gamePromptFlagsOpenTheirScreenOnceWhenMainResumes() {
        // The controller is kept so the same activity can be paused and resumed, which is when a
        // pending flag is acted on.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // The purchase screen closes itself for a refuge it does not know.
        new OtherRefugesOperations(activity).insertOtherRefugeDataInDb(new Gson().fromJson(
                "{\"id\":\"7\",\"lat\":\"40.5\",\"lon\":\"-74.25\",\"radius\":\"3\",\"name\":\"Lake\",\"removed\":\"0\"}",
                Refuge.class), 1);
        // Points the game at refuge 7, the id just inserted, so PurchaseFragment should receive
        // refugeId 7.
        preferences.updateGameRefugeId(7);
        MyApplication.setAlertFlag(Constants.GAME_PURCHASE_ALERT_FLAG);
        // Pausing first lets resume run again and pick up the flag just set.
        controller.pause().resume();
        assertTrue(shown(activity) instanceof PurchaseFragment);
        assertEquals(7, shown(activity).getArguments().getInt("refugeId"));
        // Once handled, the flag falls back to the zero flag, so a later resume would not reopen
        // the screen.
        assertEquals(Constants.GAME_ZERO_ALERT_FLAG, MyApplication.getAlertFlag());

        // Starting the game needs a login first; the game follows it.
        MyApplication.setAlertFlag(Constants.GAME_START_ALERT_FLAG);
        controller.pause().resume();
        assertTrue(shown(activity) instanceof SigninScreenFragment);
        // The token records that the game should start once the login succeeds.
        assertTrue(preferences.getGameAfterLoginToken());
    }

    @Test
    public void takenPhotoIsSavedUnderTheNextShotNumberForTheAskingScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final String[] picked = new String[1];
        // Replaced so the test captures the path the activity hands on; picked is a one-element
        // array because the anonymous class can only capture effectively final locals.
        activity.mFieldTipEntryCommunicator = new FieldTipEntryFragmentCommunicator() {
            @Override
            public void selectedImage(String path) {
                picked[0] = path;
            }
        };
        activity.fieldTipCameraIntent();
        // Robolectric records the started intent instead of launching a camera, so the test reads
        // it back and answers it itself.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // A 4x4 bitmap under the data extra, the thumbnail form of an ACTION_IMAGE_CAPTURE result.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, result);
        // After one shot the counter reads 1, and the file name carries the same number, as in
        // camera_1.png.
        assertEquals(1, preferences.getCameraShotNumber());
        assertTrue(picked[0].endsWith("CameraImages/camera_1.png"));
        // Checks the file was really written, not only named.
        assertTrue(new File(picked[0]).exists());
    }
}

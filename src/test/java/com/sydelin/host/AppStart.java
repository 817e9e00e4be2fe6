/*
 * Runs the app end to end inside Robolectric. It starts the backend through TestHost, grants the
 * location permissions and feeds one simulated GPS location. It then walks the chain of activities
 * from the launcher intent until none starts another within the await limit. The last activity's
 * window is drawn into a PNG, and its visible texts, any showing dialog and the latest toast are
 * printed. KeptDataApplication copies the kept preferences and databases into the data directory
 * before the app's own onCreate, and the test copies them back after closing the database, so
 * state carries from run to run.
 */
package com.sydelin.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not part of the default test run: Robolectric as the Android host
 * starts the backend stand-in, sets the device's location (-Dlat, -Dlon), launches the app's
 * MAIN/LAUNCHER activity and follows each activity that the app starts. For the screen it comes to
 * rest on it writes target/screenshots/start.png and prints the texts shown. Like a device, it keeps
 * the app's data (preferences, database) between runs, in target/app-state; -Dstart.fresh=true
 * starts as a new install.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = AppStart.KeptDataApplication.class)
public class AppStart {
    /**
     * This path is relative to the working directory, so where state is kept depends on where the
     * run is launched.
     */
    private static final File STATE = new File("target/app-state");
    /**
     * Only these two subfolders of the data directory are carried each way; other folders are not
     * kept.
     */
    private static final String[] KEPT = {"shared_prefs", "databases"};

    /** The app, with its data directory as the previous run left it. */
    public static class KeptDataApplication extends MyApplication {
        @Override
        public void onCreate() {
            // Boolean.getBoolean reads a system property, so -Dstart.fresh=true deletes the stored
            // state and leaves copyKept nothing to copy in.
            if (Boolean.getBoolean("start.fresh")) {
                deleteTree(STATE);
            }
            // The copy has to come before super.onCreate so the application opens its preferences
            // and database from the restored files.
            copyKept(STATE, getDataDir());
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        TestHost.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before any activity exists, so the app can read the
        // location without a runtime request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // The defaults apply when -Dlat or -Dlon is absent; a value that is not a number makes
        // parseDouble throw before any activity starts.
        location.setLatitude(Double.parseDouble(System.getProperty("lat", "46.2005")));
        location.setLongitude(Double.parseDouble(System.getProperty("lon", "-123.9500")));
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);

        // The launch intent resolves the MAIN/LAUNCHER activity; shown is dereferenced after the
        // loop, so this intent must exist for at least one pass.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        while (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup drives the activity through create, start, post-create, resume and visible, so
            // its first screen exists before the next start is polled.
            shown = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("started " + type.getSimpleName());
            Intent[] started = new Intent[1];
            // The one-element array lets the lambda keep the intent it polled. When nothing starts
            // within the limit, started[0] stays null, the loop ends, and shown is the resting
            // screen.
            TestHost.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10);
            next = started[0];
        }

        View screen = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the qualifiers give a 360 by 640 dp
        // screen at xhdpi, two pixels per dp, so it is about 720 by 1280.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // mkdirs creates the folder on a first run, and each later run replaces start.png.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("at rest on " + shown.getClass().getSimpleName() + ", screenshot " + png.getAbsolutePath());
        printTexts(screen, "screen");
        // Only the most recent dialog is looked at, and only while it is still showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }

        // The database is closed first so the copy picks up a finished file rather than one still
        // open.
        MyApplication.getDaoMaster().getDatabase().close();
        // Deleting first means files the app removed during this run do not linger in the kept
        // state.
        deleteTree(STATE);
        copyKept(app.getDataDir(), STATE);
    }

    private static void printTexts(View view, String where) {
        // An invisible or gone view is skipped together with all its children, so hidden texts are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text, buttons and fields included, print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(where + " text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), where);
            }
        }
    }

    private static void copyKept(File from, File to) {
        for (String name : KEPT) {
            // listFiles gives null when the folder does not exist, as on a first run or after
            // start.fresh, and that folder is then skipped.
            File[] files = new File(from, name).listFiles();
            if (files == null) {
                continue;
            }
            new File(to, name).mkdirs();
            for (File file : files) {
                try {
                    // Only direct entries are copied; Files.copy on a directory creates it empty,
                    // without its contents.
                    Files.copy(file.toPath(), new File(new File(to, name), file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    // A failed copy stops the run instead of leaving partial state unnoticed.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Children are deleted first because File.delete removes only empty directories; a missing
     * path lists null, and delete then just returns false.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}

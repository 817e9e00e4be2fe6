/*
 * Checks photos through the refuge-wide photos screen. A picture returned by the camera is stored,
 * synced, shown newest first in the grid, opened in details and liked. A guest also sees another
 * user's public photo once it has downloaded. TipsAndPhotosApp and RefugeApp set the app up, and
 * shown reads the main container.
 */
package com.sydelin.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.gson.RefugePhoto;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.PhotoDetailsFragment;
import com.sydelin.ui.fragments.RefugeWidePhotosFragment;
import com.sydelin.utils.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.sydelin.jobs.TipsAndPhotosApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photos: one taken with the bottom bar's camera is uploaded, shows in the refuge grid, and is liked from its details; another user's public photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobTest {

    @Test
    public void takenPhotoIsUploadedShownInTheRefugeGridAndLiked() throws Exception {
        MainActivity activity = TipsAndPhotosApp.start("danareed", "demo123", 1, 46.2, -123.9);
        activity.findViewById(R.id.main_photo_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_gallery_custom_alert_camera_button).performClick();
        // No camera runs; the recorded request for a result is answered with RESULT_OK and a 4 by
        // 4 bitmap under the "data" extra, the thumbnail form a camera intent returns.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

        // The grid's adapter being set marks the end of the upload, so the stored row can be
        // checked next.
        assertTrue(TestHost.await(() -> shown(activity) instanceof RefugeWidePhotosFragment
                && ((GridView) shown(activity).getView().findViewById(R.id.photos_grid_view)).getAdapter() != null, 30));
        MyPhotos stored = MyApplication.getDaoMaster().newSession().getMyPhotosDao().loadAll().get(0);
        // IsSync is held as text, so "true" is compared as a string.
        assertEquals("true", stored.getIsSync());
        GridView grid = shown(activity).getView().findViewById(R.id.photos_grid_view);
        // Newest first: the photo just taken.
        grid.performItemClick(null, 0, 0);
        // The item click opens details at once, so no wait is needed before this check.
        assertTrue(shown(activity) instanceof PhotoDetailsFragment);
        assertTrue(TestHost.await(() -> shown(activity).getView().findViewById(R.id.photo_pager_like) != null, 5));
        android.view.View like = shown(activity).getView().findViewById(R.id.photo_pager_like);
        like.performClick();
        // Liking must leave the button either disabled or not clickable; either state passes.
        assertTrue(TestHost.await(() -> !like.isEnabled() || !like.isClickable(), 20));
    }

    @Test
    public void aGuestSeesAnotherUsersPublicPhotoOfTheRefugeDownloaded() throws Exception {
        MainActivity activity = RefugeApp.guestWithWillowMarsh();
        RefugeApp.tapMenu(activity, R.id.menu_photos);
        File photo = new File(FileManager.getDirectory(activity, "RefugeWideImages"), "photo1.png");
        // Each poll runs pending downloads, then looks for the file in the RefugeWideImages
        // folder, for up to 30.
        assertTrue(TestHost.await(() -> {
            RefugeApp.runDownloads();
            return photo.exists();
        }, 30));
        GridView grid = shown(activity).getView().findViewById(R.id.photos_grid_view);
        // Item 0 is a RefugePhoto from the server rather than a stored MyPhotos row, and its
        // username is the other user's.
        RefugePhoto shared = (RefugePhoto) grid.getAdapter().getItem(0);
        assertEquals("marshwalker", shared.getUsername());
    }
}

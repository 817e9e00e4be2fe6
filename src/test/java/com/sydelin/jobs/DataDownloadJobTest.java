/*
 * Runs the refuge data download for refuge 1 from the main activity and checks what it leaves
 * behind. It looks for rows in the information page, bird and game question tables, image files in
 * their folders, a local background path, the purchased flag and the time stamps. RefugeApp starts
 * the app and runs the queued downloads. A second download after going back must send an empty
 * file list, and the stored time must not move backwards.
 */
package com.sydelin.jobs;

import android.content.Intent;

import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.GameQuestionsDao;
import com.sydelin.db.dao.InformationPageDao;
import com.sydelin.db.dao.RefugeBirdsDao;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.db.operations.TimeStampOperations;
import com.sydelin.mappers.RefugeDataMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.MyPassportFragment;
import com.sydelin.utils.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The refuge, game and app data download: tables, files, time stamps, and a second download since the stored time. */
@RunWith(RobolectricTestRunner.class)
public class DataDownloadJobTest {

    private static Intent downloadUntilThePassportShows(MainActivity activity) {
        // The one-element array lets the lambda keep the last download intent across polls.
        Intent[] service = new Intent[1];
        // This only triggers the download; its results arrive later, through the poll below.
        new RefugeDataMapper(activity).downloadRefugeData(null, 1, true);
        // Files come over the network in real time, so the wait is long.
        assertTrue(TestHost.await(() -> {
            Intent ran = RefugeApp.runDownloads();
            // A poll in which nothing ran keeps the intent found earlier, and the wait ends only
            // once the passport also shows.
            service[0] = ran != null ? ran : service[0];
            return service[0] != null && RefugeApp.shown(activity) instanceof MyPassportFragment;
        }, 120));
        return service[0];
    }

    @Test
    public void dataLandsInTablesAndFoldersAndASecondDownloadFetchesOnlyWhatChanged() throws Exception {
        MainActivity activity = RefugeApp.start();
        RefugeApp.openDestinations(activity);
        TimeStampOperations stamps = new TimeStampOperations(activity);
        // The stamp before any download is the baseline that every later stamp must differ from.
        String never = stamps.getTimeStamp(1, "static_data");

        // The first download must name at least one file to fetch.
        assertTrue(downloadUntilThePassportShows(activity).getParcelableArrayListExtra("fileDownloadList").size() > 0);
        DaoSession db = MyApplication.getDaoMaster().newSession();
        assertEquals(3, db.getInformationPageDao().queryBuilder().where(InformationPageDao.Properties.RefugeId.eq(1)).count());
        assertEquals(2, db.getRefugeBirdsDao().queryBuilder().where(RefugeBirdsDao.Properties.RefugeId.eq(1)).count());
        assertEquals(4, db.getGameQuestionsDao().queryBuilder().where(GameQuestionsDao.Properties.RefugeId.eq(1)).count());
        assertTrue(new File(FileManager.getDirectory(activity, "OtherBigImages"), "r1_big.png").exists());
        assertTrue(new File(FileManager.getDirectory(activity, "ClueImages"), "clue1.png").exists());
        assertTrue(new OtherRefugesOperations(activity).getRefugeData(1, 1).getBackground().startsWith("file://"));
        assertEquals("true", new OtherRefugesOperations(activity).getRefugeData(1, 1).getIsPurchased());
        String refugeTime = stamps.getTimeStamp(1, "static_data");
        assertNotEquals(never, refugeTime);
        assertNotEquals(never, stamps.getTimeStamp(1, "game_data"));
        assertNotEquals(never, stamps.getTimeStamp(-5, "app_specific_data"));

        // Nothing changed on the server since the stored times: no files, the times move on.
        RefugeApp.shown(activity).getActivity().onBackPressed();
        // Going back from the passport lets the second download bring it up again, which the wait
        // requires.
        assertEquals(0, downloadUntilThePassportShows(activity).getParcelableArrayListExtra("fileDownloadList").size());
        // compareTo works on the stamp text, and >= 0 accepts an equal stamp as well as a later
        // one.
        assertTrue(stamps.getTimeStamp(1, "static_data").compareTo(refugeTime) >= 0);
    }
}

/*
 * Queues field tips through NewFieldTipMapper with an empty key so they stay unsynced, then starts
 * UploadFieldTipsService and watches the MyFieldTips table. One test logs in as danareed and waits
 * for the row's sync flag to turn true; the other logs in as banned and checks that only the first
 * row goes while the second stays unsynced.
 */
package com.sydelin.jobs;

import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyFieldTips;
import com.sydelin.db.dao.MyFieldTipsDao;
import com.sydelin.mappers.NewFieldTipMapper;
import com.sydelin.services.UploadFieldTipsService;
import com.sydelin.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The upload service sends the tips kept unsynced; a ban deletes the banned row only. */
@RunWith(RobolectricTestRunner.class)
public class UploadServicesJobTest {

    /** Tips stored without a key (as when the key fetch failed) stay unsynced for the service. */
    private static MyFieldTipsDao queueTips(MainActivity activity, String... texts) {
        for (String text : texts) {
            // The callback does nothing; the rows are read back through a new DAO session instead.
            new NewFieldTipMapper(activity).uploadNewFieldTip("", "1", "46.2", "-123.9", text, "", null, () -> { });
        }
        return MyApplication.getDaoMaster().newSession().getMyFieldTipsDao();
    }

    @Test
    public void unsyncedTipIsUploadedByItsService() throws Exception {
        MainActivity activity = TipsAndPhotosApp.start("danareed", "demo123", 1, 46.2, -123.9);
        MyFieldTipsDao tips = queueTips(activity, "Queued heron " + System.nanoTime());
        assertEquals("false", tips.loadAll().get(0).getIsSync());
        Robolectric.buildService(UploadFieldTipsService.class).create().startCommand(0, 1);
        // Each poll opens a new session, so the flag is read through a session that did not hold
        // the row before.
        assertTrue(TestHost.await(() -> "true".equals(MyApplication.getDaoMaster().newSession().getMyFieldTipsDao().loadAll().get(0).getIsSync()), 30));
    }

    @Test
    public void aBanDeletesTheBannedRowAndStopsTheRun() throws Exception {
        MainActivity activity = TipsAndPhotosApp.start("banned", "banned123", 1, 46.2, -123.9);
        MyFieldTipsDao tips = queueTips(activity, "First", "Second");
        Robolectric.buildService(UploadFieldTipsService.class).create().startCommand(0, 1);
        // The table drops from two rows to one: the ban removed the first tip and the run stopped
        // before the second, which keeps its text and a false sync flag.
        assertTrue(TestHost.await(() -> tips.count() == 1, 30));
        List<MyFieldTips> left = MyApplication.getDaoMaster().newSession().getMyFieldTipsDao().loadAll();
        assertEquals("Second", left.get(0).getFieldDescription());
        assertEquals("false", left.get(0).getIsSync());
    }
}

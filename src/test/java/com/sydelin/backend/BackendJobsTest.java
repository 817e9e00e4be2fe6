package com.sydelin.backend;

import android.app.Application;
import android.content.Intent;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.GameQuestionsDao;
import com.sydelin.db.dao.InformationPageDao;
import com.sydelin.db.dao.MyFieldTips;
import com.sydelin.db.dao.RefugeBirdsDao;
import com.sydelin.gson.FieldTip;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.mappers.NewFieldTipMapper;
import com.sydelin.mappers.RefugeDataMapper;
import com.sydelin.services.DownloadData;
import com.sydelin.services.DownloadService;
import com.sydelin.TestHost;
import com.sydelin.utils.PreferencesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login, refuge download and field tip jobs, run through their mappers against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Waits for the DownloadService start that the job ends with. */
    private Intent awaitDownloadService() {
        Intent[] started = new Intent[1];
        TestHost.await(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (intent.getComponent() != null && DownloadService.class.getName().equals(intent.getComponent().getClassName())) started[0] = intent;
            }
            return started[0] != null;
        }, 30);
        return started[0];
    }

    @Test
    public void loginStoresTheUserAndRefreshesTheBirds() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        new LoginMapper(app).login(done::countDown, "demo", "demo123");
        assertTrue(TestHost.await(() -> done.getCount() == 0, 30));
        PreferencesManager prefs = new PreferencesManager(app);
        assertEquals(1, prefs.getUserId());
        assertEquals("demo", prefs.getUserName());
        assertEquals("demo@example.com", prefs.getUserEmail());
        assertEquals(36, prefs.getCurrentUserToken().length());
        assertEquals("MyPassportMyBirdsFragment", awaitDownloadService().getStringExtra("isFrom"));
    }

    @Test
    public void refugeDownloadStoresPagesBirdsAndGameAndQueuesItsFiles() throws Exception {
        new RefugeDataMapper(app).downloadRefugeData(null, 1, false);
        Intent intent = awaitDownloadService();
        assertNotNull(intent);
        DaoSession db = MyApplication.getDaoMaster().newSession();
        assertEquals(3, db.getInformationPageDao().queryBuilder().where(InformationPageDao.Properties.RefugeId.eq(1)).count());
        assertEquals(2, db.getRefugeBirdsDao().queryBuilder().where(RefugeBirdsDao.Properties.RefugeId.eq(1)).count());
        assertEquals(4, db.getGameQuestionsDao().queryBuilder().where(GameQuestionsDao.Properties.RefugeId.eq(1)).count());
        List<String> urls = new ArrayList<>();
        for (Object d : intent.getParcelableArrayListExtra("fileDownloadList")) urls.add(((DownloadData) d).getFileUrl());
        assertTrue(urls.contains("http://api-host.example/files/r1_big.png"));
        assertTrue(urls.contains("https://s3.amazonaws.com/example-bucket/gamepaths/gamepath1.csv"));
    }

    @Test
    public void fieldTipUploadIsSyncedAndListedWithItsPhoto() throws Exception {
        MyApplication application = MyApplication.getInstance();
        String token = application.getUserServices().login("demo", "demo123", "d", "", "android", "english").execute().body().getLoginUserData().getToken();
        new PreferencesManager(app).updateCurrentUserToken(token);
        String photo = "stubs/backend/data/files/clue1.png";
        String key = application.getFieldTipServices().getFieldTipUniqueId(1).execute().body().getFieldTipUniqueId();

        CountDownLatch done = new CountDownLatch(1);
        new NewFieldTipMapper(app).uploadNewFieldTip(key, "2", "46.22", "-123.91", "Osprey on the pilings", "Osprey", photo, done::countDown);
        assertTrue(TestHost.await(() -> done.getCount() == 0, 30));
        MyFieldTips stored = MyApplication.getDaoMaster().newSession().getMyFieldTipsDao().loadAll().get(0);
        assertEquals("true", stored.getIsSync());

        List<FieldTip> tips = application.getFieldTipServices().getFieldTips(2, 1, "", "46.22", "-123.91", token, "time", "english").execute().body().getFieldTipsList();
        FieldTip listed = null;
        for (FieldTip tip : tips) if (tip.getId().equals(String.valueOf(stored.getUniqueId()))) listed = tip;
        assertEquals("Osprey on the pilings", listed.getDescription());
        assertTrue(listed.getImageurl().startsWith("http://api-host.example/files/"));
    }
}

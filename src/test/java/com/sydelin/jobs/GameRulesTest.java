/*
 * Tests the game rules against the test backend, driving location with GameJobTest.moveTo and
 * reading the top fragment with GameJobTest.top. The first test loads the refuge list, then moves
 * toward refuge 2 and checks the prompts each ring starts and the in-refuge flags stored for it.
 * The second starts from a logged-in session with refuge 1, checks the badge ranges in the
 * database, and unlocks the first question only within 25 m. It then ends the game with an expired
 * token, so the score is saved unsynced, and resends it through SaveScoresService. Finally it
 * checks which question set a new game and a game after an activity restart load.
 */
package com.sydelin.jobs;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.LocationList;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.operations.BadgeOperations;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.gson.GameScore;
import com.sydelin.mappers.OtherRefugesMapper;
import com.sydelin.services.SaveScoresService;
import com.sydelin.ui.activities.GameStartDialogActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.ProximityAnimationActivity;
import com.sydelin.ui.fragments.ClueScreenFragment;
import com.sydelin.ui.fragments.FinalScoreFragment;
import com.sydelin.ui.fragments.GameScreenFragment;
import com.sydelin.utils.Constants;
import com.sydelin.utils.PreferencesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import static com.sydelin.jobs.GameJobTest.moveTo;
import static com.sydelin.jobs.GameJobTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's rules: the refuge rings, the 25 m unlock, the badge ranges, the set of each new game and the score retry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {
    /**
     * Application context shared by the tests for permissions and the database.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void refugeNotDownloadedPromptsOnceInTheOuterRingAndAgainInside() {
        // Clears MainActivity's static restart flag, which would otherwise carry over from a
        // previous test.
        MainActivity.setGameInRestartMode(false);
        // Location permissions are granted before Main starts, so the moves below reach it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latch is released by the refuge list callback, so the moves start only after the
        // refuges are stored.
        CountDownLatch done = new CountDownLatch(1);
        new OtherRefugesMapper(main).getOtherRefuges(list -> done.countDown());
        assertTrue(TestHost.await(() -> done.getCount() == 0, 30));
        OtherRefugesOperations refuges = new OtherRefugesOperations(main);

        moveTo(46.2293, -123.9105); // 1 km north of refuge 2: inside its 2 km ring only
        // Entering only the outer ring starts the prompt with key "outerRadius" for refuge 2.
        Intent outer = shadowOf(main).getNextStartedActivity();
        assertEquals(ProximityAnimationActivity.class.getName(), outer.getComponent().getClassName());
        assertEquals("outerRadius 2", outer.getStringExtra("key") + " " + outer.getIntExtra("refugeId", 0));
        // A further move that stays inside the outer ring starts nothing: the outer-ring prompt is
        // shown once.
        moveTo(46.2290, -123.9105);
        assertNull(shadowOf(main).getNextStartedActivity());

        // This point is inside the refuge, so the "start" prompt opens, refuge 2 is flagged as in
        // the refuge, and it becomes the game refuge.
        moveTo(46.2203, -123.9105);
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals("start", start.getStringExtra("key"));
        assertEquals("true", refuges.getRefugeData(2, 1).getIsInRefuge());
        assertEquals(2, (int) new PreferencesManager(main).getGameRefugeId());
        ProximityAnimationActivity animation = Robolectric.buildActivity(ProximityAnimationActivity.class, start).setup().get();
        // Refuge 2 has not been downloaded, so the prompt's download action raises the game
        // purchase alert flag.
        animation.findViewById(R.id.proximity_animation_download_textView).performClick();
        assertEquals(Constants.GAME_PURCHASE_ALERT_FLAG, MyApplication.getAlertFlag());

        moveTo(46.2603, -123.9105); // 4.4 km away: out of both rings
        // Both the in-refuge and outer-ring flags reset to "false" once the user is out of range.
        assertEquals("false false", refuges.getRefugeData(2, 1).getIsInRefuge() + " " + refuges.getRefugeData(2, 1).getIsWithInOuterRadius());
    }

    @Test
    public void questionsUnlockWithin25mAndEachNewGameTakesTheNextSet() throws Exception {
        ActivityController<MainActivity> controller = GameJobTest.startLoggedInWithRefugeOne();
        MainActivity main = controller.get();
        PreferencesManager prefs = new PreferencesManager(main);
        DaoSession db = MyApplication.getDaoMaster().newSession();
        // A value of 49 falls in badge 11's range, 50 in badge 12's, and 101 in none.
        assertEquals(11L, (long) BadgeOperations.getBadgesFromDb(db, 1, 49).get(0).getBadgeId());
        assertEquals(12L, (long) BadgeOperations.getBadgesFromDb(db, 1, 50).get(0).getBadgeId());
        assertEquals(0, BadgeOperations.getBadgesFromDb(db, 1, 101).size());

        // Moving to this point starts the game start dialog, whose OK button begins the game.
        moveTo(46.2001, -123.9502);
        Robolectric.buildActivity(GameStartDialogActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .findViewById(R.id.okTextView).performClick();
        // Pausing and resuming brings Main back to the foreground after the dialog activity.
        controller.pause().resume();
        assertTrue(TestHost.await(() -> top(main) instanceof GameScreenFragment, 5));
        // Set 1 is loaded: its first question lies at longitude -123.9492, and the game's total is
        // 20 points.
        assertEquals("-123.9492 20", firstQuestion().getLongitude() + " " + prefs.getGameTotalPoints());
        moveTo(46.2014, -123.9492); // 33 m from question 1
        // At 33 m the clue screen must not appear within the 2-unit wait.
        assertTrue(!TestHost.await(() -> top(main) instanceof ClueScreenFragment, 2));
        moveTo(46.2013, -123.9492); // 22 m
        assertTrue(TestHost.await(() -> top(main) instanceof ClueScreenFragment, 5));

        // Ended from the clues while the token has expired: the score is kept unsynced, then retried.
        String token = prefs.getCurrentUserToken();
        // With an invalid token, the score upload at game end fails.
        prefs.updateCurrentUserToken("expired");
        top(main).getView().findViewById(R.id.top_bar_game_layout_game_end).performClick();
        // Confirms the end-game dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.await(() -> top(main) instanceof FinalScoreFragment, 5));
        // Waiting on a condition that is never true spends the full 2 units, so the failed upload
        // has finished before the row is read.
        TestHost.await(() -> false, 2);
        MyProfileScores row = db.getMyProfileScoresDao().loadAll().get(0);
        // The stored score keeps isSync "false" after the failed upload.
        assertEquals("false", row.getIsSync());
        prefs.updateCurrentUserToken(token);
        // One start of the service with the real token resends the unsynced score; the await waits
        // for isSync to turn "true".
        Robolectric.buildService(SaveScoresService.class).create().startCommand(0, 1);
        assertTrue(TestHost.await(() -> "true".equals(MyApplication.getDaoMaster().newSession().getMyProfileScoresDao().loadAll().get(0).getIsSync()), 10));
        List<GameScore> sent = MyApplication.getInstance().getUserServices().getUserRefugeScores(token, 1, "", "english").execute().body().getUserRefugeScores().getScoreList();
        GameScore last = sent.get(sent.size() - 1);
        // The resent score: badge 11, 0 of 2 questions correct, 0.0 points earned, 20 in total.
        assertEquals("11 0 2 0.0 20", last.getBadgesId() + " " + last.getCorrectQuestions() + " " + last.getTotalQuestions() + " " + last.getEarnedPoints() + " " + last.getTotalPoints());

        // The next game takes set 2; a game started again after a restart wraps to set 1 with the same total.
        main.findViewById(R.id.main_game_button).performClick();
        assertTrue(TestHost.await(() -> top(main) instanceof GameScreenFragment, 5));
        TestHost.await(() -> false, 1);
        // The second game loads set 2, whose first question is at -123.9482, with the same total
        // of 20.
        assertEquals("-123.9482 20", firstQuestion().getLongitude() + " " + prefs.getGameTotalPoints());
        // Destroying Main and building a new one stands for a restart of the app.
        controller.pause().stop().destroy();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        restarted.findViewById(R.id.main_game_button).performClick();
        assertTrue(TestHost.await(() -> top(restarted) instanceof GameScreenFragment, 5));
        TestHost.await(() -> false, 1);
        // After the restart the game wraps back to set 1 (-123.9492), still with 20 points.
        assertEquals("-123.9492 20", firstQuestion().getLongitude() + " " + prefs.getGameTotalPoints());
    }

    /**
     * First stored question row, read in a new session so it reflects the latest write.
     */
    private static LocationList firstQuestion() {
        return MyApplication.getDaoMaster().newSession().getLocationListDao().loadAll().get(0);
    }
}

package com.sydelin.jobs;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.gson.GameScore;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.mappers.OtherRefugesMapper;
import com.sydelin.mappers.RefugeDataMapper;
import com.sydelin.retrofit.response.UserRefugeScoresResponse;
import com.sydelin.services.DownloadService;
import com.sydelin.ui.activities.ClueSwipeActivity;
import com.sydelin.ui.activities.GameStartDialogActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.SplashActivity;
import com.sydelin.ui.fragments.ClueScreenFragment;
import com.sydelin.ui.fragments.CorrectAnswerFragment;
import com.sydelin.ui.fragments.FinalScoreFragment;
import com.sydelin.ui.fragments.GameScreenFragment;
import com.sydelin.ui.fragments.WrongAnswerFragment;
import com.sydelin.utils.Constants;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.PreferencesManager;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The refuge game, played from the app's start with the device's location set by the run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the score card sizes its text by measuring it
public class GameJobTest {

    /**
     * Called once per class; TestHost keeps one backend for the whole JVM, and each call registers
     * free storage again and interrupts any thread waiting on the ad-id service.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * Sends a GPS fix through the location manager's shadow, then idles the main looper so the
     * app's listeners handle it before the caller goes on.
     */
    static void moveTo(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        // Time-stamped now, with 5 m accuracy, so the fix is fresh and precise.
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the fragment whose tag equals the name of the newest back-stack entry; with an empty
     * back stack the index is -1 and the lookup fails.
     */
    static Fragment top(MainActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Commits still pending are run first, so a just-requested screen change is seen.
        manager.executePendingTransactions();
        return manager.findFragmentByTag(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName());
    }

    /**
     * Starts the app afresh from the splash with location allowed and sounds off (the host's MediaPlayer
     * can't read asset descriptors), logs in as danareed and downloads refuge 1 with its game.
     */
    static ActivityController<MainActivity> startLoggedInWithRefugeOne() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.setGameInRestartMode(false); // a static, kept from an earlier test's game
        // Both location permissions are granted before any activity starts, so the app can read
        // the simulated fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PreferencesManager prefs = new PreferencesManager(app);
        prefs.updateIsIntroShown(true);
        prefs.updateIsHelpShown(true);
        prefs.setSoundEffect(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time let the splash's timed step run and start the next
        // activity, whose intent is then used to build MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = controller.get();

        // Counts 2: one for the login and one for the refuges list; both requests run at once, and
        // the wait ends only when both have answered.
        CountDownLatch done = new CountDownLatch(2);
        new LoginMapper(main).login(done::countDown, "danareed", "demo123");
        new OtherRefugesMapper(main).getOtherRefuges(list -> done.countDown());
        assertTrue(TestHost.await(() -> done.getCount() == 0, 30));
        while (shadowOf(app).getNextStartedService() != null) ;
        new RefugeDataMapper(main).downloadRefugeData(null, 1, false);
        Intent[] download = new Intent[1];
        // The lambda stores each read in the array, so the intent it found is still at hand after
        // the wait.
        assertTrue(TestHost.await(() -> (download[0] = shadowOf(app).getNextStartedService()) != null, 30));
        // The download intent is handed to a DownloadService built here; startCommand(0, 1) passes
        // no flags and start id 1.
        Robolectric.buildService(DownloadService.class, download[0]).create().startCommand(0, 1);
        // The wait ends when refuge 1's row is marked downloaded, after at most 60 seconds.
        assertTrue(TestHost.await(() -> "true".equals(new OtherRefugesOperations(app).getRefugeData(1, 1).getIsDataDownloaded()), 60));
        return controller;
    }

    /**
     * One game from start to end: the prompt, question 1 through a clue and one wrong answer,
     * question 2 answered at once, then the stored and sent score.
     */
    @Test
    public void gamePlaysFromTheRefugePromptToTheStoredScore() throws Exception {
        ActivityController<MainActivity> controller = startLoggedInWithRefugeOne();
        MainActivity main = controller.get();

        // At the refuge: the start prompt, then the game map with the distance to the first question.
        moveTo(46.2001, -123.9502);
        // The start prompt is a separate activity started by MainActivity; it is built from that
        // started intent so its message can be read.
        GameStartDialogActivity prompt = Robolectric.buildActivity(GameStartDialogActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("The Discover Willow Marsh NWR " + main.getString(R.string.game_begin), ((TextView) prompt.findViewById(R.id.MessageTextView)).getText().toString());
        prompt.findViewById(R.id.okTextView).performClick();
        // Pausing and resuming MainActivity brings it back to the front once the prompt's OK is
        // pressed.
        controller.pause().resume();
        assertTrue(TestHost.await(() -> top(main) instanceof GameScreenFragment, 5));
        // The game's path file, fetched from its https address with the refuge, is drawn on the map.
        assertTrue(new File(FileManager.getDirectory(main, "csvFile"), Constants.CSV_FILE + "1.csv").isFile());
        // A one-element array, so the map callback can write the count.
        int[] points = {0};
        ((SupportMapFragment) top(main).getChildFragmentManager().findFragmentById(R.id.game_screen_map_fragment)).getMapAsync(map -> {
            // Keeps the longest polyline's point count, so the route's 5 points are checked apart
            // from any shorter line on the map.
            for (PolylineOptions path : map.getPolylines()) points[0] = Math.max(points[0], path.getPoints().size());
        });
        // The map callback runs on the main looper, so the count is awaited and not read at once.
        assertTrue(TestHost.await(() -> points[0] == 5, 2));
        TextView distance = top(main).getView().findViewById(R.id.top_bar_game_layout_distance_textView);
        assertEquals(main.getString(R.string.game_begins_in) + "... 357.0 " + main.getString(R.string.Feet), distance.getText().toString());

        // Within 25 m of question 1 it unlocks and opens its clues, with the one-time swipe hint.
        moveTo(46.2011, -123.9492);
        assertTrue(TestHost.await(() -> top(main) instanceof ClueScreenFragment, 5));
        ClueSwipeActivity hint = Robolectric.buildActivity(ClueSwipeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View swipe = hint.getSwipeBackLayout();
        // The three events share the down time t, as events of one gesture must: down 5 px inside
        // the right edge, a 55 px move left, then a move past the left edge, which swipes the hint
        // away.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, swipe.getWidth() - 5, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, swipe.getWidth() - 60, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, -swipe.getWidth(), 100, 0));
        assertTrue(hint.isFinishing());

        // The next clue costs its 2 points; a typed wrong answer, then the right one typed.
        View clues = top(main).getView();
        TextView questionScore = clues.findViewById(R.id.top_bar_game_layout_question_score_textView);
        // Question 1 starts at 6 points.
        assertEquals("6", questionScore.getText().toString());
        ViewPager pager = clues.findViewById(R.id.clues_view_pager);
        pager.setCurrentItem(1);
        // Moving to the second clue costs its 2 points: 6 - 2 = 4.
        assertEquals("4", questionScore.getText().toString());
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        // Going back to the first clue and to the second again leaves 4, so each clue is paid for
        // once.
        assertEquals("4", questionScore.getText().toString());
        AutoCompleteTextView answer = clues.findViewById(R.id.clues_viewpager_adapter_answer_edittext_View);
        answer.requestFocus();
        answer.setText("Osprey");
        clues.findViewById(R.id.clue_answer_submit).performClick();
        // The wrong-answer screen shows at once and then gives way to the clue screen by itself.
        assertTrue(top(main) instanceof WrongAnswerFragment);
        assertTrue(TestHost.await(() -> top(main) instanceof ClueScreenFragment, 5));
        answer.setText("bald eagle "); // as a keyboard leaves it: another case and a trailing space
        clues.findViewById(R.id.clue_answer_submit).performClick();
        assertTrue(top(main) instanceof CorrectAnswerFragment);
        assertTrue(TestHost.await(() -> top(main) instanceof GameScreenFragment, 5));
        // The total is question 1's remaining 4 points.
        assertEquals("4", ((TextView) top(main).getView().findViewById(R.id.top_bar_game_layout_total_score_textView)).getText().toString());

        // Question 2, the last one, answered at once: the game ends on the final score.
        moveTo(46.2021, -123.9492);
        assertTrue(TestHost.await(() -> top(main) instanceof ClueScreenFragment, 5));
        ((ListView) top(main).getView().findViewById(R.id.multiple_choice_list_view)).performItemClick(null, 1, 1);
        // Question 2 is the last, so a right answer leads to the final score screen.
        assertTrue(TestHost.await(() -> top(main) instanceof FinalScoreFragment, 5));
        View end = top(main).getView();
        assertEquals(View.VISIBLE, end.findViewById(R.id.final_score_screen_scorecard_relative_layout).getVisibility());
        assertEquals(3, ((GridView) end.findViewById(R.id.final_score_screen_grid_view)).getAdapter().getCount());
        // The card is drawn on the game's final-score background: the badge, then "My score" and the score in white.
        Bitmap card = BitmapFactory.decodeFile(new File(FileManager.getDirectory(main, "finalScoreBackground"), "score.png").getPath());
        int white = 0;
        // Counts white pixels in a 107 x 80 area (x 10 to 116, y 120 to 199): more than 100 of its
        // 8,560 pixels must be white for the text to count as drawn.
        for (int y = 120; y < 200; y++) for (int x = 10; x < 117; x++) if (card.getPixel(x, y) == Color.WHITE) white++;
        assertTrue(white > 100);

        // 4 + 6 points, badge 11 (0-49), stored and sent.
        assertTrue(TestHost.await(() -> "true".equals(MyApplication.getDaoMaster().newSession().getMyProfileScoresDao().loadAll().get(0).getIsSync()), 10));
        // The score row is read again after its sync flag turned true, so all its fields are the
        // final ones.
        MyProfileScores row = MyApplication.getDaoMaster().newSession().getMyProfileScoresDao().loadAll().get(0);
        // Fields in order: earned points, badge id, questions in total, questions correct, total
        // points.
        assertEquals("10 11 2 2 20", row.getEarnedPoints() + " " + row.getBadgeId() + " " + row.getTotal() + " " + row.getCorrect() + " " + row.getTotalPoints());
        PreferencesManager prefs = new PreferencesManager(main);
        // Asks the backend for refuge 1's scores with the stored user token, through the app's own
        // API service, called synchronously here.
        Response<UserRefugeScoresResponse> scores = MyApplication.getInstance().getUserServices().getUserRefugeScores(prefs.getCurrentUserToken(), 1, "", "english").execute();
        assertNotNull(scores.raw().handshake()); // the app's API traffic is TLS
        List<GameScore> sent = scores.body().getUserRefugeScores().getScoreList();
        // The newest entry is taken as the score just sent.
        GameScore last = sent.get(sent.size() - 1);
        // The backend's id equals the stored row's unique id, tying the sent score to the local
        // one.
        assertEquals(row.getUniqueId() + " 11 2 2 10.0 2.5", last.getId() + " " + last.getBadgesId() + " " + last.getCorrectQuestions() + " " + last.getTotalQuestions() + " " + last.getEarnedPoints() + " " + last.getAveragePer());
    }
}

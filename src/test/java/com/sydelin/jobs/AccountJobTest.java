/*
 * Drives the account flows through the app's real screens: splash, intro and main activity, with
 * the backend reached over the network through TestHost. Static helpers build each activity from
 * the intent the previous one started and act on the fragment shown in main_activity_fragment;
 * AccountRulesTest reuses them. The tests cover sign-up with activation and log-in, refused
 * log-ins, password recovery, guest access, Facebook and Google sign-in, and log-out, and they
 * check the stored user through PreferencesManager. Clicks idle the main looper afterwards, while
 * answers from the backend are waited on with TestHost.await.
 */
package com.sydelin.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.mappers.PhotoFlagMapper;
import com.sydelin.mappers.PhotoLikeMapper;
import com.sydelin.services.DownloadService;
import com.sydelin.ui.activities.IntroScreenActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.activities.SplashActivity;
import com.sydelin.ui.fragments.InformationFragment;
import com.sydelin.ui.fragments.LoginScreenFragment;
import com.sydelin.ui.fragments.MyPassportFragment;
import com.sydelin.ui.fragments.SigninScreenFragment;
import com.sydelin.ui.fragments.TermsFragment;
import com.sydelin.utils.PreferencesManager;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts (jobs J2, J4-J10) from the app's start: splash, intro, main, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    /**
     * Reads the same preferences the app writes, so the assertions see the stored user after each
     * flow.
     */
    private final PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());

    @BeforeClass
    public static void backend() throws Exception {
        // The backend starts once for the whole class, before the first test.
        TestHost.startBackend();
    }

    static void idle() {
        // Runs every task queued on the main looper, so UI work posted by a click finishes before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Splash, then the intro (first run). */
    static IntroScreenActivity intro() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts the intro only after the clock moves on; advancing three seconds is
        // enough, and the intent it records then builds the intro.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Robolectric.buildActivity(IntroScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** The main screen the given screen opened. */
    static MainActivity main(Activity from) {
        // getNextStartedActivity takes the intent off the record, so each started intent builds
        // one activity only.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Intro's account setup: the main screen opens on the sign-in hub. */
    static MainActivity signInHub() {
        IntroScreenActivity intro = intro();
        intro.findViewById(R.id.btn_account_setup).performClick();
        MainActivity main = main(intro);
        // Account setup from the intro must land on the sign-in hub fragment, or every test built
        // on this helper fails here.
        assertTrue(shown(main) instanceof SigninScreenFragment);
        return main;
    }

    static Fragment shown(MainActivity main) {
        // Pending transactions run first, so a fragment committed by the last click is the one
        // returned.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment);
    }

    static void click(MainActivity main, int id) {
        // The id is looked up inside the current fragment's view, so only the screen on show is
        // clicked.
        shown(main).getView().findViewById(id).performClick();
        idle();
    }

    static EditText type(MainActivity main, int id, String text) {
        EditText field = shown(main).getView().findViewById(id);
        field.setText(text);
        // The field is returned so callers can read its error after a submit.
        return field;
    }

    static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // null stands both for no dialog ever shown and for a latest dialog already dismissed, so
        // tests can assert that no alert is up.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    static void press(int button) {
        // Only the latest alert is pressed, and the call fails when none has been shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static boolean awaitAlert(String text) {
        // The message must match exactly, within an await limit of 20.
        return TestHost.await(() -> text.equals(alert()), 20);
    }

    @Test
    public void signUpThenLogInLandsOnThePassportWithTheUserStored() throws Exception {
        MainActivity main = signInHub();
        click(main, R.id.account_setup_create_account);
        click(main, R.id.account_creation_terms_and_conditions);
        assertTrue(shown(main) instanceof TermsFragment);
        main.onBackPressed();

        // nanoTime gives each run a new user name, so sign-up never meets an account an earlier
        // run left on the backend.
        String name = "ann" + System.nanoTime();
        type(main, R.id.account_creation_email, name + "@example.com");
        type(main, R.id.account_creation_first_name, "Ann");
        type(main, R.id.account_creation_user_name, name);
        // fifteen-chars-1 has 15 characters, the longest password the forms accept.
        type(main, R.id.account_creation_password, "fifteen-chars-1");
        click(main, R.id.account_creation_check_box);
        click(main, R.id.account_creation_submit);
        assertTrue(awaitAlert("Please check your e-mail to activate your account"));
        assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shown(main) instanceof SigninScreenFragment);

        // Requesting the activation address directly activates the new account on the backend, so
        // the log-in below is accepted.
        new URL("http://api-host.example/api/users/activate?username=" + name).openStream().close();
        click(main, R.id.account_setup_dna_button);
        type(main, R.id.login_edit_text_user_name, name);
        type(main, R.id.login_edit_text_password, "fifteen-chars-1");
        click(main, R.id.login_button_submit);
        assertTrue(TestHost.await(() -> shown(main) instanceof MyPassportFragment, 20));
        assertEquals(name, prefs.getUserName());
        assertEquals(name + "@example.com", prefs.getUserEmail());
        // The token is checked only by its length.
        assertEquals(36, prefs.getCurrentUserToken().length());
        // The likes call ends by handing the user's birds to the download service.
        Intent birds;
        // Services started earlier are skipped until the DownloadService start appears.
        do {
            birds = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (birds.getComponent() == null || !DownloadService.class.getName().equals(birds.getComponent().getClassName()));
        assertEquals("MyPassportMyBirdsFragment", birds.getStringExtra("isFrom"));
    }

    @Test
    public void wrongPasswordAndInactiveAccountShowTheirAlerts() {
        MainActivity main = signInHub();
        click(main, R.id.account_setup_dna_button);
        // demo12 is refused with this password, while newbie is an account that has not been
        // activated yet.
        type(main, R.id.login_edit_text_user_name, "demo12");
        type(main, R.id.login_edit_text_password, "wrong");
        click(main, R.id.login_button_submit);
        assertTrue(awaitAlert("Wrong user name or password."));

        type(main, R.id.login_edit_text_user_name, "newbie");
        type(main, R.id.login_edit_text_password, "newbie123");
        click(main, R.id.login_button_submit);
        assertTrue(awaitAlert("Your account is not activated yet"));
        // Pressing OK on the inactive-account alert asks for the activation mail again, which
        // brings the second alert.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(awaitAlert("A confirmation email has been sent. Please check your inbox."));
        assertTrue(shown(main) instanceof LoginScreenFragment);
        // A user id of -1 means no user is stored, and a refused log-in leaves it so.
        assertEquals(-1, prefs.getUserId());
    }

    @Test
    public void recoveryAnswersAndReturnsToTheLogIn() {
        MainActivity main = signInHub();
        click(main, R.id.account_setup_dna_button);
        click(main, R.id.login_button_forgot_password);
        assertEquals("Password Reset", ((TextView) shown(main).getView().findViewById(R.id.top_bar_name_text_view)).getText().toString());
        // The form itself refuses demo@example and marks the field, without any alert.
        EditText email = type(main, R.id.user_recovery_edit_text, "demo@example");
        click(main, R.id.user_recovery_submit);
        assertEquals("Please enter a valid email address.", String.valueOf(email.getError()));
        type(main, R.id.user_recovery_edit_text, "demo@example.com");
        click(main, R.id.user_recovery_submit);
        assertTrue(awaitAlert("Your password was sent to demo@example.com"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shown(main) instanceof LoginScreenFragment);
    }

    @Test
    public void guestFromTheIntroIsMadeAndItsLikesAndFlagsAreRefused() {
        IntroScreenActivity intro = intro();
        intro.findViewById(R.id.btn_guest_access).performClick();
        // Making the guest takes a backend call, so the test waits for the main activity's intent;
        // peek leaves it on the record for main(intro) to take.
        assertTrue(TestHost.await(() -> shadowOf(intro).peekNextStartedActivity() != null, 20));
        assertEquals("guest", shadowOf(intro).peekNextStartedActivity().getStringExtra("isFrom"));
        MainActivity main = main(intro);
        assertTrue(shown(main) instanceof MyPassportFragment);
        assertTrue(prefs.getUserName().startsWith("guest"));

        // The mappers are called directly with empty callbacks, and for a guest each one answers
        // with an alert.
        new PhotoLikeMapper(main).thumbsUpPhoto("1", 1, () -> { });
        assertEquals("Please log in to like a photo.", alert());
        new PhotoFlagMapper(main).flagPhoto("1", 1, () -> { });
        assertEquals("Please log in to flag a photo.", alert());
    }

    @Test
    public void facebookLogsInWithTheAppsAnswerAndACancelDoesNothing() {
        IntroScreenActivity intro = intro();
        intro.findViewById(R.id.btn_facebook_login).performClick();
        // The Facebook button starts FacebookActivity for a result, and the test delivers that
        // result itself.
        Intent facebook = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        shadowOf(intro).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertEquals(null, alert());
        // startActivityForResult also records the intent as a started activity; taking it here and
        // finding nothing after it shows the cancel opened no other screen.
        assertEquals(facebook, shadowOf(intro).getNextStartedActivity());
        assertEquals(null, shadowOf(intro).peekNextStartedActivity());

        // The host answers as the Facebook app; the profile and e-mail come from the Graph stand-in.
        intro.findViewById(R.id.btn_facebook_login).performClick();
        // The host delivers the user id and access token that the app receives from the Facebook
        // log-in.
        TestHost.answerFacebookLogin(intro, "10001", "EAAFB-reed-fisher");
        assertTrue(TestHost.await(() -> shadowOf(intro).peekNextStartedActivity() != null, 20));
        assertTrue(shown(main(intro)) instanceof MyPassportFragment);
        assertEquals("Reed Fisher", prefs.getUserFirstName());
        assertEquals("reed.fisher@example.com", prefs.getUserEmail());
    }

    @Test
    public void googleWithAnAccountsEmailLogsIn() {
        MainActivity main = signInHub();
        // The picked account decides what the sign-in result carries, and it is cleared right
        // after so later tests do not inherit it.
        GoogleSignInApi.setPickedAccount(new GoogleSignInAccount("Demo User", "demo@example.com"));
        click(main, R.id.account_setup_google_button);
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        GoogleSignInApi.setPickedAccount(null);
        assertTrue(TestHost.await(() -> shown(main) instanceof MyPassportFragment, 20));
        // The stored user name differs from the account's e-mail and display name, so it comes
        // from the backend's answer.
        assertEquals("danareed", prefs.getUserName());
    }

    @Test
    public void logOutFromTheSideMenuClearsTheUser() {
        MainActivity main = signInHub();
        // A new e-mail on each run means this log-in never reuses a user an earlier run set up.
        GoogleSignInApi.setPickedAccount(new GoogleSignInAccount("Lou", "lou" + System.nanoTime() + "@example.com"));
        click(main, R.id.account_setup_google_button);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        GoogleSignInApi.setPickedAccount(null);
        TextView entry = main.findViewById(R.id.menu_login);
        // The side-menu entry changes to Logout once the log-in completes, and the test uses that
        // as its signal.
        assertTrue(TestHost.await(() -> entry.getText().toString().equals("Logout"), 20));

        entry.performClick();
        // Log-out resets the user id to -1 and the name and token to empty strings, then shows
        // InformationFragment.
        assertTrue(TestHost.await(() -> prefs.getUserId() == -1, 20));
        assertEquals("", prefs.getUserName());
        assertEquals("", prefs.getCurrentUserToken());
        assertTrue(shown(main) instanceof InformationFragment);
        assertEquals("Login", entry.getText().toString());
    }
}

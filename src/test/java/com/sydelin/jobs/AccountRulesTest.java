/*
 * Checks the field rules of the log-in and sign-up forms, reusing AccountJobTest's helpers on a
 * main activity opened directly with isFrom set to account. A refused case must set an error on
 * the right field and bring no alert. A valid form passes the checks and reaches the backend,
 * whose answer appears as an alert.
 */
package com.sydelin.jobs;

import android.content.Intent;
import android.widget.EditText;

import com.sydelin.R;
import com.sydelin.TestHost;
import com.sydelin.ui.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sydelin.jobs.AccountJobTest.alert;
import static com.sydelin.jobs.AccountJobTest.awaitAlert;
import static com.sydelin.jobs.AccountJobTest.click;
import static com.sydelin.jobs.AccountJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the log-in and sign-up forms check before they call the backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    private static MainActivity signInHub() {
        // Building MainActivity with isFrom=account skips splash and intro and opens the sign-in
        // hub directly.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isFrom", "account")).setup().get();
    }

    private static EditText retype(MainActivity main, int id, String text) {
        EditText field = type(main, id, text);
        // Errors are cleared after each retype, so an error left by the previous case cannot
        // satisfy the next assertion.
        field.setError(null);
        return field;
    }

    @Test
    public void logInNeedsASixCharacterNameAndAFourToFifteenCharacterPassword() {
        MainActivity main = signInHub();
        click(main, R.id.account_setup_dna_button);
        // Each row holds a name, a password and the field expected to be refused. The rows test a
        // 5-character name, a 3-character password and a 16-character one, just outside the limits
        // of 6 for names and 4 to 15 for passwords.
        String[][] refused = {{"abcde", "abcd", "name"}, {"abcdef", "abc", "password"}, {"abcdef", "sixteen-chars-12", "password"}};
        for (String[] c : refused) {
            EditText name = retype(main, R.id.login_edit_text_user_name, c[0]);
            EditText password = retype(main, R.id.login_edit_text_password, c[1]);
            click(main, R.id.login_button_submit);
            // The name error is checked first, so a case that fails both fields counts as a name
            // error.
            assertEquals(c[2], name.getError() != null ? "name" : password.getError() != null ? "password" : null);
            // No alert means the form stopped before it called the backend.
            assertNull(alert());
        }
        EditText name = retype(main, R.id.login_edit_text_user_name, "abcdef");
        EditText password = retype(main, R.id.login_edit_text_password, "fifteen-chars-1");
        click(main, R.id.login_button_submit);
        assertNull(name.getError());
        assertNull(password.getError());
        // A 6-character name and a 15-character password pass both checks, so the backend's
        // refusal alert is the only outcome.
        assertTrue(awaitAlert("Wrong user name or password."));
    }

    @Test
    public void signUpChecksEmailNamesPasswordAndTerms() {
        MainActivity main = signInHub();
        click(main, R.id.account_setup_create_account);
        EditText email = retype(main, R.id.account_creation_email, "ann@example");
        EditText first = retype(main, R.id.account_creation_first_name, "");
        EditText name = retype(main, R.id.account_creation_user_name, "annie");
        EditText password = retype(main, R.id.account_creation_password, "abc");
        // One submit reports all four field errors and the terms alert together, so the form
        // checks every field instead of stopping at the first.
        click(main, R.id.account_creation_submit);
        assertEquals("Please enter a valid email address.", String.valueOf(email.getError()));
        assertEquals("Please enter your first name.", String.valueOf(first.getError()));
        assertEquals("User name must be at least 6 characters.", String.valueOf(name.getError()));
        assertEquals("Password must be 4 to 15 characters.", String.valueOf(password.getError()));
        assertEquals("Please accept the terms and conditions.", alert());

        // An address whose domain has several dots is accepted.
        retype(main, R.id.account_creation_email, "ann.lee@mail.example.com");
        retype(main, R.id.account_creation_first_name, "Ann");
        retype(main, R.id.account_creation_user_name, "annlee");
        // sixteen-chars-12 has 16 characters, one over the limit, so the password is still refused
        // with the terms box ticked.
        retype(main, R.id.account_creation_password, "sixteen-chars-12");
        click(main, R.id.account_creation_check_box);
        click(main, R.id.account_creation_submit);
        assertNull(email.getError());
        assertNull(first.getError());
        assertNull(name.getError());
        assertEquals("Password must be 4 to 15 characters.", String.valueOf(password.getError()));
    }
}

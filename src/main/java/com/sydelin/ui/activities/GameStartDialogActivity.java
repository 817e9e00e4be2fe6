/*
 * Runs as a dialog-styled screen whose behaviour depends on the "key" intent extra. "end" raises
 * the game-end alert flag and closes. "start" shows a game-begin prompt, but only for the default
 * project. "outerRadius" shows a nearby-refuge notice, but only for other projects and only while
 * the stored shown-flag reads "false". The choice is not returned as an activity result. Instead
 * the buttons record it through PreferencesManager and, for the default project, through
 * MyApplication's alert flag.
 */
package com.sydelin.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.operations.ProjectOperations;
import com.sydelin.utils.Constants;
import com.sydelin.utils.PreferencesManager;

public class GameStartDialogActivity extends FragmentActivity implements View.OnClickListener {

    private PreferencesManager preferencesManager;

    /**
     * Starts empty, so if no key extra arrives every branch below is skipped and the message stays
     * empty.
     */
    private String mKey = "";
    private int refugeId, projectId;
    /**
     * Stays true unless the extra holds exactly the string "false".
     */
    private boolean isPurchased = true;
    private String refugeName, projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hides the title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.custom_dialog);

        preferencesManager = new PreferencesManager(this);

        if (getIntent() != null) {
            parseIntentData(getIntent());
        } else {
            finish();
        }

        if (mKey.equals("end")) {
            // The end flag reports the game's end; nothing is shown for this key.
            MyApplication.setAlertFlag(Constants.GAME_END_ALERT_FLAG);
            finish();
        }

        TextView nothanksTextView = (TextView) findViewById(R.id.nothanksTextView);
        TextView messageTextView = (TextView) findViewById(R.id.MessageTextView);
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        String message = "";

        // For example, a refugeName of "X" gives "The Discover X " followed by the game_begin
        // string.
        if (mKey.equals("start") && projectId == Constants.DEFAULT_PROJECT_ID) {
            nothanksTextView.setText(getString(R.string.no_thanks));
            titleTextView.setVisibility(View.GONE);
            message = "The Discover " + refugeName + " " + getString(R.string.game_begin);
        } else if (mKey.equals("outerRadius") && projectId != Constants.DEFAULT_PROJECT_ID && preferencesManager.getIsOtherProjectsOuterRadiusDialogShown().equals("false")) {
            nothanksTextView.setText(getString(R.string.cancel));
            message = getString(R.string.refuge_near) + " " + refugeName + " available in " + projectName;
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(refugeName);
        }

        // Any other key and project combination leaves the message empty, and the dialog closes
        // without showing anything.
        if (message.equals("")) {
            finish();
        }
        messageTextView.setText(message);

        findViewById(R.id.okTextView).setOnClickListener(this);
        nothanksTextView.setOnClickListener(this);
    }

    private void parseIntentData(Intent intent) {

        if (intent.hasExtra("key")) {
            mKey = getIntent().getStringExtra("key");
        } else {
            finish();
        }

        if (intent.hasExtra("refugeId")) {
            refugeId = getIntent().getIntExtra("refugeId", 0);
        }

        if (intent.hasExtra("projectId")) {
            projectId = getIntent().getIntExtra("projectId", 1);

            if (projectId == Constants.DEFAULT_PROJECT_ID) {
                projectName = "DNA";
            } else {
                // Builds the name from the project's display name with " VERSION" removed. For
                // example, "BIRDS VERSION" becomes "DNA (BIRDS).".
                projectName = "DNA " + "(" + new ProjectOperations(this).getProjectData(projectId).getDisplayName().replace(" VERSION", "") + ").";
            }
        }

        if (intent.hasExtra("refugeName")) {
            refugeName = getIntent().getStringExtra("refugeName");
        }

        if (intent.hasExtra("isPurchased")) {
            if (getIntent().getStringExtra("isPurchased").equals("false")) {
                isPurchased = false;
            } else {
                isPurchased = true;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okTextView:
                // Records that the dialog was answered, whatever the project.
                preferencesManager.updateGameOrNearRefugeDialogShown(true);

                // For the default project the flag depends on the purchase state: an unpurchased
                // game always raises the purchase flag, whatever the key. The refuge id is then
                // saved as the game refuge in every case.
                if (projectId == Constants.DEFAULT_PROJECT_ID) {
                    if (isPurchased) {
                        if (mKey.equals("start")) {
                            MyApplication.setAlertFlag(Constants.GAME_START_ALERT_FLAG);
                        } else if (mKey.equals("outerRadius")) {
                            MyApplication.setAlertFlag(Constants.GAME_OUTER_ALERT_FLAG);
                        }
                    } else {
                        MyApplication.setAlertFlag(Constants.GAME_PURCHASE_ALERT_FLAG);
                    }

                    preferencesManager.updateGameRefugeId(refugeId);
                } else {
                    // For other projects, pressing OK only suppresses future outer-radius dialogs,
                    // through the check in onCreate.
                    preferencesManager.setIsOtherProjectsOuterRadiusDialogShown("true");
                }

                finish();
                break;
            case R.id.nothanksTextView:
                // Cancelling on another project also suppresses the dialog from then on. On the
                // default project, "no thanks" stores nothing.
                if (projectId != Constants.DEFAULT_PROJECT_ID) {
                    preferencesManager.setIsOtherProjectsOuterRadiusDialogShown("true");
                }

                finish();
                break;
        }
    }

    /**
     * super is never called, so only the two buttons can close this screen.
     */
    @Override
    public void onBackPressed() {
        // Back press is ignored while the dialog is shown
    }
}

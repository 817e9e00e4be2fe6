package com.sydelin.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.sydelin.R;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

/**
 * Launcher, and the screen a notification tap opens. After a short splash it shows the intro
 * once, then the help screens once, and from then on the main screen, which gets this intent's
 * extras (isFrom, id, type, count of a notification).
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_DISPLAY_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // openNextScreen runs once, SPLASH_DISPLAY_MILLIS (2000 ms) after the splash layout is
        // shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openNextScreen();
            }
        }, SPLASH_DISPLAY_MILLIS);
    }

    private void openNextScreen() {
        PreferencesManager preferencesManager = new PreferencesManager(this);
        if (!preferencesManager.isIntroShown()) {
            startActivity(new Intent(this, IntroScreenActivity.class));
        } else if (!preferencesManager.isHelpShown()) {
            // The extras are forwarded so a notification's data reaches the main screen after the
            // help screens.
            startActivity(new Intent(this, HelpScreensActivity.class).putExtras(getIntent()));
        } else {
            Navigator.navigateToMainActivity(this, getIntent());
        }
        // Finishing drops the splash from the back stack, so Back never returns here.
        finish();
    }
}

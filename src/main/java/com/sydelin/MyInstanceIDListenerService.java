package com.sydelin;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sydelin.utils.CustomLog;
import com.sydelin.utils.PreferencesManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives instance ID token refreshes, announces them locally and stores the new token in
 * preferences.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {

        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        CustomLog.d(MyInstanceIDListenerService.class.getSimpleName(), "Refreshed token received");

        // The token may be null if it is not yet available, and it is still passed on.
        sendRegistrationToServer(refreshedToken);
    }

    public void sendRegistrationToServer(String token) {
        CustomLog.d("DebugGCMRegistration", "GCM Registration Token updated");

        // Listeners registered for the "registrationComplete" action are notified before the token
        // is written to preferences.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

        // store the new registration id in the preferences
        PreferencesManager preferencesManager = new PreferencesManager(this);
        preferencesManager.updateRegistrationId(token);
    }
}

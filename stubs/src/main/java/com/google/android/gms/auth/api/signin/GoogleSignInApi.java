// Stand-in for Play services' GoogleSignInApi (com.google.android.gms.auth.api.signin): not signed in unless a test picks an account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    private static GoogleSignInAccount sPickedAccount;

    /** For tests: the account the sign-in screen returns; null means the sign-in fails. */
    public static void setPickedAccount(GoogleSignInAccount account) {
        sPickedAccount = account;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // The intent is ignored, unlike Play services, which reads the result from it.
        return new GoogleSignInResult(sPickedAccount);
    }

    /** Nobody stays signed in here, so there is nothing to sign out. */
    public void signOut(GoogleApiClient client) {
    }
}

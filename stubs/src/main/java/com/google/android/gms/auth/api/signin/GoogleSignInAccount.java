// Stand-in for Play services' GoogleSignInAccount (com.google.android.gms.auth.api.signin).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String mDisplayName;
    private final String mEmail;

    public GoogleSignInAccount(String displayName, String email) {
        mDisplayName = displayName;
        mEmail = email;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getEmail() {
        return mEmail;
    }
}

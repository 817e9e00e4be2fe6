// Stand-in for Play services' LocationRequest (com.google.android.gms.location): holds how often updates are wanted.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long mInterval;
    private long mFastestInterval;
    private int mPriority = PRIORITY_HIGH_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    /** The shortest time between updates that the GPS provider is asked for. */
    long getMinTime() {
        // Unset, this is 0, so GPS is asked for updates as often as it gives them.
        return mFastestInterval;
    }
}

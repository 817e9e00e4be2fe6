/*
 * Callback that delivers, for a clue id, two computed distances and the current Location.
 */
package com.sydelin.interfaces;

import android.location.Location;

public interface DistanceFromCurrentToStart {
    void onDistanceCalculated(long clueId, double clueDistance, double distance, Location currentLocation);
}

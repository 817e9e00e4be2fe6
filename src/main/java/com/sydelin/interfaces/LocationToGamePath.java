/*
 * Single-method callback that delivers the latest Location to its implementer.
 */
package com.sydelin.interfaces;

import android.location.Location;

public interface LocationToGamePath {
    void onLocationUpdated(Location currentLocation);
}

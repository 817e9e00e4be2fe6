// Stand-in for Play services' CameraUpdate (com.google.android.gms.maps): a new target, and a new zoom or none.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    private final LatLng mTarget;
    private final Float mZoom;

    CameraUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition.Builder().target(mTarget)
                .zoom(mZoom != null ? mZoom : current.zoom).build();
    }
}

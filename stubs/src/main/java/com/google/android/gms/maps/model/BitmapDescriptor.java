// Stand-in for Play services' BitmapDescriptor (com.google.android.gms.maps.model): names a marker image.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

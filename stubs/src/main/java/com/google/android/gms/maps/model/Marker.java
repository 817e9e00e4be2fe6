// Stand-in for Play services' Marker (com.google.android.gms.maps.model): a marker added to a GoogleMap.
package com.google.android.gms.maps.model;

public class Marker {

    /** The app gives its map markers no title. */
    public String getTitle() {
        return null;
    }
}

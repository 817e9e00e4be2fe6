// Stand-in for Play services' Polyline (com.google.android.gms.maps.model): a line added to a GoogleMap.
package com.google.android.gms.maps.model;

public class Polyline {
}

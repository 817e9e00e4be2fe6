/*
 * Map marker that carries an integer position, set and read by callers, so each marker can be
 * matched back to an index.
 */
package com.sydelin.ui.widgets;

import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.views.MapView;

public class OSMDroidMarker extends Marker {

	public OSMDroidMarker(MapView mapView) {
		super(mapView);
	}

	private int arrayPosition;

	public int getArrayPosition() {
		return arrayPosition;
	}

	public void setArrayPosition(int arrayPosition) {
		this.arrayPosition = arrayPosition;
	}

}

/*
 * Stores the latitude and longitude of every location update straight into fields of the
 * LocationTracker given at construction, replacing the previous pair; nothing else is kept.
 */
package com.ta.voicetag.ui;

import android.location.Location;
import android.location.LocationListener;

/**
 * Copies each fix into the tracker's latitude and longitude, where the camera polls them.
 */
class TrackerLocationListener implements LocationListener {

	final LocationTracker tracker;

	TrackerLocationListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onLocationChanged(Location location) {
		tracker.latitude = location.getLatitude();
		tracker.longitude = location.getLongitude();
	}
}

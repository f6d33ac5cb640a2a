/*
 * Process-wide holder for a device position. getInstance lazily creates one tracker.
 * requestLocation registers a TrackerLocationListener with the system LocationManager for GPS
 * updates and copies the last known GPS fix into the public latitude and longitude. If either
 * coordinate is still zero, it repeats both steps with the network provider. stopLocationUpdates
 * unregisters and clears the listener, so a later requestLocation builds a new one.
 */
package com.ta.voicetag.ui;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LocationTracker {

	/**
	 * The first caller's context is kept for the life of the instance; contexts passed on later
	 * calls are ignored.
	 */
	public static LocationTracker getInstance(Context context) {

		LocationTracker result;
		if (LocationTracker.instance != null) {
			result = LocationTracker.instance;
		} else {
			result = new LocationTracker(context);
			LocationTracker.instance = result;
		}
		return result;
	}

	TextView accuracyView;
	LinearLayout statusLayout;
	TextView latitudeView;
	TextView longitudeView;
	LocationListener locationListener;
	LocationManager locationManager;

	public double latitude = 0;

	public double longitude = 0;
	LocationProvider provider;
	private Context context;
	public static LocationTracker instance = null;
	private boolean gpsEnabled;

	private boolean networkEnabled;
	private Location lastLocation;
	private long minTimeMillis = 1000;

	private float minDistanceMeters = 1;
	private double cachedLatitude;
	private double cachedLongitude;

	/**
	 * Gets the system location service and builds the listener up front, so requestLocation can
	 * register at once.
	 */
	private LocationTracker(Context context) {

		this.context = context;
		locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
		locationListener = new TrackerLocationListener(this);

	}

	/**
	 * Coarse, low-power criteria that need no altitude, bearing or speed and allow providers that
	 * may incur cost.
	 */
	public static Criteria createCoarseCriteria() {

		Criteria c = new Criteria();

		c.setAccuracy(Criteria.ACCURACY_COARSE);
		c.setAltitudeRequired(false);
		c.setBearingRequired(false);
		c.setSpeedRequired(false);
		c.setCostAllowed(true);
		c.setPowerRequirement(Criteria.POWER_LOW);

		return c;

	}

	/**
	 * Same as the coarse set except for fine accuracy and a speed requirement.
	 */
	public static Criteria createFineCriteria() {

		Criteria c = new Criteria();

		c.setAccuracy(Criteria.ACCURACY_FINE);
		c.setAltitudeRequired(false);
		c.setBearingRequired(false);
		c.setSpeedRequired(true);
		c.setCostAllowed(true);
		c.setPowerRequirement(Criteria.POWER_LOW);

		return c;

	}

	public void requestLocation() {

		// A null listener means stopLocationUpdates ran earlier, so the manager and listener are
		// rebuilt before registering again.
		if (locationListener == null) {

			locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
			locationListener = new TrackerLocationListener(this);

		}
		try {
			// Updates come at most every 5000 ms or 5 m. getLastKnownLocation can return null, and
			// then getLatitude throws. Any exception, including a missing permission, is printed
			// and leaves the previous coordinates unchanged.
			locationManager.requestLocationUpdates("gps", 5000, 5, locationListener);
			latitude = locationManager.getLastKnownLocation("gps").getLatitude();
			longitude = locationManager.getLastKnownLocation("gps").getLongitude();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Fall back to the network provider when GPS gave no position
		try {
			// Either coordinate being exactly 0 counts as no position, which includes the initial
			// 0 values when GPS supplied nothing.
			if(latitude == 0 || longitude == 0){
				locationManager.requestLocationUpdates("network", 5000, 5, locationListener);
				latitude = locationManager.getLastKnownLocation("network").getLatitude();
				longitude = locationManager.getLastKnownLocation("network").getLongitude();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Logs the final pair under the tag GPS, whichever provider supplied it.
		Log.e("GPS", latitude + " " + longitude);

	}

	/**
	 * Acts only while a listener exists; clearing it marks the tracker as stopped for
	 * requestLocation.
	 */
	public void stopLocationUpdates() {
		if (locationListener != null && locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationListener = null;
		}
	}

}

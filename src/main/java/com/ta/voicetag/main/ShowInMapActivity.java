/*
 * Shows one marker on a Google Map at the doubles passed as "lat" and "lon", then animates the
 * camera there at zoom 15 facing north. initMap runs in onCreate and again in onResume but only
 * acts while map is null. So the marker is added once, and if getMap returned null, a later resume
 * tries again.
 */
package com.ta.voicetag.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.ta.analytics.AnalyticsManager;

public class ShowInMapActivity extends FragmentActivity {
	private GoogleMap map;

	private double latitude;
	private double longitude;

	// analytics
	public AnalyticsManager tracker;

	private void initTracker() {
		if (tracker == null) {
			tracker = AnalyticsManager.getInstance(this);
			tracker.trackView("Show Map");
		}
	}

	private void moveCamera(CameraUpdate update) {
		moveCamera(update, null);
	}

	/**
	 * A null callback means no notice when the animation finishes or is cancelled.
	 */
	private void moveCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
		map.animateCamera(update, callback);
	}

	private void initMap() {
		if (map == null) {
			SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			map = mapFragment.getMap();
			if (map != null) {
				addMarker();
			}
		}
	}

	private void addMarker() {
		// Bearing 0 keeps north at the top.
		CameraPosition position = new CameraPosition.Builder()
				.target(new LatLng(latitude, longitude)).zoom(15f).bearing(0)
				.build();

		map.addMarker(new MarkerOptions().position(new LatLng(latitude,
				longitude)));

		moveCamera(CameraUpdateFactory.newCameraPosition(position));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_in_map_activity);

		// Missing extras default to 0, which puts the marker at latitude 0, longitude 0.
		latitude = getIntent().getDoubleExtra("lat", 0);
		longitude = getIntent().getDoubleExtra("lon", 0);
		initTracker();
		initMap();
	}

	@Override
	protected void onPause() {

		super.onPause();
		if (tracker != null) {
			tracker.release();
			tracker = null;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		initMap();
		initTracker();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

}

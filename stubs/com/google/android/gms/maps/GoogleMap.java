// Stand-in for Google Maps Android API v2 (not served): no map is drawn; the map keeps the camera
// position it is moved to and writes each marker's point into its fragment's view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final TextView view;
	private CameraPosition cameraPosition;

	GoogleMap(TextView view) {
		this.view = view;
	}

	public void addMarker(MarkerOptions options) {
		view.append(options.getPosition().latitude + ", " + options.getPosition().longitude + "\n");
	}

	/**
	 * Moves at once and calls onFinish before returning; the library animates and calls back
	 * later.
	 */
	public void animateCamera(CameraUpdate update, CancelableCallback callback) {
		cameraPosition = update.position;
		if (callback != null) {
			callback.onFinish();
		}
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}
}

/*
 * Shows a long location-failure toast. resolveGeoAddress posts it whenever the lookup or parsing
 * throws.
 */
package com.ta.voicetag.main;

import android.widget.Toast;

class LocationFailureToast implements Runnable {

	final CameraActionHandler controller;
	
	LocationFailureToast(CameraActionHandler controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		Toast.makeText(controller.activity, "Unable to identfy location",Toast.LENGTH_LONG).show();
	}
}

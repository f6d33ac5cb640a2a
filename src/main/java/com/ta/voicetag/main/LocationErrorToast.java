/*
 * Shows a long toast about GPS and connectivity. resolveGeoAddress posts it when the geocoder
 * status is not OK and geo-tagging is on.
 */
package com.ta.voicetag.main;

import android.widget.Toast;

class LocationErrorToast implements Runnable {

	final CameraActionHandler controller;
	
	LocationErrorToast(CameraActionHandler controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		Toast.makeText(controller.activity, "Unable to identfy location, Make sure GPS is ON and Internet connection is available",Toast.LENGTH_LONG).show();
	}
}

/*
 * Shows a long toast asking for GPS. resolveGeoAddress posts it when there are no coordinates and
 * geo-tagging is on.
 */
package com.ta.voicetag.main;

import android.widget.Toast;

class GpsErrorToast implements Runnable {

	final CameraActionHandler controller;
	
	GpsErrorToast(CameraActionHandler controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		Toast.makeText(controller.activity, "Unable to identfy location, Make sure GPS is ON",Toast.LENGTH_LONG).show();
	}
}

/*
 * Runs before each camera launch, off the UI thread. With no stored address and a network
 * available, it shows the progress dialog, polls for a nonzero fix up to three times at 500 ms
 * each, then resolves the address. Otherwise it may post a warning.
 */
package com.ta.voicetag.main;

import com.ta.voicetag.ui.VoiceTagUtils;

class LocationWaitThread extends Thread {

	final CameraActionHandler controller;
	
	LocationWaitThread(CameraActionHandler controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (VoiceTagUtils.getStringPref(controller.activity,"user_img_location").trim().length() == 0 &&  VoiceTagUtils.isNetworkAvailable(controller.activity)) {	
			
			controller.activity.handler.post(new ShowProgressTask(this));
			int count = 0;
			try {
				// wait briefly for a location fix before resolving the address
				while (CameraActivity.locationTracker != null && CameraActivity.locationTracker.latitude == 0 && CameraActivity.locationTracker.longitude == 0 && count < 3) {
					count++;
					Thread.sleep(500);
				}
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			controller.resolveGeoAddress();
		} else {
			if (VoiceTagUtils.getBooleanPref(controller.activity, "geo_tag_value")) {
				if (VoiceTagUtils.getStringPref(controller.activity,"user_img_location").trim().length() == 0)
					controller.activity.handler.post(new LocationUnavailableToast(this));
			}
		}
		// Posted on every path, so the camera launches whether or not a location was found.
		controller.activity.handler.post(new LaunchCustomCameraTask(this));
	}
}

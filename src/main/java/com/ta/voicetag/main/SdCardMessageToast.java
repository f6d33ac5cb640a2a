/*
 * Runnable that shows the camera activity's SD card message for the action handler's activity.
 */
package com.ta.voicetag.main;

/**
 * The SD card message for a save that runs off the UI thread, where a toast cannot be made.
 */
class SdCardMessageToast implements Runnable {

	final CameraActionHandler controller;

	SdCardMessageToast(CameraActionHandler controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		CameraActivity.showSdCardMessage(controller.activity);
	}
}

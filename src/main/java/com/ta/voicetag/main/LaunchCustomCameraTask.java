/*
 * Runnable that opens CustomCamera for a result on behalf of the location-wait thread's
 * controller, then closes that controller's progress dialog if one is set.
 */
package com.ta.voicetag.main;

import android.content.Intent;

import com.ta.voicetag.camera.CustomCamera;
import com.ta.voicetag.ui.VoiceTagUtils;

/**
 * Sets the launching flag before starting the camera so that openCamera ignores further taps.
 * Request code 1001 marks the result. Dismiss failures are only logged.
 */
class LaunchCustomCameraTask implements Runnable {

	final LocationWaitThread thread;
	
	LaunchCustomCameraTask(LocationWaitThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		VoiceTagUtils.putBooleanPref(thread.controller.activity.appContext,"camera_lauched",true);
		CameraActivity.launching = true;
		Intent i = new Intent(thread.controller.activity, CustomCamera.class);
		// The request code is read from the activity's requestCode field, so the result comes back
		// to that activity's onActivityResult under that code.
		thread.controller.activity.startActivityForResult(i, thread.controller.activity.requestCode);
		try {
			if (thread.controller.progressDialog != null) {
				thread.controller.progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

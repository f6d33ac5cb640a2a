package com.ta.voicetag.main;

import android.app.ProgressDialog;

/**
 * Creates the dialog on the UI thread. LaunchCustomCameraTask dismisses it.
 */
class ShowProgressTask implements Runnable {

	final LocationWaitThread thread;
	
	ShowProgressTask(LocationWaitThread thread) {
	   this.thread = thread;
	}

	@Override
	public void run() {
		thread.controller.progressDialog = ProgressDialog.show(thread.controller.activity, "", "Preparing camera..");
	}

}

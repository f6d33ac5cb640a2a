/*
 * Shows the GPS and connectivity toast for LocationWaitThread, reaching the activity through the
 * thread's controller, when geo-tagging is on but no address is stored.
 */
package com.ta.voicetag.main;

import android.widget.Toast;

class LocationUnavailableToast implements Runnable {

	final LocationWaitThread thread;
	
	LocationUnavailableToast(LocationWaitThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		Toast.makeText(thread.controller.activity, "Unable to identfy location, Make sure GPS is ON and Internet connection is available",Toast.LENGTH_LONG).show();
	}
}

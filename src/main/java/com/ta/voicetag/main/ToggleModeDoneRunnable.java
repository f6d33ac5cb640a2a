/*
 * Runs after the bottom visibility toggle, redrawing the thumbnails and re-enabling long press so
 * another toggle can start.
 */
package com.ta.voicetag.main;

class ToggleModeDoneRunnable implements Runnable {

	final ToggleModeThread toggleThread;
	
	ToggleModeDoneRunnable(ToggleModeThread parent) {
		toggleThread = parent;
	}
	
	@Override
	public void run() {toggleThread.listener.activity.thumbAdapter.notifyDataSetChanged();
		toggleThread.listener.activity.actionController.longPressReady = true;
	}
	
}

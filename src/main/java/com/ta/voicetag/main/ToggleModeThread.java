package com.ta.voicetag.main;

import android.os.Handler;

/**
 * Flips bottomVisible off the UI thread, then posts the redraw through a handler made on the UI
 * thread.
 */
class ToggleModeThread extends Thread {

	final GalleryItemLongClickListener listener;
	final Handler handler;
	
	ToggleModeThread(GalleryItemLongClickListener parent, Handler handler) {
		listener = parent;
		this.handler = handler;
	}
	
	@Override
	public void run() {
        if(listener.activity.actionController.bottomVisible) {
            listener.activity.actionController.setBottomVisible(false);
        } else {
            listener.activity.actionController.setBottomVisible(true);
        }
        handler.post(new ToggleModeDoneRunnable(this));
	}

}

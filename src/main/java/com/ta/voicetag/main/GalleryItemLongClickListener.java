package com.ta.voicetag.main;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final GalleryActivity activity;
	
	GalleryItemLongClickListener(GalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent,
			View view,
			int position,
			long id) {
        // Outside pick mode, in tagging mode or any sub mode but 11,
        // toggle the view on a background thread
        if(!activity.pickMode &&
                (activity.actionController.inputMode
                == R.string.tagging_mode ||
                    activity.actionController.pendingAction
                    != 11)) {
            // longPressReady stays false until ToggleModeDoneRunnable sets it back, so at most one
            // toggle thread runs at a time.
            if(activity.actionController.longPressReady) {
                activity.actionController.longPressReady = false;
                // Created here on the UI thread, so posts from the worker run on this thread.
                Handler handler = new Handler();
                new ToggleModeThread(this, handler).start();
            }
        }
		return true; // Return true to prevent short press at the same time
	}

}

package com.ta.voicetag.main;

import com.ta.voicetag.ui.VoiceTagUtils;

class TaggingDoneRunnable implements Runnable {

	final GalleryActivity activity;
	
	TaggingDoneRunnable(GalleryActivity parent) {
		activity = parent;
	}
	
	@Override
	public void run() {
		// Records that tagging has run, then clears the selection and reloads the selected
		// album (or all media) before reattaching the handler.
		VoiceTagUtils.putBooleanPref(activity, 
                    "tagging_performed", true);
        activity.selectionManager.clearSelection();
        activity.reopenSelectedAlbum();
        activity.attachHandler();
	}

}

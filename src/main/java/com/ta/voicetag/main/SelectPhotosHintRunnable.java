/*
 * Shows an alert asking the user to select photos to tag, but only when the activity is not in
 * pick mode.
 */
package com.ta.voicetag.main;

import com.ta.voicetag.ui.DialogUtils;

class SelectPhotosHintRunnable implements Runnable {

	final GalleryActivity activity;
	
	SelectPhotosHintRunnable(GalleryActivity parent) {
		activity = parent;
	}
	
	@Override
	public void run() {
		if (!activity.pickMode) {
	        DialogUtils.showSimpleAlertDialog(activity, activity.getString(R.string.select_photos_to_tag));
	    }
	}

}

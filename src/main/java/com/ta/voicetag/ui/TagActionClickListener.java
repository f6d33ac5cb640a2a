/*
 * Positive-button handler of the alert built by showActionConfirmDialog. It switches on the action
 * constant given at construction and calls the matching action-controller method of
 * GalleryActivity, passing the held tag text where the call takes one. When the activity has a
 * tracker, it logs an analytics event. The dialog is dismissed after every branch, and an action
 * with no matching case only dismisses.
 */
package com.ta.voicetag.ui;

import android.content.DialogInterface;

import com.ta.voicetag.main.GalleryActivity;

final class TagActionClickListener implements DialogInterface.OnClickListener {
	final int actionType;
	final GalleryActivity activity;
	final String tagName;
	
	TagActionClickListener(int actionType, GalleryActivity activity, String tagName) {
		this.actionType = actionType;
		this.activity = activity;
		this.tagName = tagName;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (actionType) {
		// Append passes true and plain add passes false; the same tag text goes to
		// applyTag.
		case GalleryConstants.ACTION_APPEND_TAG:
			activity.actionController.applyTag(tagName, true);
			if (activity.tracker != null) {
				activity.tracker.trackEvent("Gallery", "tap", "append_tag", 0l);
			}
			break;
		case GalleryConstants.ACTION_ADD_TAG:
			activity.actionController.applyTag(tagName, false);
			
			if(activity.tracker != null){
				activity.tracker.trackEvent("Gallery", "tap", "add_tag", 0l);	
			}
			break;
		// The alternate add runs a tagging task rather than applyTag, yet logs the same add_tag
		// event as plain add.
		case GalleryConstants.ACTION_ADD_TAG_ALT:
			activity.actionController.runTaggingTask(tagName, true);
			if(activity.tracker != null){
				activity.tracker.trackEvent("Gallery", "tap", "add_tag", 0l);	
			}
			break;
		case GalleryConstants.ACTION_DELETE_TAG:
			// Delete-tag goes through onTagClicked and does not use the held tag text.
			activity.actionController.onTagClicked();
			if(activity.tracker != null){
				activity.tracker.trackEvent("Gallery", "tap", "delete_tag", 0l);	
			}
			break;
		case GalleryConstants.ACTION_DELETE_MEDIA:
			activity.actionController.onDeleteClicked();
			if(activity.tracker != null){
				activity.tracker.trackEvent("Gallery", "tap", "delete_media", 0l);	
			}
			break;
		case GalleryConstants.ACTION_FINISH:
			// The background task starts only when photos are selected, but the activity finishes
			// either way.
			if (activity.actionController.hasSelectedPhotos()) {
				activity.actionController.startBackgroundTask();
			}
			activity.finish();
			break;
		}
		// Reached after every branch, including unmatched actions and the finish case.
		dialog.dismiss();          		
	}
}

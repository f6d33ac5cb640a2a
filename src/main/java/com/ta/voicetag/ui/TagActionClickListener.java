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
		// Constants without a case here, such as ACTION_102, only dismiss the dialog.
		switch (actionType) {
		// Append passes true and plain add passes false; the same tag text goes to
		// applyTagWithFlag.
		case GalleryConstants.ACTION_APPEND_TAG:
			activity.actionController.applyTagWithFlag(tagName, true);
			if (activity.tracker != null) {
				activity.tracker.trackEvent("Gallery", "tap", "append_tag", 0l);
			}
			break;
		case GalleryConstants.ACTION_ADD_TAG:
			activity.actionController.applyTagWithFlag(tagName, false);
			
			if(activity.tracker != null){
				activity.tracker.trackEvent("Gallery", "tap", "add_tag", 0l);	
			}
			break;
		// Tracked under the same "add_tag" label as ACTION_ADD_TAG.
		case GalleryConstants.ACTION_ADD_TAG_ALT:
			activity.actionController.applyAltTag(tagName, true);
			if(activity.tracker != null){
				activity.tracker.trackEvent("Gallery", "tap", "add_tag", 0l);	
			}
			break;
		case GalleryConstants.ACTION_DELETE_TAG:
			activity.actionController.deleteTag();
			if(activity.tracker != null){
				activity.tracker.trackEvent("Gallery", "tap", "delete_tag", 0l);	
			}
			break;
		case GalleryConstants.ACTION_DELETE_MEDIA:
			activity.actionController.deleteMedia();
			if(activity.tracker != null){
				activity.tracker.trackEvent("Gallery", "tap", "delete_media", 0l);	
			}
			break;
		// The selection is cleared before the activity finishes.
		case GalleryConstants.ACTION_FINISH:
			if (activity.actionController.hasSelection()) {
				activity.actionController.clearSelection();
			}
			activity.finish();
			break;
		}
		// Runs for every action, including finish.
		dialog.dismiss();          		
	}
}

/*
 * Handles the Ok button of a confirm dialog by running the delete action chosen by the request
 * code it was built with, then dismissing the dialog. Media deletion is tracked after deleting,
 * but keyword deletion is tracked before deleting. Either is tracked only when the activity has
 * analytics.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

	final GalleryFullScreenController controller;
	final int requestCode;
	
	ConfirmDialogClickListener(GalleryFullScreenController ct, int reqCode) {
		controller = ct;
		requestCode = reqCode;
	}
	

	@Override
	public void onClick(DialogInterface di, int which) {

		// Any request code other than the two delete codes only dismisses the dialog.
		switch (requestCode) {
		case GalleryFullScreenController.deleteMediaRequestCode:
			controller.activity.deleteCurrentMedia();	
			if(controller.activity.analytics!=null){
			controller.activity.analytics.trackEvent("Gallery", "tap", "delete_media", 0L);
			controller.activity.analytics.trackEvent("Gallery", "db_delete_media", "db_media_delete", 0L);
				}
			break;
		case GalleryFullScreenController.deleteTagRequestCode:
			if(controller.activity.analytics!=null){
			controller.activity.analytics.trackEvent("Gallery", "tap", "delete_tag", 0L);
			controller.activity.analytics.trackEvent("Gallery", "db_delete_keyword_media", "db_media_keyword_delete", 0L);
			}
			controller.activity.deleteKeyword();
			break;
		
		}
		di.dismiss();
	}
	
}

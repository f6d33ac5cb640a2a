/*
 * Cancel handler of the tag confirmation dialog. It dismisses the dialog, then starts the action
 * controller's background task, behaving the same as DismissAndResetClickListener.
 */
package com.ta.voicetag.ui;

import android.app.Dialog;
import android.view.View;

import com.ta.voicetag.main.GalleryActivity;

final class DismissAndResetAltClickListener implements View.OnClickListener {
	
	final Dialog dialog;
	final GalleryActivity activity;
	DismissAndResetAltClickListener(Dialog dialog, GalleryActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.actionController.startBackgroundTask();
	}

}

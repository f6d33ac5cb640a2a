/*
 * Cancel handler of the date-tag confirmation dialog. It dismisses the dialog first, then has the
 * action controller start its background task.
 */
package com.ta.voicetag.ui;

import android.app.Dialog;
import android.view.View;

import com.ta.voicetag.main.GalleryActivity;

final class DismissAndResetClickListener implements View.OnClickListener {
	
	final Dialog dialog;
	final GalleryActivity activity;
	DismissAndResetClickListener(Dialog dialog, GalleryActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.actionController.startBackgroundTask();
	}

}

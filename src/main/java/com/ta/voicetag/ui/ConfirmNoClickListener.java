/*
 * Negative-button handler of the done-tagging prompt. It closes the prompt, then has the
 * activity's action controller start its background task.
 */
package com.ta.voicetag.ui;

import android.content.DialogInterface;

import com.ta.voicetag.main.GalleryActivity;

final class ConfirmNoClickListener implements DialogInterface.OnClickListener {
	final GalleryActivity activity;
	ConfirmNoClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.actionController.startBackgroundTask();
	}
}

/*
 * Positive-button handler of the done-tagging prompt. It asks the action controller to refresh if
 * idle, then closes the prompt.
 */
package com.ta.voicetag.ui;

import android.content.DialogInterface;

import com.ta.voicetag.main.GalleryActivity;

final class ConfirmYesClickListener implements DialogInterface.OnClickListener {
	final GalleryActivity activity;
	ConfirmYesClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.actionController.refreshIfIdle();
		dialog.dismiss();
	}
}

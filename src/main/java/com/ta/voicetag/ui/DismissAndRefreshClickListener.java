/*
 * Cancel-button handler of the action confirmation alert. It closes the dialog, then puts the
 * gallery activity back into selection mode.
 */
package com.ta.voicetag.ui;

import android.content.DialogInterface;

import com.ta.voicetag.main.GalleryActivity;

final class DismissAndRefreshClickListener implements DialogInterface.OnClickListener {
	
	final GalleryActivity activity;
	
	DismissAndRefreshClickListener(GalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.enterSelectionMode();
	}
}

/*
 * OK-button handler of the dialog built by showTagConfirmDialog. It applies a timed tag using the
 * date mode and timestamp captured at construction, then dismisses the dialog.
 */
package com.ta.voicetag.ui;

import android.app.Dialog;
import android.view.View;

import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.main.GalleryActivity;

final class ConfirmTagClickListener implements View.OnClickListener {
	final GalleryActivity activity;
	final DateTagMode dateMode;
	final long timestamp;
	final Dialog dialog;
	ConfirmTagClickListener(GalleryActivity activity, DateTagMode dateMode, long timestamp, Dialog dialog) {
		this.activity = activity;
		this.dateMode = dateMode;
		this.timestamp = timestamp;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.applyTimedTag(dateMode, timestamp);
		dialog.dismiss();
	}
}

/*
 * OK-button handler of the date-tag confirmation dialog. It applies the chosen date tag mode to
 * the activity's current selection and only then dismisses that dialog.
 */
package com.ta.voicetag.ui;

import android.app.Dialog;
import android.view.View;

import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.main.GalleryActivity;

final class ConfirmDateTagClickListener implements View.OnClickListener {
	final GalleryActivity activity;
	final DateTagMode dateMode;
	final Dialog dialog;
	ConfirmDateTagClickListener(GalleryActivity activity, DateTagMode dateMode, Dialog dialog) {
		this.activity = activity;
		this.dateMode = dateMode;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.applyTagToSelection(dateMode);
		dialog.dismiss();
	}
}

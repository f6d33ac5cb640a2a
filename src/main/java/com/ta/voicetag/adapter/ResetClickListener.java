/*
 * Carries out the action a confirmation dialog was opened for, chosen by actionCode. It then
 * dismisses that dialog and finishes the activity for every code, including a code that matches no
 * case.
 */
package com.ta.voicetag.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.ta.voicetag.database.KeywordTable;
import com.ta.voicetag.ui.MediaFilter;

class ResetClickListener implements View.OnClickListener {

	final SettingsScreenAdapter adapter;

	final int actionCode;

	final Activity activity;

	final Dialog dialog;

	ResetClickListener(SettingsScreenAdapter adapter, int actionCode,
			Activity activity, Dialog dialog) {
		this.adapter = adapter;
		this.actionCode = actionCode;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		switch (actionCode) {

		// reset to default
		case 15:

			if (MediaFilter.CAMERA == adapter.mode) {

				adapter.settingsStore.resetCameraSettings();
			} else {
				// A failing gallery reset is only logged, so the dialog still closes and the
				// activity still finishes.
				try {
					adapter.settingsStore.resetGallerySettings();
				} catch (Exception e) {
					Log.e("ALLSettingsAdapter","exception - "+ e.getMessage());
				}
			}
			break;

		// reset to custom
		case 16:
			if (MediaFilter.CAMERA == adapter.mode) {

				adapter.settingsStore.copyCameraPartToRowZero();

			} else {
				adapter.settingsStore.copyGalleryPartToRowZero();
			}
			break;

		// remove all former keyword tags
		case 14:
			if (MediaFilter.CAMERA == adapter.mode) {

			}
			// Code 14 does the same work in every mode; the keyword table is opened writable for
			// the delete and closed right after.
			KeywordTable keywordTable = new KeywordTable(activity);
			keywordTable.openWritable();
			keywordTable.deleteFormerKeywords();
			keywordTable.closeDatabase();

		}
		dialog.dismiss();
		activity.finish();

	}

}

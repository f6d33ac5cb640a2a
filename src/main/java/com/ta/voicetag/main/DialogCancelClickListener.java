/*
 * View click listener that closes the dialog it was built with; dismissing is its whole effect,
 * whatever mode it was given.
 */
package com.ta.voicetag.main;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel of the multiple-tag dialog: nothing is tagged and the screen stays as it is.
 */
class DialogCancelClickListener implements View.OnClickListener {

	final CameraPanelController parent;
	final int mode;
	final Dialog dialog;

	DialogCancelClickListener(CameraPanelController presenter, int mode, Dialog dialog) {
		parent = presenter;
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

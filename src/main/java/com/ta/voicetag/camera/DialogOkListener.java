/*
 * Dismissing the dialog is all a click does here, so the camera is left as it was.
 */
package com.ta.voicetag.camera;

import android.app.Dialog;
import android.view.View;

/**
 * OK button of the camera's message dialog.
 */
class DialogOkListener implements View.OnClickListener {

	final CustomCameraController owner;
	/**
	 * The dialog this button closes, so each dialog instance needs its own listener.
	 */
	final Dialog dialog;

	DialogOkListener(CustomCameraController owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

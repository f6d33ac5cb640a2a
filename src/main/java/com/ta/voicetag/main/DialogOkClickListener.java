/*
 * View click listener for the dialog's OK button: it dismisses the dialog first, then branches on
 * the mode given at construction to the action handler's tagging calls.
 */
package com.ta.voicetag.main;

import android.app.Dialog;
import android.view.View;

/**
 * OK of the multiple-tag dialog: the flow that opened it goes on as it does when the dialog is
 * turned off. MODE_SINGLE tags the typed or spoken text, MODE_MULTIPLE leaves through Back and
 * MODE_RETAKE tags and reopens the camera.
 */
class DialogOkClickListener implements View.OnClickListener {

	final CameraPanelController parent;
	final int mode;
	final Dialog dialog;

	DialogOkClickListener(CameraPanelController presenter, int mode, Dialog dialog) {
		parent = presenter;
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A mode that matches none of the three cases leaves the dismiss as the only effect.
		switch (mode) {
		case CameraPanelController.MODE_SINGLE:
			parent.activity.actionHandler.tagSelectedItems(true);
			break;
		case CameraPanelController.MODE_MULTIPLE:
			// When the static captureMode is NONE, a second confirmation with the camera exit
			// message replaces finishing. Otherwise finish() only requests the close, so
			// tagSelectedItems(false) still runs in this same click.
			if (CameraActivity.captureMode == CaptureMode.NONE) {
				parent.showConfirmDialog(
						parent.activity.getResources().getString(R.string.exit_msg_camera), "",
						false, 106, null, 0L, true);
			} else {
				parent.activity.finish();
				parent.activity.actionHandler.tagSelectedItems(false);
			}
			break;
		case CameraPanelController.MODE_RETAKE:
			parent.activity.actionHandler.tagSelectedItems(false);
			parent.activity.actionHandler.cancel();
			break;
		}
	}
}

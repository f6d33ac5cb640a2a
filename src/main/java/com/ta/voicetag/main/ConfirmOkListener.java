/*
 * Handles OK for both confirmations along one path; autoApply alone decides whether tagging runs
 * before the screen closes.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

/**
 * OK of the exit confirmations: 106 (Back) and 107 (back from the camera with untagged shots).
 * Both close the tagging screen; with autoApply the checked items are tagged first.
 */
class ConfirmOkListener implements DialogInterface.OnClickListener {

	final CameraPanelController parent;
	final int requestCode;
	final boolean autoApply;

	ConfirmOkListener(CameraPanelController presenter, int requestCode, boolean autoApply) {
		parent = presenter;
		this.requestCode = requestCode;
		this.autoApply = autoApply;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (autoApply) {
			// tagSelectedItems(false) is called before finish(), while the activity and its
			// checked items are still in place.
			parent.activity.actionHandler.tagSelectedItems(false);
		}
		parent.activity.finish();
	}
}

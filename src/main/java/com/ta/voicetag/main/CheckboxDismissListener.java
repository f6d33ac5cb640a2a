/*
 * Keeps a reference to the panel controller, and onDismiss has an empty body.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

/**
 * Dismiss listener of the multiple-tag dialog; its buttons already carry out the choice, so a
 * dismissal needs nothing more.
 */
class CheckboxDismissListener implements DialogInterface.OnDismissListener {

	final CameraPanelController parent;

	CheckboxDismissListener(CameraPanelController presenter) {
		parent = presenter;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}

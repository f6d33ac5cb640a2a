/*
 * Any click, whatever button index arrives, only dismisses the dialog; the tagging screen and its
 * checked items are left unchanged.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

/**
 * Cancel of the exit confirmations (106, 107): the tagging screen stays.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final CameraPanelController parent;
	final int requestCode;

	ConfirmCancelListener(CameraPanelController presenter, int requestCode) {
		parent = presenter;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

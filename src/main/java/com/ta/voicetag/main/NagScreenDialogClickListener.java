/*
 * Dialog button handler that finishes the activity whichever button was pressed, since the button
 * index is not read.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class NagScreenDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final NagScreenAct activity;

	NagScreenDialogClickListener(NagScreenAct nagscreenact) {
		super();
		activity = nagscreenact;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
}

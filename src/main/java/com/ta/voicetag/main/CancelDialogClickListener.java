/*
 * Dismisses the dialog it belongs to when tapped, whichever button triggered it; showConfirmDialog
 * uses it for the Cancel button.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

	final GalleryFullScreenController controller;
	
	CancelDialogClickListener(GalleryFullScreenController ct) {
		controller = ct;
	}
	

	@Override
	public void onClick(DialogInterface di, int which) {
		di.dismiss();
	}
	
}

/*
 * Closes the dialog when its button is pressed and does nothing else, whichever button was chosen.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
    	final GalleryFullScreenActivity activity;
	
	DismissDialogListener(GalleryFullScreenActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

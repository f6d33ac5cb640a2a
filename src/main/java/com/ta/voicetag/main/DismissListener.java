/*
 * Closes the dialog whose button was clicked. appendSpeechResult attaches it to the OK button of
 * the word-limit warning.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

/**
 * Dismiss on click
 *
 */
class DismissListener implements DialogInterface.OnClickListener {

	final CameraActionHandler controller;
	
	DismissListener(CameraActionHandler controller) {
		
	 this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
}

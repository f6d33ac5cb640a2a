/*
 * Handles the "Speak again" button of the speech result dialog: it dismisses the dialog, then
 * starts a new recognition request.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class SpeakAgainListener implements DialogInterface.OnClickListener {

	final CameraActionHandler controller;
	
	SpeakAgainListener(CameraActionHandler controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		controller.startSpeechRecognition();
	}

}

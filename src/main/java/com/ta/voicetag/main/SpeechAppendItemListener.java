/*
 * Dialog list listener that closes the speech-results dialog and passes the results and the tapped
 * index to the action handler for appending.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

/**
 * Appends the tapped result. which is the row index, so it stays within items when the list is
 * non-empty.
 */
class SpeechAppendItemListener implements DialogInterface.OnClickListener {

	final CharSequence [] items;
	final CameraActionHandler controller;
	
	SpeechAppendItemListener(CameraActionHandler controller,CharSequence [] items) {
	    this.controller = controller;
	    this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
		 // With an empty array the append is skipped, so the handler is never called with no
		 // results.
		 if (items.length > 0)
			 controller.appendSpeechResult(items,which);
		
	}

}

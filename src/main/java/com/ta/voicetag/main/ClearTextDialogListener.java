/*
 * On the dialog's button, empties both the voice text buffer and the keyword input field, then
 * closes the dialog.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class ClearTextDialogListener implements DialogInterface.OnClickListener {
	
	final CameraPanelController parent;
	
	ClearTextDialogListener(CameraPanelController presenter) {
		parent = presenter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.voiceTextBuffer.setLength(0);
		parent.activity.keywordInput.setText("");
		dialog.dismiss();
	}

}

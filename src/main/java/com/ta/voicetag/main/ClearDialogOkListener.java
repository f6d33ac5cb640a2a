package com.ta.voicetag.main;

import android.content.DialogInterface;

class ClearDialogOkListener implements DialogInterface.OnClickListener {

	final CameraPanelController parent;
	
	ClearDialogOkListener(CameraPanelController presenter) {
		parent = presenter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
    		// Unlike the plain clear-text dialog, this one also cancels tagging after clearing
    		// the text, which reopens the camera.
    		parent.activity.voiceTextBuffer.setLength(0);
    		parent.activity.keywordInput.setText("");
    		parent.activity.actionHandler.cancel();
	}

}

/*
 * Editor action listener on the camera's keyword field that submits the keyword through the panel
 * controller when the keyboard's Done key is pressed.
 */
package com.ta.voicetag.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class KeywordEditorActionListener implements TextView.OnEditorActionListener {

	final CameraPanelController parent;
	
	KeywordEditorActionListener(CameraPanelController presenter) {
		parent = presenter;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;
		// Only the Done action submits; other actions return false and keep their default
		// handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// The KeyEvent argument is never read, so actionId alone decides whether
			// submitKeyword(true) runs.
			parent.submitKeyword(true);
		        handled = true;
		}
	        return handled;
	}

}

/*
 * Touch handler for the tagging-suggestion overlay. A press or release on its container dismisses
 * the dialog.
 */
package com.ta.voicetag.ui;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchDismissListener implements View.OnTouchListener {
	final Dialog dialog;

	OverlayTouchDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			dialog.dismiss();
		default:
			break;
		}
		// Returning false leaves the event unconsumed for the view's default handling.
		return false;
	}
}

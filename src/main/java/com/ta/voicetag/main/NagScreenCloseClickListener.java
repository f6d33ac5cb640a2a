/*
 * Close button handler: calls finishCanceled on the activity and then finish, in that order.
 */
package com.ta.voicetag.main;

import android.view.View;

class NagScreenCloseClickListener implements android.view.View.OnClickListener {
	final NagScreenAct activity;

	NagScreenCloseClickListener(NagScreenAct nagscreenact) {
		super();
		activity = nagscreenact;
	}

	@Override
	public void onClick(View view) {
		activity.finishCanceled();
		activity.finish();
	}
}

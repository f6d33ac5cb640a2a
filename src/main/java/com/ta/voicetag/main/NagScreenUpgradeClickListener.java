/*
 * Upgrade button handler that starts the purchase again through the activity's retryPurchase.
 */
package com.ta.voicetag.main;

import android.view.View;

class NagScreenUpgradeClickListener implements android.view.View.OnClickListener {
	final NagScreenAct activity;

	NagScreenUpgradeClickListener(NagScreenAct nagscreenact) {
		super();
		activity = nagscreenact;
	}

	@Override
	public void onClick(View view) {
		activity.retryPurchase();
	}
}

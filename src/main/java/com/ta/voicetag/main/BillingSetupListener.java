/*
 * Reacts to billing setup completion. On failure it shows the result as an error; on success it
 * shows the progress dialog again and calls billingHelper.startSetup with the activity's
 * billingListener.
 */
package com.ta.voicetag.main;

import com.ta.common.billing.BillingResult;
import com.ta.common.billing.SetupFinishedListener;

class BillingSetupListener implements SetupFinishedListener {
	final NagScreenAct activity;

	BillingSetupListener(NagScreenAct nagscreenact) {
		super();
		activity = nagscreenact;
	}

	@Override
	public void onSetupFinished(BillingResult billingresult) {
		try {
			activity.hideProgressDialog();
			if (!billingresult.isSuccess()) {
				activity.showError((new StringBuilder())
						.append("Problem setting up in-app billing: ")
						.append(billingresult).toString());
			} else {
				activity.showProgressDialog();
				activity.billingHelper.startSetup(activity.billingListener);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}

/*
 * Handles the outcome of a purchase flow on the nag screen, hiding the progress dialog first. A
 * billing failure shows the error and finishes with a false status. A purchase that
 * consumePurchase rejects shows an error, disables the upgrade and finishes with false. A consumed
 * purchase finishes with true only when its SKU is "voice_tag_pro_upgrade"; any other SKU leaves
 * the screen open.
 */
package com.ta.voicetag.main;

import com.ta.common.billing.BillingResult;
import com.ta.billing.PurchaseCallback;
import com.ta.billing.PurchaseResult;

class BillingPurchaseListener implements PurchaseCallback {
	final NagScreenAct activity;

	BillingPurchaseListener(NagScreenAct nagscreenact) {
		super();
		activity = nagscreenact;
	}

	@Override
	public void onPurchaseFinished(BillingResult billingresult, PurchaseResult purchaseresult) {
		activity.hideProgressDialog();
		if (billingresult.isFailure()) {
			activity.showError((new StringBuilder()).append("Error purchasing: ").append(billingresult).toString());
			activity.finishWithUpgradeStatus(false, true);
		} else if (!activity.consumePurchase(purchaseresult)) {
			activity.showError("Error purchasing. Authenticity verification failed.");
			activity.setUpgradeEnabled(false);
			activity.finishWithUpgradeStatus(false, true);
		} else if (purchaseresult.getSku().equals("voice_tag_pro_upgrade")) {
			activity.finishWithUpgradeStatus(true, true);
		}
	}
}

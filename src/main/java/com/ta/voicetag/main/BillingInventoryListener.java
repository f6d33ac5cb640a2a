/*
 * Handles the inventory query result for the upgrade screen: it hides the progress dialog and,
 * only when the query succeeded, looks up the "voice_tag_pro_upgrade" purchase.
 */
package com.ta.voicetag.main;

import com.ta.billing.BillingListener;
import com.ta.common.billing.BillingResult;
import com.ta.common.billing.Inventory;
import com.ta.billing.PurchaseResult;

class BillingInventoryListener implements BillingListener {
	final NagScreenAct activity;

	BillingInventoryListener(NagScreenAct nagscreenact) {
		super();
		activity = nagscreenact;
	}

	@Override
	public void onInventoryReceived(BillingResult billingresult,
			Inventory inventory) {
		activity.hideProgressDialog();
		if (!billingresult.isFailure()) {
			PurchaseResult purchaseresult = inventory.getPurchase("voice_tag_pro_upgrade");
			// Short-circuit evaluation means consumePurchase runs only when a purchase was found;
			// a missing purchase leaves consumed false.
			boolean consumed = purchaseresult != null
					&& activity.consumePurchase(purchaseresult);
			if (consumed) {
				activity.finishWithUpgradeStatus(true, true);
			}
			// Runs after every successful query, including right after the finish call above.
			activity.setUpgradeEnabled(false);
		}
	}
}

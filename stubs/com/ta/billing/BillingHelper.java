// Stand-in for the app's in-app billing helper, whose store billing service can't be had here: setup
// succeeds, the inventory holds no purchase and a purchase flow ends unpaid; only a test's own call
// to setPurchase makes the store report a purchase.
package com.ta.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ta.common.billing.BillingResult;
import com.ta.common.billing.Inventory;
import com.ta.common.billing.SetupFinishedListener;

public class BillingHelper {
	private PurchaseResult purchase;

	public BillingHelper(Context context, String key) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(SetupFinishedListener listener) {
		listener.onSetupFinished(new BillingResult(0, "Setup successful."));
	}

	/** The inventory query. */
	public void startSetup(BillingListener listener) {
		Inventory inventory = new Inventory();
		if (purchase != null)
			inventory.addPurchase(purchase);
		listener.onInventoryReceived(new BillingResult(0, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseCallback callback, String payload) {
		if (purchase != null && purchase.getSku().equals(sku))
			callback.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
		else
			callback.onPurchaseFinished(new BillingResult(-1005, "User canceled."), null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}

	/** For tests only: the purchase the store then reports as owned. */
	public void setPurchase(PurchaseResult purchase) {
		this.purchase = purchase;
	}
}

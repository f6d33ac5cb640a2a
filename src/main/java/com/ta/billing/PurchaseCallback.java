/*
 * Declares one callback, called when a purchase flow ends, with its result and purchase.
 */
package com.ta.billing;

import com.ta.common.billing.BillingResult;

/**
 * Told the outcome of a purchase flow and, on success, the purchase.
 */
public interface PurchaseCallback {
	void onPurchaseFinished(BillingResult result, PurchaseResult purchase);
}

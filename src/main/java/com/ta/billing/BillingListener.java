/*
 * Declares the single callback that receives an inventory query's result and the Inventory it
 * produced.
 */
package com.ta.billing;

import com.ta.common.billing.BillingResult;
import com.ta.common.billing.Inventory;

/**
 * Told the outcome of an inventory query and, on success, what is owned.
 */
public interface BillingListener {
	void onInventoryReceived(BillingResult result, Inventory inventory);
}

/*
 * Keeps owned purchases in a HashMap keyed by sku. A later purchase with the same sku replaces the
 * earlier one, and getPurchase returns null for an unknown sku.
 */
package com.ta.common.billing;

import java.util.HashMap;
import java.util.Map;

import com.ta.billing.PurchaseResult;

/**
 * The purchases the store reports as owned, by product id.
 */
public class Inventory {
	Map<String, PurchaseResult> purchases = new HashMap<String, PurchaseResult>();

	public void addPurchase(PurchaseResult purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	public PurchaseResult getPurchase(String sku) {
		return purchases.get(sku);
	}
}

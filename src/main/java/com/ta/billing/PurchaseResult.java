/*
 * Holds a sku and its payload, set in the constructor and read through two getters; Inventory keys
 * its purchases by the sku.
 */
package com.ta.billing;

/**
 * One purchase: the product bought and the developer payload sent with its purchase flow.
 */
public class PurchaseResult {
	String sku;
	String payload;

	public PurchaseResult(String sku, String payload) {
		this.sku = sku;
		this.payload = payload;
	}

	public String getSku() {
		return sku;
	}

	public String getPayload() {
		return payload;
	}
}

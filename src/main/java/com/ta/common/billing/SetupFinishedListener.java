/*
 * Declares the single callback that carries the BillingResult of billing setup.
 */
package com.ta.common.billing;

/**
 * Told whether the billing setup succeeded.
 */
public interface SetupFinishedListener {
	void onSetupFinished(BillingResult result);
}

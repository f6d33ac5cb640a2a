/*
 * Wraps a billing response code and its message. Success means a code of exactly 0, so any other
 * code, negative or positive, is a failure.
 */
package com.ta.common.billing;

/**
 * The store's response code for a billing call, 0 being success, with its message.
 */
public class BillingResult {
	int response;
	String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response " + response + ")";
	}
}

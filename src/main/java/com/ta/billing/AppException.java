/*
 * Checked exception with an optional message and no extra state.
 */
package com.ta.billing;

public class AppException extends Exception {
	private static final long serialVersionUID = 1L;

	public AppException() {
		super();
	}

	public AppException(String detailMessage) {
		super(detailMessage);
	}
}

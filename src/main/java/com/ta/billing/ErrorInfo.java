/*
 * Pairs an integer error code with its message; only the message has a public getter.
 */
package com.ta.billing;

/**
 * An error code with its description, carried by CodedException.
 */
public class ErrorInfo {
	int code;
	String message;

	public ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}

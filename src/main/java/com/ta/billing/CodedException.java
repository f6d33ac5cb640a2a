package com.ta.billing;

/**
 * {@link Exception} that carries an {@link ErrorInfo} with an error code and
 * description.
 */
public class CodedException extends Exception {
	private static final long serialVersionUID = -3700398553011660560L;

	/**
	 * Set once by the constructor and read through getError.
	 */
	ErrorInfo error;

	/**
	 * @param errorCode
	 *            error code
	 * @param errorDesc
	 *            error description
	 */
	public CodedException(int errorCode, String errorDesc) {
		// The code and description are wrapped in a new ErrorInfo with no cause.
		this(new ErrorInfo(errorCode, errorDesc));
	}

	/**
	 * @param errorCode
	 *            error code
	 * @param errorDesc
	 *            error description
	 * @param cause
	 *            exception which caused this error
	 */
	public CodedException(int errorCode, String errorDesc, Exception cause) {
		this(new ErrorInfo(errorCode, errorDesc), cause);
	}

	/**
	 * @param errorInfo
	 *            info about error
	 */
	public CodedException(ErrorInfo errorInfo) {
		// Passing null means getCause() returns null.
		this(errorInfo, null);
	}

	/**
	 * @param errorInfo
	 *            info about error
	 * @param cause
	 *            exception which caused this error
	 */
	public CodedException(ErrorInfo errorInfo, Exception cause) {
		// errorInfo must not be null, since its message becomes this exception's message.
		super(errorInfo.getMessage(), cause);
		this.error = errorInfo;
	}

	/**
	 * @return error info about the error
	 */
	public ErrorInfo getError() {
		return error;
	}
}

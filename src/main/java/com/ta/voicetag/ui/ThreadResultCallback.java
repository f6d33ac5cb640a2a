/*
 * Reports a worker thread's boolean result or its failure.
 */
package com.ta.voicetag.ui;

public interface ThreadResultCallback {
	public void onDone(Thread thread, boolean result);
	public void onError(Thread thread, Exception e);
}

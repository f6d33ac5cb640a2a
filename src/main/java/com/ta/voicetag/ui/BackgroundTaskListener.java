/*
 * Receives the owner thread's outcome callbacks. On either outcome it first unregisters the
 * owner's stored callback, which BaseBackgroundTask sets to this listener, then calls onError or
 * onFinished.
 */
package com.ta.voicetag.ui;

class BackgroundTaskListener implements ThreadResultCallback {

	final BaseBackgroundTask owner;

	BackgroundTaskListener(BaseBackgroundTask owner) {
		this.owner = owner;
	}

	@Override
	public void onError(Thread thread, Exception exception) {
		owner.removeListener(owner.callback);
		owner.onError();
	}

	@Override
	public void onDone(Thread thread, boolean success) {
		owner.removeListener(owner.callback);
		owner.onFinished();
	}
}

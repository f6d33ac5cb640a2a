/*
 * Thread base whose constructor registers a BackgroundTaskListener on itself, so that listener's
 * error and done callbacks lead to onError or onFinished after runTask.
 */
package com.ta.voicetag.ui;

public abstract class BaseBackgroundTask extends NotifyingThread {

	ThreadResultCallback callback;

	public BaseBackgroundTask() {
		callback = new BackgroundTaskListener(this);
		this.addListener(callback);
	}

	@Override
	public void doWork() {
		runTask();
	}

	public abstract void runTask();

	public abstract void onError();

	public abstract void onFinished();

}

/*
 * Application subclass holding one MediaScanTask reference, which is null until setScanTask stores
 * one.
 */
package com.ta.voicetag.main;

import android.app.Application;

/**
 * Holds the media scan that is running, so a later screen can cancel or replace it.
 */
public class VoiceTagApplication extends Application {
	private MediaScanTask scanTask;

	public MediaScanTask getScanTask() {
		return scanTask;
	}

	public void setScanTask(MediaScanTask scanTask) {
		this.scanTask = scanTask;
	}
}

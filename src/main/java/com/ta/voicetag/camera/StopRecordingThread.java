package com.ta.voicetag.camera;

import com.ta.model.MediaItem;
import com.ta.voicetag.main.CameraActivity;

/**
 * Files the finished video: a media store row for the recorded file, then a media item for the
 * tagging screen.
 */
class StopRecordingThread extends Thread {

	final CameraController2 owner;

	StopRecordingThread(CameraController2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.cameraActivity.insertMediaRecord();
		MediaItem item = owner.cameraActivity.cameraActivity.loadEntry(CameraActivity.pendingUri,
				CameraActivity.lastTitle);
		owner.handler.post(new CaptureDoneRunnable(owner, item));
	}
}

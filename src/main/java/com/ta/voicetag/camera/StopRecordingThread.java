/*
 * Runs off the UI thread. It writes the media store record, then either posts the review or loads
 * the new entry. All screen work goes back through the controller's handler.
 */
package com.ta.voicetag.camera;

import com.ta.model.MediaItem;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.ui.VoiceTagUtils;

/**
 * Files the finished video: a media store row for the recorded file, then a media item for the
 * tagging screen, or first the review when it is on.
 */
class StopRecordingThread extends Thread {

	final CustomCameraController owner;

	StopRecordingThread(CustomCameraController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.customCamera.insertMediaRecord();
		// With the review on, the video waits for Done or Delete, as a photo does.
		if (VoiceTagUtils.getBooleanPref(owner.customCamera, "review_duration_value")
				&& !owner.customCamera.quickCapture.isEnabled()) {
			owner.handler.post(new VideoReviewRunnable(owner));
			return;
		}
		// loadEntry runs on this thread, and only the resulting item crosses to the UI thread
		// inside CaptureDoneRunnable.
		MediaItem item = owner.customCamera.cameraActivity.loadEntry(CameraActivity.pendingUri,
				CameraActivity.lastTitle);
		owner.handler.post(new CaptureDoneRunnable(owner, item));
	}
}

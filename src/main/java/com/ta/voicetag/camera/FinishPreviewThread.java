/*
 * Loads the kept shot as a media item on a background thread, then posts it to the controller's
 * handler for the done step.
 */
package com.ta.voicetag.camera;

import com.ta.model.MediaItem;
import com.ta.voicetag.main.CameraActivity;

/**
 * Keeps the reviewed shot: its media store row, written when it was saved, becomes a media item
 * for the tagging screen.
 */
class FinishPreviewThread extends Thread {

	final CustomCameraController owner;

	FinishPreviewThread(CustomCameraController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Reads static fields of CameraActivity, so the save must have set pendingUri and
		// lastTitle before this thread starts.
		MediaItem item = owner.customCamera.cameraActivity.loadEntry(CameraActivity.pendingUri,
				CameraActivity.lastTitle);
		owner.handler.post(new CaptureDoneRunnable(owner, item));
	}
}

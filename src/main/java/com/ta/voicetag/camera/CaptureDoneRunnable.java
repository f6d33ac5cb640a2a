/*
 * Takes the controller and the finished item, which may be null, and does all its work through the
 * controller and its customCamera fields and methods.
 */
package com.ta.voicetag.camera;

import com.ta.model.MediaItem;

/**
 * Ends a recording, a review or a deletion on the UI thread: the progress and the review close,
 * the preview runs again and the camera is IDLE. A saved item joins the thumbnails, and a capture
 * for another app then closes the camera.
 */
class CaptureDoneRunnable implements Runnable {

	final CustomCameraController owner;
	final MediaItem item;

	CaptureDoneRunnable(CustomCameraController owner, MediaItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		owner.showProgress(false);
		owner.hidePreview();
		// A recording stopped the preview and released the recorder, which left the camera
		// NOT_AVAIL.
		if (owner.customCamera.camera != null) {
			owner.customCamera.camera.startPreview();
		}
		owner.customCamera.cameraStatus = CameraState.IDLE;
		// A null item skips both the thumbnail list and finishIfNeeded, so in this runnable only a
		// saved item can close the camera.
		if (item != null) {
			owner.customCamera.addItem(item);
			owner.customCamera.finishIfNeeded();
		}
	}
}

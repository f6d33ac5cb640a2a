/*
 * Posted to the controller's handler, so the progress indicator is hidden and the review preview
 * is shown on the UI thread.
 */
package com.ta.voicetag.camera;

/**
 * Shows a finished video for review; Done or Delete then settles it, as for a photo.
 */
class VideoReviewRunnable implements Runnable {

	final CustomCameraController owner;

	VideoReviewRunnable(CustomCameraController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showProgress(false);
		owner.showPreview();
	}
}

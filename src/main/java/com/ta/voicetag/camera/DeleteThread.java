/*
 * Runs the discard on its own thread, then posts the done step through the controller's handler
 * once the delete has returned.
 */
package com.ta.voicetag.camera;

/**
 * Discards the reviewed shot: its media store row and its file.
 */
class DeleteThread extends Thread {

	final CustomCameraController owner;

	DeleteThread(CustomCameraController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CustomCamera.deleteOutputFile(owner.customCamera);
		// A null item is passed because the shot was discarded and there is no media item to hand
		// on.
		owner.handler.post(new CaptureDoneRunnable(owner, null));
	}
}

/*
 * Dialog click callback that passes the chosen row index straight to the camera.
 */
package com.ta.voicetag.camera;

import android.content.DialogInterface;

/**
 * Applies the flash mode picked in the flash dialog; the position indexes the camera's flash modes.
 */
class FlashModeListener implements DialogInterface.OnClickListener {

	final CustomCameraController owner;
	final String[] modes;

	FlashModeListener(CustomCameraController owner, String[] modes) {
		this.owner = owner;
		this.modes = modes;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The row index reaches selectCameraItem unchanged, so the dialog's row order must match
		// the order that method indexes by.
		owner.customCamera.selectCameraItem(which);
	}
}

/*
 * Camera status values; cameraStatus becomes IDLE or NOT_AVAIL after preview setup.
 */
package com.ta.voicetag.camera;

public enum CameraState {
	CAPTURING, RECORDING, IDLE, LOADING, NOT_AVAIL;
}

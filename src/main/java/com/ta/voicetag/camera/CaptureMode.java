/*
 * Three capture modes, from ready to capture through recording started.
 */
package com.ta.voicetag.camera;

public enum CaptureMode {
	READY_TO_CAPTURE, READY_TO_RECORD, RECORDING_STARTED;
}

/*
 * Brings up the camera preview and restores or resets camera settings, using the state of the
 * given CameraSetupThread and its customCamera. It dismisses the setup dialog and binds the camera
 * to the thread's surface holder. Then it either resets flash, color effect and zoom to new
 * defaults (when the "camera_pref_refresh" flag is set) or restores the saved zoom and flash
 * choice. A thumbnail is added when the item list is empty. cameraStatus ends as IDLE on success,
 * or NOT_AVAIL when there is no camera or a settings step throws.
 */
package com.ta.voicetag.camera;

import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.VoiceTagUtils;

class CameraPreviewRunnable implements Runnable {

	/**
	 * Every camera, view and holder this runnable touches is reached through this reference.
	 */
	final CameraSetupThread setupThread;
	
    CameraPreviewRunnable(CameraSetupThread setupThread) {
	  this.setupThread = setupThread;
	}
	
	public void run() {
		try {
			// The dismiss is wrapped on its own, so a failure here only prints a trace and the
			// preview is still started.
			setupThread.dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null camera skips all setup and marks the camera not available.
		if (setupThread.customCamera.camera != null) {
			// Failures while binding or starting the preview are only printed, and the settings
			// block below still runs.
			try {
				setupThread.customCamera.cameraPreview.setCamera(setupThread.customCamera.camera);
				setupThread.customCamera.camera.setPreviewDisplay(setupThread.holder);
				setupThread.customCamera.camera.startPreview();
				setupThread.customCamera.cameraPreview.requestLayout();
				// Picture size is configured after startPreview and requestLayout, against the
				// same holder.
				setupThread.customCamera.configurePictureSize(setupThread.holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// After a camera switch the stored settings are reset to the new camera's defaults
				if (VoiceTagUtils.getBooleanPref(setupThread.customCamera.activity,
						"camera_pref_refresh")) {
					// Flash is reset only for the back camera, so the front camera keeps its flash
					// button and flash preference unchanged.
					if (!setupThread.customCamera.frontCamera) {
						// When initFlash reports flash support, auto flash becomes the stored
						// choice. The saved flash position is then selected so the menu matches
						// the button icon.
						if (setupThread.customCamera.cameraParams.initFlash()) {
							setupThread.customCamera.flashButton
									.setImageResource(R.drawable.cameraautoflash);
							setupThread.customCamera.cameraController.settingsManager.setAutoFlash();
							setupThread.customCamera.selectCameraItem(VoiceTagUtils
									.getIntPref(setupThread.customCamera.activity,
											CameraSettings.FLASH_POS_KEY));
						} else {
							setupThread.customCamera.flashButton
									.setImageResource(R.drawable.cameranoflash);
						}
					}
					if (setupThread.customCamera.cameraParams.initColorEffects()) {
						// The index picked by getColorEffectIndex is applied to the camera and
						// saved as both a position and a value. That keeps the preference and the
						// live parameter in step.
						int colorIndex = setupThread.customCamera.cameraParams
								.getColorEffectIndex(setupThread.customCamera.cameraParams.colorEffects);
						setupThread.customCamera.cameraParams
								.setColorEffect(setupThread.customCamera.cameraParams.colorEffects
										.get(colorIndex));
						CameraSettings.saveColorEffect(colorIndex,
								setupThread.customCamera.cameraParams.colorEffects,
								setupThread.customCamera.activity);
					}
					if (setupThread.customCamera.cameraParams != null) {
						if (setupThread.customCamera.cameraParams.zoomSupported) {
							setupThread.customCamera.zoomSeekBar
									.setMax(setupThread.customCamera.cameraParams.maxZoom);
							setupThread.customCamera.zoomSeekBar.setFocusable(true);
							setupThread.customCamera.zoomSeekBar.setClickable(true);
							// On a reset, zoom goes to 0 in three places that must agree: the seek
							// bar, the stored preference and the camera parameters.
							setupThread.customCamera.zoomSeekBar.setProgress(0);
							VoiceTagUtils.putIntPref(setupThread.customCamera.activity,
									CameraSettings.ZOOM_EFFECT_VALUE_KEY, 0);
							setupThread.customCamera.cameraParams.setZoom(0);
						} else {
							setupThread.customCamera.zoomSeekBar.setFocusable(false);
							setupThread.customCamera.zoomSeekBar.setClickable(false);
						}
					}
					// The flag is cleared only after every reset step succeeds. If a step throws,
					// the next run tries the reset again.
					VoiceTagUtils.putBooleanPref(setupThread.customCamera.activity,
							"camera_pref_refresh", false);
				} else {
					if (setupThread.customCamera.cameraParams != null) {
						if (setupThread.customCamera.cameraParams.zoomSupported) {
							setupThread.customCamera.zoomSeekBar
									.setMax(setupThread.customCamera.cameraParams.maxZoom);
							setupThread.customCamera.zoomSeekBar.setFocusable(true);
							setupThread.customCamera.zoomSeekBar.setClickable(true);
							// Without a reset, the same stored zoom value drives both the seek bar
							// and the camera, so they start in agreement.
							setupThread.customCamera.zoomSeekBar
									.setProgress(VoiceTagUtils
											.getIntPref(
													setupThread.customCamera.activity,
													CameraSettings.ZOOM_EFFECT_VALUE_KEY));
							setupThread.customCamera.cameraParams
									.setZoom(VoiceTagUtils
											.getIntPref(
													setupThread.customCamera.activity,
													CameraSettings.ZOOM_EFFECT_VALUE_KEY));
						} else {
							setupThread.customCamera.zoomSeekBar.setFocusable(false);
							setupThread.customCamera.zoomSeekBar.setClickable(false);
						}
					}
					setupThread.customCamera.selectCameraItem(VoiceTagUtils.getIntPref(
							setupThread.customCamera.activity,
							CameraSettings.FLASH_POS_KEY));
				}
				// A thumbnail is requested only when no items are loaded yet, which avoids adding
				// a duplicate on each preview restart.
				if (setupThread.customCamera.itemList.size() == 0) {
					setupThread.customCamera.cameraController.addThumbnail();
				}
				setupThread.customCamera.cameraStatus = CameraState.IDLE;
			} catch (Exception e) {
				// Any failure in the settings block leaves the camera marked not available, even
				// if the preview did start.
				setupThread.customCamera.cameraStatus = CameraState.NOT_AVAIL;
				e.printStackTrace();
			}
		} else {
			setupThread.customCamera.cameraStatus = CameraState.NOT_AVAIL;
		}
	}

}

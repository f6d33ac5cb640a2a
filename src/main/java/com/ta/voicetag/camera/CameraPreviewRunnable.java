package com.ta.voicetag.camera;

import android.hardware.Camera;

import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.VoiceTagUtils;

/**
 * Runnable that finishes camera setup once the setup thread is done: it closes the progress
 * dialog, starts the preview, applies saved settings and sets the camera state.
 */
class CameraPreviewRunnable implements Runnable {

	final CameraSetupThread holder;
	
    CameraPreviewRunnable(CameraSetupThread setupThread) {
	  this.holder = setupThread;
	}
	
	public void run() {
		try {
			// A dismiss failure is only logged, so the preview still starts.
			holder.dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null camera means none could be opened, so nothing is set up and the state becomes
		// NOT_AVAIL.
		if (holder.camera.camera != null) {
			try {
				holder.camera.cameraPreview.setCamera(holder.camera.camera);
				// The preview display must be attached before startPreview is called. Any failure
				// in this block is only logged, and the settings below still run.
				holder.camera.camera.setPreviewDisplay(holder.holder);
				holder.camera.camera.startPreview();
				holder.camera.cameraPreview.requestLayout();
				holder.camera.configurePictureSize(holder.holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Camera.Size cameraSize = holder.camera.previewSize;
			try {
				// After a camera switch the stored settings are reset to the new camera's defaults
				if (VoiceTagUtils.getBooleanPref(holder.camera.activity,
						"camera_pref_refresh")) {
					// Only the back camera's flash is set up here.
					if (!holder.camera.frontCamera) {
						if (holder.camera.resolutionHelper.initFlash()) {
							holder.camera.flashButton
									.setImageResource(R.drawable.cameraautoflash);
							holder.camera.cameraController.settingsManager.setAutoFlash();
							holder.camera.selectCameraItem(VoiceTagUtils
									.getIntPref(holder.camera.activity,
											CameraSettings.FLASH_POS_KEY));
						} else {
							holder.camera.flashButton
									.setImageResource(R.drawable.cameranoflash);
						}
					}
					if (holder.camera.resolutionHelper.initColorEffects()) {
						// The chosen index is both applied to the controller and saved, so the
						// setting and the controller stay in step.
						int colorIndex = holder.camera.resolutionHelper
								.setColorEffectIndex(holder.camera.resolutionHelper.colorEffects);
						holder.camera.resolutionHelper
								.setColorEffect((String) holder.camera.resolutionHelper.colorEffects
										.get(colorIndex));
						CameraSettings.saveColorEffect(colorIndex,
								holder.camera.resolutionHelper.colorEffects,
								holder.camera.activity);
					}
					if (holder.camera.resolutionHelper != null) {
						if (holder.camera.resolutionHelper.zoomSupported) {
							holder.camera.zoomSeekBar
									.setMax(holder.camera.resolutionHelper.maxZoom);
							holder.camera.zoomSeekBar.setFocusable(true);
							holder.camera.zoomSeekBar.setClickable(true);
							// Zoom is reset to 0 in both the seek bar and the stored preference,
							// so the next normal start restores 0.
							holder.camera.zoomSeekBar.setProgress(0);
							VoiceTagUtils.putIntPref(holder.camera.activity,
									CameraSettings.ZOOM_EFFECT_VALUE_KEY, 0);
							holder.camera.resolutionHelper.setZoom(0);
						} else {
							holder.camera.zoomSeekBar.setFocusable(false);
							holder.camera.zoomSeekBar.setClickable(false);
						}
					}
					// The flag is cleared only after every reset step. If a step throws first, the
					// flag stays set and the next start resets again.
					VoiceTagUtils.putBooleanPref(holder.camera.activity,
							"camera_pref_refresh", false);
				} else {
					if (holder.camera.resolutionHelper != null) {
						if (holder.camera.resolutionHelper.zoomSupported) {
							holder.camera.zoomSeekBar
									.setMax(holder.camera.resolutionHelper.maxZoom);
							holder.camera.zoomSeekBar.setFocusable(true);
							holder.camera.zoomSeekBar.setClickable(true);
							holder.camera.zoomSeekBar
									.setProgress(VoiceTagUtils
											.getIntPref(
													holder.camera.activity,
													CameraSettings.ZOOM_EFFECT_VALUE_KEY));
							holder.camera.resolutionHelper
									.setZoom(VoiceTagUtils
											.getIntPref(
													holder.camera.activity,
													CameraSettings.ZOOM_EFFECT_VALUE_KEY));
						} else {
							holder.camera.zoomSeekBar.setFocusable(false);
							holder.camera.zoomSeekBar.setClickable(false);
						}
					}
					holder.camera.selectCameraItem(VoiceTagUtils.getIntPref(
							holder.camera.activity,
							CameraSettings.FLASH_POS_KEY));
				}
				// A thumbnail is added only when the list is empty, so repeated starts do not add
				// more.
				if (holder.camera.itemList.size() == 0) {
					holder.camera.cameraController.addThumbnail();
				}
				holder.camera.cameraStatus = CameraState.IDLE;
			} catch (Exception e) {
				// Any failure while applying settings leaves the camera marked unavailable rather
				// than idle.
				holder.camera.cameraStatus = CameraState.NOT_AVAIL;
				e.printStackTrace();
			}
		} else {
			holder.camera.cameraStatus = CameraState.NOT_AVAIL;
		}
	}

}

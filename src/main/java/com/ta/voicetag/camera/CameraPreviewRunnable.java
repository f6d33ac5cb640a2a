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
				holder.camera.preview.setCamera(holder.camera.camera);
				// The preview display must be attached before startPreview is called. Any failure
				// in this block is only logged, and the settings below still run.
				holder.camera.camera.setPreviewDisplay(holder.holder);
				holder.camera.camera.startPreview();
				holder.camera.preview.requestLayout();
				holder.camera.setupPreview(holder.holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Camera.Size cameraSize = holder.camera.previewSize;
			try {
				// After a camera switch the stored settings are reset to the new camera's defaults
				if (VoiceTagUtils.getBooleanPref(holder.camera.context,
						"camera_pref_refresh")) {
					// Only the back camera's flash is set up here.
					if (!holder.camera.isFrontCamera) {
						if (holder.camera.cameraController.initFlash()) {
							holder.camera.flashIcon
									.setImageResource(R.drawable.cameraautoflash);
							holder.camera.cameraController2.settingsManager.setAutoFlash();
							holder.camera.setFlash(VoiceTagUtils
									.getIntPref(holder.camera.context,
											CameraSettings.FLASH_POS_KEY));
						} else {
							holder.camera.flashIcon
									.setImageResource(R.drawable.cameranoflash);
						}
					}
					if (holder.camera.cameraController.initColorEffects()) {
						// The chosen index is both applied to the controller and saved, so the
						// setting and the controller stay in step.
						int colorIndex = holder.camera.cameraController
								.setColorEffectIndex(holder.camera.cameraController.colorEffects);
						holder.camera.cameraController
								.setColorEffect((String) holder.camera.cameraController.colorEffects
										.get(colorIndex));
						CameraSettings.saveColorEffect(colorIndex,
								holder.camera.cameraController.colorEffects,
								holder.camera.context);
					}
					if (holder.camera.cameraController != null) {
						if (holder.camera.cameraController.zoomSupported) {
							holder.camera.zoomBar
									.setMax(holder.camera.cameraController.maxZoom);
							holder.camera.zoomBar.setFocusable(true);
							holder.camera.zoomBar.setClickable(true);
							// Zoom is reset to 0 in both the seek bar and the stored preference,
							// so the next normal start restores 0.
							holder.camera.zoomBar.setProgress(0);
							VoiceTagUtils.putIntPref(holder.camera.context,
									CameraSettings.ZOOM_EFFECT_VALUE_KEY, 0);
							holder.camera.cameraController.setZoom(0);
						} else {
							holder.camera.zoomBar.setFocusable(false);
							holder.camera.zoomBar.setClickable(true);
						}
					}
					// The flag is cleared only after every reset step. If a step throws first, the
					// flag stays set and the next start resets again.
					VoiceTagUtils.putBooleanPref(holder.camera.context,
							"camera_pref_refresh", false);
				} else {
					if (holder.camera.cameraController != null) {
						if (holder.camera.cameraController.zoomSupported) {
							holder.camera.zoomBar
									.setMax(holder.camera.cameraController.maxZoom);
							holder.camera.zoomBar.setFocusable(true);
							holder.camera.zoomBar.setClickable(true);
							holder.camera.zoomBar
									.setProgress(VoiceTagUtils
											.getIntPref(
													holder.camera.context,
													CameraSettings.ZOOM_EFFECT_VALUE_KEY));
							holder.camera.cameraController
									.setZoom(VoiceTagUtils
											.getIntPref(
													holder.camera.context,
													CameraSettings.ZOOM_EFFECT_VALUE_KEY));
						} else {
							holder.camera.zoomBar.setFocusable(false);
							holder.camera.zoomBar.setClickable(true);
						}
					}
					holder.camera.setFlash(VoiceTagUtils.getIntPref(
							holder.camera.context,
							CameraSettings.FLASH_POS_KEY));
				}
				// A thumbnail is added only when the list is empty, so repeated starts do not add
				// more.
				if (holder.camera.thumbList.size() == 0) {
					holder.camera.cameraController2.addThumbnail();
				}
				holder.camera.state = CameraState.IDLE;
			} catch (Exception e) {
				// Any failure while applying settings leaves the camera marked unavailable rather
				// than idle.
				holder.camera.state = CameraState.NOT_AVAIL;
				e.printStackTrace();
			}
		} else {
			holder.camera.state = CameraState.NOT_AVAIL;
		}
	}

}

/*
 * Configures the open camera off the UI thread. It turns the window rotation into a display
 * orientation and stores it in displayRotation, then sets JPEG format and a capture rotation that
 * depends on the facing camera and the device name. Saved preferences are applied through
 * CameraController, and the settings adapter is built from CameraSettings. It then loads the
 * latest media and always posts CameraPreviewRunnable to the camera's handler. All results are
 * written into fields of customCamera, which later capture code reads.
 */
package com.ta.voicetag.camera;

import android.app.ProgressDialog;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ta.voicetag.adapter.CameraSettingsAdapter;
import com.ta.voicetag.ui.VoiceTagUtils;

/**
 * This class sets up the camera parameters and settings on a separate thread
 *
 */
class CameraSetupThread extends Thread{
	/**
	 * Owning {@link CustomCamera} 
	 */
	final CustomCamera customCamera;
	/**
	 * ProgressDialog passed by the camera screen
	 */
	final ProgressDialog dialog;
	/**
	 * Surface holder object of camera
	 */
	final SurfaceHolder holder;
	/**
	 * Constructor passing the Camera object
	 * @param camera
	 * @param dialog
	 * @param holder
	 */
	CameraSetupThread( CustomCamera customCamera, ProgressDialog dialog, SurfaceHolder holder){
		this.customCamera = customCamera;
		this.dialog = dialog;
		this.holder = holder;
	}
	/**
	 * Sets the camera parameters and loads the camera settings
	 */
	@Override
	public void run(){
		// The outer catch stops a failure here, including one in loadLatestMedia, from skipping
		// the final post.
		try{
				// With no camera open, all setup is skipped, but the preview runnable is still
				// posted.
				if ( customCamera.camera != null ){
					Camera.Parameters parameters;
					
					try {
						
						// displayRotation is set for all four rotations, but setDisplayOrientation
						// is called only for ROTATION_0 (90) and ROTATION_270 (180). For example,
						// ROTATION_270 stores 180 and turns the preview 180 degrees.
						switch ( customCamera.getWindowManager().getDefaultDisplay().getRotation() ){
							case Surface.ROTATION_0:{
								customCamera.displayRotation = 90;

								customCamera.camera.setDisplayOrientation(90);
								break;
							}
							case Surface.ROTATION_90:{
								customCamera.displayRotation = 90;
								break;
							}
							case Surface.ROTATION_180:{
								customCamera.displayRotation = 180;

								break;
							}
							case Surface.ROTATION_270:{
								customCamera.displayRotation = 180;
								customCamera.camera.setDisplayOrientation(180);
								break;
							}
						}
						parameters = customCamera.camera.getParameters();
						parameters.setPictureFormat( PixelFormat.JPEG );
						parameters.set("orientation", "portrait");
						// rotationFlip tells PictureSaveThread whether to rotate by the EXIF
						// angle. "HTC PG86100" gets rotation 90 and no flip for either camera.
						// Other devices get 270 on the front camera or 90 on the back, with flip
						// on. surfaceChanged repeats these same choices.
						if(customCamera.frontCamera){
							
							if(customCamera.surfaceCallback.getDeviceName().equalsIgnoreCase("HTC PG86100")){
								
								parameters.setRotation(90);
								customCamera.rotationFlip = false;
							}
							else{
								customCamera.rotationFlip = true;
								parameters.setRotation(270);
							}
						}
						else{
							if(customCamera.surfaceCallback.getDeviceName().equalsIgnoreCase("HTC PG86100")){
								customCamera.rotationFlip = false;
								parameters.setRotation(90);
							}
							else{
								customCamera.rotationFlip = true;
								parameters.setRotation(90);
							}
						}
						
						customCamera.camera.setParameters( parameters );
						
						
						customCamera.cameraParams = CameraController.getInstance(customCamera);
						// Each preference is applied only when the controller offers that option,
						// either through the ISO flag or a non-null mode list. Exposure is read as
						// an int and the others as strings.
						if (customCamera.cameraParams.isoSupported){
							customCamera.cameraParams.setIso(VoiceTagUtils.getStringPref(
								customCamera.activity, "ISO_value" ));
							
						}
						
						if ( customCamera.cameraParams.sceneModes != null ){
							customCamera.cameraParams.setSceneMode(VoiceTagUtils.getStringPref(
								customCamera.activity, "scene_mode_value"));
							
						}
						if ( customCamera.cameraParams.focusModes != null ){
							customCamera.cameraParams.setFocusMode(VoiceTagUtils.getStringPref(
								customCamera.activity, "focus_mode_value"));
							
						}
						
						if ( customCamera.cameraParams.colorEffects != null ){
							customCamera.cameraParams.setColorEffect(VoiceTagUtils.getStringPref(
								customCamera.activity, "color_effect_value"));
							
						}
						if ( customCamera.cameraParams.exposureValues != null ){
							customCamera.cameraParams.setExposure(VoiceTagUtils.getIntPref(
								customCamera.activity, "exposure_value"));
						}
						if ( customCamera.cameraParams.antibandingModes != null ){
							customCamera.cameraParams.setAntibanding(VoiceTagUtils.getStringPref(
								customCamera.activity, "antibanding_value"));
							
						}
						
						if ( customCamera.cameraParams.whiteBalanceModes != null ){
							customCamera.cameraParams.setWhiteBalance(VoiceTagUtils.getStringPref(
								customCamera.activity, "white_bal_value"));
							
						}
						
						
						// The settings manager must exist before the adapter, because the adapter
						// is built from its items.
						customCamera.cameraController.settingsManager = CameraSettings.getInstance(customCamera);
						customCamera.cameraController.settingsAdapter = new CameraSettingsAdapter(customCamera, customCamera.cameraController.settingsManager.getSettingItems());
						
					}
					catch (Exception exception){
						// An exception here leaves the remaining settings unapplied, but media
						// loading still runs.
						exception.printStackTrace();
					}
					
					customCamera.cameraController.loadLatestMedia(VoiceTagUtils.getVoiceTagDir());
	            
				}
		}
		catch (Exception exception){
			exception.printStackTrace();
		}
		// Posted on success and on failure, so the preview step always gets this thread along with
		// its dialog and holder.
		customCamera.handler.post(new CameraPreviewRunnable(this));
	}
}

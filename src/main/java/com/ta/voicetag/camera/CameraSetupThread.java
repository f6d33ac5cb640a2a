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
	final CustomCamera camera;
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
	CameraSetupThread( CustomCamera camera, ProgressDialog dialog, SurfaceHolder holder){
		this.camera = camera;
		this.dialog = dialog;
		this.holder = holder;
	}
	/**
	 * Sets the camera parameters and loads the camera settings
	 */
	@Override
	public void run(){
		try{
				if ( camera.camera != null ){
					Camera.Parameters parameters;
					
					try {
						
						// ROTATION_0 gives 90 and sets display orientation 90. ROTATION_90 gives
						// 90 without setting it. ROTATION_180 gives 180. ROTATION_270 gives 180
						// and sets display orientation 180.
						switch ( camera.getWindowManager().getDefaultDisplay().getRotation() ){
							case Surface.ROTATION_0:{
								camera.displayRotation = 90;

								camera.camera.setDisplayOrientation(90);
								break;
							}
							case Surface.ROTATION_90:{
								camera.displayRotation = 90;
								break;
							}
							case Surface.ROTATION_180:{
								camera.displayRotation = 180;

								break;
							}
							case Surface.ROTATION_270:{
								camera.displayRotation = 180;
								camera.camera.setDisplayOrientation(180);
								break;
							}
						}
						int surfaceRotation = (90 -camera.displayRotation + 360) % 360;
						parameters = camera.camera.getParameters();
						parameters.setPictureFormat( PixelFormat.JPEG );
						parameters.set("orientation", "portrait");
						// Same rotation choice as surfaceChanged, but keyed on isFrontCamera
						// rather than CameraInfo; keep both in step.
						if(camera.frontCamera){
							
							if(camera.surfaceCallback.getDeviceName().equalsIgnoreCase("HTC PG86100")){
								
								parameters.setRotation(90);
								camera.rotationFlip = false;
							}
							else{
								camera.rotationFlip = true;
								parameters.setRotation(270);
							}
						}
						else{
							if(camera.surfaceCallback.getDeviceName().equalsIgnoreCase("HTC PG86100")){
								camera.rotationFlip = false;
								parameters.setRotation(90);
							}
							else{
								camera.rotationFlip = true;
								parameters.setRotation(90);
							}
						}
						
						camera.camera.setParameters( parameters );
						
						
						camera.resolutionHelper = CameraController.getInstance(camera);
						// Each stored preference is applied only when the controller reports
						// support for that feature; otherwise it is ignored.
						if (camera.resolutionHelper.isoSupported){
							camera.resolutionHelper.setIso(VoiceTagUtils.getStringPref(
								camera.activity, "ISO_value" ));
							
						}
						
						if ( camera.resolutionHelper.sceneModes != null ){
							camera.resolutionHelper.setSceneMode(VoiceTagUtils.getStringPref(
								camera.activity, "scene_mode_value"));
							
						}
						if ( camera.resolutionHelper.focusModes != null ){
							camera.resolutionHelper.setFocusMode(VoiceTagUtils.getStringPref(
								camera.activity, "focus_mode_value"));
							
						}
						
						if ( camera.resolutionHelper.colorEffects != null ){
							camera.resolutionHelper.setColorEffect(VoiceTagUtils.getStringPref(
								camera.activity, "color_effect_value"));
							
						}
						if ( camera.resolutionHelper.exposureValues != null ){
							camera.resolutionHelper.setExposure(VoiceTagUtils.getIntPref(
								camera.activity, "exposure_value"));
						}
						if ( camera.resolutionHelper.antibandingModes != null ){
							camera.resolutionHelper.setAntibanding(VoiceTagUtils.getStringPref(
								camera.activity, "antibanding_value"));
							
						}
						
						if ( camera.resolutionHelper.whiteBalanceModes != null ){
							camera.resolutionHelper.setWhiteBalance(VoiceTagUtils.getStringPref(
								camera.activity, "white_bal_value"));
							
						}
						
						
						// Settings are built after the controller is configured, and the adapter
						// takes its items from them.
						camera.cameraController.settingsManager = CameraSettings.getInstance(camera);
						camera.cameraController.settingsAdapter = new CameraSettingsAdapter(camera, camera.cameraController.settingsManager.getSettingItems());
						
					}
					catch (Exception exception){
						// A failure skips the remaining steps, but the save directory is still set
						// and the preview runnable still posted.
						exception.printStackTrace();
					}
					
					camera.cameraController.loadLatestMedia(VoiceTagUtils.getVoiceTagDir());
	            
				}
		}
		catch (Exception exception){
			exception.printStackTrace();
		}
		// Always posted, even with no device or after an error, so the preview step runs on the
		// handler thread.
		camera.handler.post(new CameraPreviewRunnable(this));
	}
}

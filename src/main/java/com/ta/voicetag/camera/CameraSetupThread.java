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
				if ( camera.cameraDevice != null ){
					Camera.Parameters parameters;
					
					try {
						
						// ROTATION_0 gives 90 and sets display orientation 90. ROTATION_90 gives
						// 90 without setting it. ROTATION_180 gives 180. ROTATION_270 gives 180
						// and sets display orientation 180.
						switch ( camera.getWindowManager().getDefaultDisplay().getRotation() ){
							case Surface.ROTATION_0:{
								camera.displayRotation = 90;

								camera.cameraDevice.setDisplayOrientation(90);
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
								camera.cameraDevice.setDisplayOrientation(180);
								break;
							}
						}
						int surfaceRotation = (90 -camera.displayRotation + 360) % 360;
						parameters = camera.cameraDevice.getParameters();
						parameters.setPictureFormat( PixelFormat.JPEG );
						parameters.set("orientation", "portrait");
						// Same rotation choice as surfaceChanged, but keyed on isFrontCamera
						// rather than CameraInfo; keep both in step.
						if(camera.isFrontCamera){
							
							if(camera.surfaceCallback.getDeviceName().equalsIgnoreCase("HTC PG86100")){
								
								parameters.setRotation(90);
								camera.useExifRotation = false;
							}
							else{
								camera.useExifRotation = true;
								parameters.setRotation(270);
							}
						}
						else{
							if(camera.surfaceCallback.getDeviceName().equalsIgnoreCase("HTC PG86100")){
								camera.useExifRotation = false;
								parameters.setRotation(90);
							}
							else{
								camera.useExifRotation = true;
								parameters.setRotation(90);
							}
						}
						
						camera.cameraDevice.setParameters( parameters );
						
						
						camera.cameraController = CameraController.getInstance(camera);
						// Each stored preference is applied only when the controller reports
						// support for that feature; otherwise it is ignored.
						if (camera.cameraController.isoSupported){
							camera.cameraController.setIso(VoiceTagUtils.getStringPref(
								camera.appContext, "ISO_value" ));
							
						}
						
						if ( camera.cameraController.sceneModes != null ){
							camera.cameraController.setSceneMode(VoiceTagUtils.getStringPref(
								camera.appContext, "scene_mode_value"));
							
						}
						if ( camera.cameraController.focusModes != null ){
							camera.cameraController.setFocusMode(VoiceTagUtils.getStringPref(
								camera.appContext, "focus_mode_value"));
							
						}
						
						if ( camera.cameraController.colorEffects != null ){
							camera.cameraController.setColorEffect(VoiceTagUtils.getStringPref(
								camera.appContext, "color_effect_value"));
							
						}
						if ( camera.cameraController.antibandingModes != null ){
							camera.cameraController.setAntibanding(VoiceTagUtils.getStringPref(
								camera.appContext, "antibanding_value"));
							
						}
						
						if ( camera.cameraController.whiteBalanceModes != null ){
							camera.cameraController.setWhiteBalance(VoiceTagUtils.getStringPref(
								camera.appContext, "white_bal_value"));
							
						}
						
						
						// Settings are built after the controller is configured, and the adapter
						// takes its items from them.
						camera.controlPanel.cameraSettings = CameraSettings.getInstance(camera);
						camera.controlPanel.settingsAdapter = new CameraSettingsAdapter(camera, camera.controlPanel.cameraSettings.getSettingItems());
						
					}
					catch (Exception exception){
						// A failure skips the remaining steps, but the save directory is still set
						// and the preview runnable still posted.
						exception.printStackTrace();
					}
					
					camera.controlPanel.setSaveDirectory(VoiceTagUtils.getVoiceTagDir());
	            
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

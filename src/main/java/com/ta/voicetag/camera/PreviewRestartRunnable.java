package com.ta.voicetag.camera;

import com.ta.voicetag.ui.VoiceTagUtils;

/**
 * Restarts the preview after a capture and shows the review if enabled.
 *
 */
class PreviewRestartRunnable implements Runnable{
	/**
	 * Owning {@link PictureSaveThread}
	 */
	final PictureSaveThread owner;
	
	/**
	 * Constructor passing the owning thread
	 * @param owner
	 */
	PreviewRestartRunnable( PictureSaveThread owner){
		this.owner = owner;
	}
	/**
	 * Implementation of on run
	 */
	@Override
	public void run(){
		owner.callback.owner.customCamera.cameraController.showProgress(false);
		// surfaceDestroyed may have released the device during the save, so the preview restarts
		// and the camera is IDLE again only if it is still open.
		if ( owner.callback.owner.customCamera.camera != null ){
			owner.callback.owner.customCamera.camera.startPreview();
			owner.callback.owner.customCamera.cameraStatus = CameraState.IDLE;
		}
		
		if ( VoiceTagUtils.getBooleanPref(owner.callback.owner.customCamera , "review_duration_value")
				&& owner.callback.owner.customCamera.quickCapture.isEnabled() == false ){
			
			// Uses the same preference and quick capture test that decided whether a review bitmap
			// was kept.
			owner.callback.owner.customCamera.cameraController.showPreview();
		}
	}
}

package com.ta.voicetag.camera;

import android.hardware.Camera;

/**
 * This provides the callback that saves the taken picture.
 *
 */
class PictureSaveCallback implements Camera.PictureCallback{
	/**
	 * Owning {@link PreviewSurfaceCallback}
	 */
	final PreviewSurfaceCallback owner;
	
	/**
	 * Constructor passing the owning callback
	 * @param owner
	 */
	PictureSaveCallback( PreviewSurfaceCallback owner){
		this.owner = owner;
	}
	/**
	 * Starts saving the captured JPEG data on a background thread
	 */
	@Override
	public void onPictureTaken(byte[] jpegData, Camera camera){
		PictureSaveThread saveThread;

		// The panel is marked busy before saving. PreviewRestartRunnable clears it when the thread
		// ends, or the catch below clears it if the thread never starts. Without data the preview
		// restarts at once.
		owner.customCamera.cameraController.showProgress(true);
		
		// The orientation is read now, so device turns during the save do not affect this picture.
		int capOrientation = CustomCamera.rotation; 
		
		if (jpegData != null){
			try{
				saveThread = new PictureSaveThread(this, jpegData, capOrientation);
				saveThread.start();
			}
			catch (Exception exception){
				exception.printStackTrace();
				owner.customCamera.cameraController.showProgress(false);
			}
		} else {
			owner.customCamera.cameraController.showProgress(false);
			camera.startPreview();
			owner.customCamera.cameraStatus = CameraState.IDLE;
		}
		
	}
}

package com.ta.voicetag.camera;

import com.ta.voicetag.main.CameraActivity;

/**
 * Reports a failed capture and closes the camera screen.
 *
 */
class CaptureFailedRunnable implements Runnable{
	/**
	 * Owning {@link PictureSaveThread}
	 */
	final PictureSaveThread owner;
	
	/**
	 * Constructor passing the owning thread
	 * @param owner
	 */
	CaptureFailedRunnable( PictureSaveThread owner){
		this.owner = owner;
	}
	/**
	 * Implementation of on run
	 */
	@Override
	public void run(){
		// Busy is cleared and the toast queued before finish, and lastPath is reset so no path
		// from this capture remains.
		owner.callback.owner.customCamera.cameraController.showProgress(false);
		owner.callback.owner.customCamera.runOnUiThread(new CaptureFailedToastRunnable(this));
		CameraActivity.lastPath="";
		owner.callback.owner.customCamera.finish();
	}
}

package com.ta.voicetag.camera;

/**
 * Clears the busy state after resizing failed.
 *
 */
class ResizeFailedRunnable implements Runnable{
	/**
	 * Owning {@link PictureSaveThread}
	 */
	final PictureSaveThread owner;
	
	/**
	 * Constructor passing the owning thread
	 * @param owner
	 */
	ResizeFailedRunnable( PictureSaveThread owner){
		this.owner = owner;
	}
	/**
	 * Implementation of on run
	 */
	@Override
	public void run(){
		// Only busy is cleared; the save continues with the unrotated bitmap.
		owner.callback.owner.customCamera.cameraController.showProgress(false);
	}
}

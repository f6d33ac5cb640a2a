package com.ta.voicetag.camera;

/**
 * Clears the busy state after a save error.
 *
 */
class PictureErrorRunnable implements Runnable{
	/**
	 * Owning {@link PictureSaveThread}
	 */
	final PictureSaveThread owner;
	
	/**
	 * Constructor passing the owning thread
	 * @param owner
	 */
	PictureErrorRunnable( PictureSaveThread owner){
		this.owner = owner;
	}
	/**
	 * Implementation of on run
	 */
	@Override
	public void run(){
		// Only busy is cleared; unlike CaptureFailedRunnable, the screen stays open.
		owner.callback.owner.customCamera.cameraController.showProgress(false);
	}
}

package com.ta.voicetag.camera;

/**
 * Clears the busy state and shows the too large message.
 *
 */
class PictureTooLargeRunnable implements Runnable{
	/**
	 * Owning {@link PictureSaveThread}
	 */
	final PictureSaveThread owner;
	
	/**
	 * Constructor passing the owning thread
	 * @param owner
	 */
	PictureTooLargeRunnable( PictureSaveThread owner){
		this.owner = owner;
	}
	/**
	 * Implementation of on run
	 */
	@Override
	public void run(){
		// Busy is cleared first, then the toast is shown through runOnUiThread.
		owner.callback.owner.customCamera.cameraController.showProgress(false);
		owner.callback.owner.customCamera.runOnUiThread(new TooLargeToastRunnable(this));
	}
}

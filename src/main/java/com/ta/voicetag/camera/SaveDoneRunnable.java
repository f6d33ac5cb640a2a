package com.ta.voicetag.camera;

/**
 * Hands the saved media item to the camera screen.
 *
 */
class SaveDoneRunnable implements Runnable{
	/**
	 * Owning {@link PictureSaveThread}
	 */
	final PictureSaveThread owner;
	
	/**
	 * Constructor passing the owning thread
	 * @param owner
	 */
	SaveDoneRunnable( PictureSaveThread owner){
		this.owner = owner;
	}
	/**
	 * Implementation of on run
	 */
	@Override
	public void run(){
		// The last media is set before completion is reported; pendingReview may be null.
		owner.callback.owner.customCamera.addItem(owner.callback.owner.pendingReview);
		owner.callback.owner.customCamera.finishIfNeeded();
	}
}

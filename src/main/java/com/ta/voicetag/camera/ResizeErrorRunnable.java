package com.ta.voicetag.camera;

/**
 * Clears the busy state and closes the camera screen.
 *
 */
class ResizeErrorRunnable implements Runnable{
	/**
	 * Owning {@link PictureSaveThread}
	 */
	final PictureSaveThread owner;
	
	/**
	 * Constructor passing the owning thread
	 * @param owner
	 */
	ResizeErrorRunnable( PictureSaveThread owner){
		this.owner = owner;
	}
	/**
	 * Implementation of on run
	 */
	@Override
	public void run(){
		// Busy is cleared before finish so the panel is not left busy on a closing screen.
		owner.callback.owner.customCamera.cameraController.showProgress(false);
		owner.callback.owner.customCamera.finish();
	}
}

package com.ta.voicetag.camera;

/**
 * This runnable takes picture
 *
 */
class TakePictureRunnable implements Runnable{
	/**
	 * Owning {@link PreviewSurfaceCallback}
	 */
	final PreviewSurfaceCallback owner;
	/**
	 * Implementation of Constructor 
	 * @param owner
	 */
	TakePictureRunnable( PreviewSurfaceCallback owner){
		this.owner = owner;
	}
	/**
	 * Implementation of run
	 */
	@Override
	public void run(){
		// Runs after the self timer delay. Only the JPEG callback is passed, so no shutter or raw
		// callback fires.
		owner.customCamera.camera.takePicture( null,null, owner.customCamera.surfaceCallback.jpegCallback );
	}
}

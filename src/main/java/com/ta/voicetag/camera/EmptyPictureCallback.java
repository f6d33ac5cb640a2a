package com.ta.voicetag.camera;

import android.hardware.Camera;

/**
 * This provide empty picture callback
 *
 */
class EmptyPictureCallback implements Camera.PictureCallback{
	/**
	 * Owning {@link PreviewSurfaceCallback}
	 */
	final PreviewSurfaceCallback owner;
	
	/**
	 * Constructor passing the owning callback
	 * @param owner
	 */
	EmptyPictureCallback( PreviewSurfaceCallback owner){
		// onPictureTaken ignores its arguments, so raw image data, which may be null, is dropped.
		this.owner = owner;
	}
	/**
	 * Implementation on picture taken
	 */
	@Override
	public void onPictureTaken(byte[] rawImage, Camera camera){
		
	}
}

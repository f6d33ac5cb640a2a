package com.ta.voicetag.camera;

import android.hardware.Camera;

/**
 * This provide empty shutter call back
 *
 */
class ShutterCallbackImpl implements Camera.ShutterCallback{
	/**
	 * Owning {@link PreviewSurfaceCallback}
	 */
	final PreviewSurfaceCallback owner;
	
	/**
	 * Constructor passing the owning callback
	 * @param owner
	 */
	ShutterCallbackImpl( PreviewSurfaceCallback owner){
		// onShutter does nothing, so the owner is stored but never read in this class.
		this.owner = owner;
	}
	
	/**
	 * Overrides onshutter call back
	 */
	@Override
	public void onShutter(){
		
	}
}

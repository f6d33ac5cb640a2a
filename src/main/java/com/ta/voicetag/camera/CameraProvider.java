package com.ta.voicetag.camera;

import android.content.Context;
import android.hardware.Camera;

/**
 * Provides access to the camera and its state.
 *
 */
public interface CameraProvider{
	/**
	 * Get Camera app Context
	 * @return
	 */
	public Context getContext();
	/**
	 * Camera current state
	 * @return
	 */
	public CameraState getCameraState();
	/**
	 * get app Camera
	 * @return
	 */
	public Camera getCamera(); 
	/**
	 * app camera object is ready to use.
	 * @return
	 */
	public boolean isUiReady();
	/**
	 * Application Camera Controller object
	 * @return
	 */
	public CameraController getCameraController();
	/**
	 * The open camera faces the user.
	 * @return
	 */
	public boolean isFrontCamera();
	
}

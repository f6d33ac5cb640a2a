package com.ta.voicetag.camera;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Tracks the device orientation and notifies {@link CustomCamera} when it changes
 *
 */
class CameraOrientationListener extends OrientationEventListener{
	/**
	 * Owning {@link CustomCamera}
	 */
	final CustomCamera camera;
	
	/**
	 * Implementation of constructor passing the owning camera screen
	 * @param camera
	 * @param context
	 * @param rate
	 */
	CameraOrientationListener(CustomCamera camera,Context context, int rate){

		super(context, rate);
		this.camera = camera;
	}
	
	/**
	 * Implementation of canDetectOrientation
	 */
	@Override
	public boolean canDetectOrientation(){
		return super.canDetectOrientation();
	}
	
	/**
	 * Maps the sensor angle to one of four orientations
	 */
	@Override
	public void onOrientationChanged(int orientation){
		
		// Sensor degrees map to four values: 225–314 gives 3, 135–224 gives 2, 46–134 gives 4, and
		// all others give 1, including -1 for unknown. Exactly 45 keeps the current value.
		if(orientation < 315 && orientation >= 45){
			if(orientation < 315 && orientation >= 225){
				if(camera.currentOrientation != 3){
					camera.currentOrientation = 3;
				}
			}else if(orientation < 225 && orientation >= 135){
				if(camera.currentOrientation != 2){
					camera.currentOrientation = 2;
				}
			}else if(orientation < 135 && orientation > 45){
				if(camera.currentOrientation != 4){
					camera.currentOrientation = 4;
				}
			}
		}else if(camera.currentOrientation != 1){
			camera.currentOrientation = 1;
		}
		
		// The handler runs only on a change, with the new and previous value. lastOrientation is
		// updated after it.
		if(camera.lastOrientation != camera.currentOrientation){
			camera.handleOrientationChange(camera.currentOrientation, camera.lastOrientation);
		}
		camera.lastOrientation = camera.currentOrientation;
		
	}
}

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
	final CustomCamera customCamera;
	
	/**
	 * Implementation of constructor passing the owning camera screen
	 * @param camera
	 * @param context
	 * @param rate
	 */
	CameraOrientationListener(CustomCamera customCamera,Context context, int rate){

		super(context, rate);
		this.customCamera = customCamera;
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
				if(customCamera.orientationIndex != CustomCamera.ROTATION_LEFT){
					customCamera.orientationIndex = CustomCamera.ROTATION_LEFT;
				}
			}else if(orientation < 225 && orientation >= 135){
				if(customCamera.orientationIndex != CustomCamera.ROTATION_REVERSE){
					customCamera.orientationIndex = CustomCamera.ROTATION_REVERSE;
				}
			}else if(orientation < 135 && orientation > 45){
				if(customCamera.orientationIndex != CustomCamera.ROTATION_RIGHT){
					customCamera.orientationIndex = CustomCamera.ROTATION_RIGHT;
				}
			}
		}else if(customCamera.orientationIndex != CustomCamera.ROTATION_NORMAL){
			customCamera.orientationIndex = CustomCamera.ROTATION_NORMAL;
		}
		
		// The handler runs only on a change, with the new and previous value. lastOrientationIndex is
		// updated after it.
		if(customCamera.lastOrientationIndex != customCamera.orientationIndex){
			customCamera.applyOrientation(customCamera.orientationIndex, customCamera.lastOrientationIndex);
		}
		customCamera.lastOrientationIndex = customCamera.orientationIndex;
		
	}
}

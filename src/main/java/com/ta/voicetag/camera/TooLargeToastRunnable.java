package com.ta.voicetag.camera;

import android.widget.Toast;

import com.ta.voicetag.main.R;

/**
 * Shows the too large message.
 *
 */
class TooLargeToastRunnable implements Runnable{
	/**
	 * Owning {@link PictureTooLargeRunnable}
	 */
	final PictureTooLargeRunnable owner;
	
	/**
	 * Constructor passing the owning runnable
	 * @param owner
	 */
	TooLargeToastRunnable( PictureTooLargeRunnable owner){
		this.owner = owner;
	}
	/**
	 * Implementation of on run
	 */
	@Override
	public void run(){
		// A Toast needs the activity context, reached through the owner chain back to the camera
		// screen.
		Toast.makeText(owner.owner.callback.owner.customCamera, 
				owner.owner.callback.owner.customCamera.getResources().getString(R.string.too_large_message), Toast.LENGTH_SHORT ).show();
	}
}

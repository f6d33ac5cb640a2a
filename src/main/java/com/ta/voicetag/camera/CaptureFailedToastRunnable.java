package com.ta.voicetag.camera;

import android.widget.Toast;

import com.ta.voicetag.main.R;

/**
 * Shows the image not captured message.
 *
 */
class CaptureFailedToastRunnable implements Runnable{
	/**
	 * Owning {@link CaptureFailedRunnable}
	 */
	final CaptureFailedRunnable owner;
	
	/**
	 * Constructor passing the owning runnable
	 * @param owner
	 */
	CaptureFailedToastRunnable( CaptureFailedRunnable owner){
		this.owner = owner;
	}
	/**
	 * Implementation of on run
	 */
	@Override
	public void run(){
		// Runs through runOnUiThread, because a Toast must be shown from the UI thread with the
		// activity context.
		Toast.makeText(owner.owner.callback.owner.customCamera, 
				owner.owner.callback.owner.customCamera.getResources().getString(R.string.message_image_not_captured), Toast.LENGTH_SHORT).show();
	}
}

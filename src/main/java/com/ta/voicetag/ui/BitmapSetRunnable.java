/*
 * Shows the animator's current bitmap on its view, skipping the update when that bitmap is null or
 * recycled.
 */
package com.ta.voicetag.ui;

class BitmapSetRunnable implements Runnable {

	final BlinkerAnimator animator;

	BitmapSetRunnable(BlinkerAnimator blinkerAnimator) {
		animator = blinkerAnimator;
		
	}

	@Override
	public void run() {
		
		if(animator.currentBitmap != null && !animator.currentBitmap.isRecycled())
		    animator.view.setImageBitmap(animator.currentBitmap);		
	}
}

/*
 * Animation callback that moves on to the review screen after the slide-out; the start and repeat
 * callbacks do nothing.
 */
package com.ta.voicetag.camera;

import android.view.animation.Animation;

/**
 * Once the camera controls have slid out, the review of the last shot is shown.
 */
class HideAnimationListener implements Animation.AnimationListener {

	final CustomCameraController owner;

	HideAnimationListener(CustomCameraController owner) {
		this.owner = owner;
	}

	/**
	 * Fires when the animation finishes, so showPreview runs only after the controls are out of
	 * view.
	 */
	public void onAnimationEnd(Animation animation) {
		owner.showPreview();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}

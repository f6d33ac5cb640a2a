/*
 * Connects one animation to the camera controller: the start and repeat callbacks do nothing, and
 * hidePreview runs only when the animation this listener is attached to has finished.
 */
package com.ta.voicetag.camera;

import android.view.animation.Animation;

/**
 * Once the camera controls have slid back in, the review of the last shot is closed.
 */
class PreviewAnimationEndListener implements Animation.AnimationListener {

	final CustomCameraController owner;

	PreviewAnimationEndListener(CustomCameraController owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
		owner.hidePreview();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}

/*
 * Implements every Animation.AnimationListener callback with an empty body and keeps the
 * controller as a reference it never reads.
 */
package com.ta.voicetag.camera;

import android.view.animation.Animation;

/**
 * Listens to the settings panel's slide-in. The panel is already visible when it starts, so the
 * end needs nothing.
 */
class SlideInEndListener implements Animation.AnimationListener {

	final CustomCameraController owner;

	SlideInEndListener(CustomCameraController owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}

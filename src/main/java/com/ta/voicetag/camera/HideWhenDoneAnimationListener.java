/*
 * End-of-animation callback that hides the thumbnail column once the slide-out completes; the
 * start and repeat callbacks are ignored.
 */
package com.ta.voicetag.camera;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the thumbnail column once the controls have slid out; animatePreview(true) shows it again.
 */
class HideWhenDoneAnimationListener implements Animation.AnimationListener {

	final CustomCameraController owner;

	HideWhenDoneAnimationListener(CustomCameraController owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
		// INVISIBLE rather than GONE keeps the column's space in the layout, so nearby views don't
		// shift while it is hidden.
		owner.customCamera.thumbContainerParent.setVisibility(View.INVISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}

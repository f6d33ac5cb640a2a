/*
 * Attached to the slide-in-from-top animation by animatePreview(true). Only the end event acts,
 * reaching the top panel through the controller's customCamera.
 */
package com.ta.voicetag.camera;

import android.view.animation.Animation;

/**
 * Clears the top panel's finished slide, so it is drawn in place.
 */
class ClearTopPanelAnimationListener implements Animation.AnimationListener {

	final CustomCameraController owner;

	ClearTopPanelAnimationListener(CustomCameraController owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
		owner.customCamera.topPanel.clearAnimation();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}

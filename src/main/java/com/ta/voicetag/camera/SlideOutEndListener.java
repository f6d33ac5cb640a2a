/*
 * Finishes the settings panel's slide-out by setting the panel to GONE at the animation's end, so
 * the panel stays drawn while it slides and takes no layout space or touches afterwards.
 */
package com.ta.voicetag.camera;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the settings panel once it has slid out; animateSettings(false) only starts the slide.
 */
class SlideOutEndListener implements Animation.AnimationListener {

	final CustomCameraController owner;

	SlideOutEndListener(CustomCameraController owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
		owner.customCamera.settingsPanel.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}

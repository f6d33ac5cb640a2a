/*
 * Animation listener attached to the settings panel's slide-in. All three callbacks are empty, so
 * attaching it changes nothing about the panel.
 */
package com.ta.voicetag.main;

import android.view.animation.Animation;

/**
 * Listens to the settings panel's slide-in. The panel is already visible when it starts, so the
 * end needs nothing.
 */
class SlideInListener implements Animation.AnimationListener {

	final CameraPanelController parent;

	SlideInListener(CameraPanelController presenter) {
		parent = presenter;
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}

/*
 * Animation listener for the settings panel's slide-out. Only the end callback acts, and it
 * reaches the panel through the controller's activity.
 */
package com.ta.voicetag.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the settings panel once it has slid out; slideSettingsPanel(false) only starts the slide.
 */
class SlideOutListener implements Animation.AnimationListener {

	final CameraPanelController parent;

	SlideOutListener(CameraPanelController presenter) {
		parent = presenter;
	}

	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the panel stops taking layout space once it has slid
		// away.
		parent.activity.settingsPanel.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}

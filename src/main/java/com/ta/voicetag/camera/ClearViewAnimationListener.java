/*
 * Keeps one view and clears its animation whenever an animation this listener is set on ends. The
 * callbacks use only that view, not the camera reference.
 */
package com.ta.voicetag.camera;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes the animation from the given view once it ends. The start and repeat events are ignored.
 */
class ClearViewAnimationListener implements Animation.AnimationListener {

	final CustomCamera camera;
	private View view;

    public ClearViewAnimationListener(CustomCamera camera, View animation) {
    	this.camera = camera;
    	view = animation;
	}
    
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}

}

/*
 * Finishes a height animation started by AnimationHelper.startHeightAnimation: on end it clears
 * the view's animation and, when keepVisible is false (the collapsing case), sets the view GONE.
 * It leaves animationIdle untouched.
 */
package com.ta.voicetag.ui;

import android.view.View;
import android.view.animation.Animation;

class HeightListener implements Animation.AnimationListener {
    final AnimationHelper owner;
    final boolean keepVisible;
    final View view;

    HeightListener(AnimationHelper owner, View view, boolean keepVisible) {
        this.owner = owner;
        this.view = view;
        this.keepVisible = keepVisible;
    }

    public void onAnimationEnd(Animation animation) {
        this.view.clearAnimation();
        if(!this.keepVisible) {
            this.view.setVisibility(View.GONE);
        }

    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}

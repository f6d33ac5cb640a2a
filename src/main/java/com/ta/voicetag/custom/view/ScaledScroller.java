/*
 * Scrolls like a standard Scroller, except that each startScroll duration is multiplied by a
 * settable factor (default 1), so callers can slow or speed up animated scrolls.
 */
package com.ta.voicetag.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

	private double scrollFactor = 1;

	@SuppressLint("NewApi")
	public ScaledScroller(Context context, Interpolator interpolator, boolean flywheel) {
		super(context);
	}

	public ScaledScroller(Context context) {
		super(context);
	}

	public ScaledScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setScrollFactor(double scrollFactor){
		this.scrollFactor = scrollFactor;
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The product is truncated: 250 ms at factor 0.5 gives 125, and at 1.5 gives 375.
		super.startScroll(startX, startY, dx, dy, (int)(duration*scrollFactor));
	}
	
}

/*
 * Touch listener on the slideshow pager that stops and forgets the static slide timer and its task
 * on every touch event.
 */
package com.ta.voicetag.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch that reaches the pager (a swipe) stops the slideshow's timer, so it does not turn the
 * page under the finger; the touch still goes on to the pager. The next page that starts loading
 * starts a new timer (PagerImageListener), so the show goes on from the page swiped to.
 */
class SlidesTouchListener implements View.OnTouchListener {

	final SlidesShowActivity activity;

	SlidesTouchListener(SlidesShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The null check makes later events in the same gesture do nothing: once the first one has
		// cleared the timer, moves and lifts skip the block.
		if (SlidesShowActivity.slideTimer != null) {
			SlidesShowActivity.slideTimer.cancel();
			SlidesShowActivity.slideTimer = null;
			SlidesShowActivity.slideTask = null;
		}
		return false;
	}
}

/*
 * Turns horizontal flings on the calendar grid into month changes: a fling to the left shows the
 * next month, and a fling to the right shows the previous one. A fling counts only if the finger
 * travelled farther than the device's touch slop and moved faster horizontally than its minimum
 * fling velocity. ViewConfiguration scales both thresholds for screen density.
 */
package cam.ta.voicetag.calender;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CalendarFragment fragment;
	private final int touchSlop;
	private final int minFlingVelocity;

	public SwipeGestureListener(CalendarFragment calendarFragment, Context context) {
		this.fragment = calendarFragment;
		final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		this.touchSlop = viewConfiguration.getScaledTouchSlop();
		this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		// For example, a start x of 300 and an end x of 100 with a slop of 16 gives 200 > 16, so
		// with enough speed this is a left swipe. Vertical distance and speed are not checked.
		if (e1.getX() - e2.getX() > touchSlop
						&& Math.abs(velocityX) > minFlingVelocity) {
					if (fragment.activity.tracker != null) {
						fragment.activity.tracker.trackEvent("Gallery", "swipe",
								"Calender Swipe left",0L);
					}
					fragment.nextMonth();
				} else if (e2.getX() - e1.getX() > touchSlop
						&& Math.abs(velocityX) > minFlingVelocity) {
					if (fragment.activity.tracker != null) {
						fragment.activity.tracker.trackEvent("Gallery", "swipe",
								"Calender Swipe right", 0L);
					}
					fragment.previousMonth();
				}
		
			// Returns false whether or not the month changed, so the detector does not report the
			// fling as consumed.
			return false;
	}

}

/*
 * Forwards each touch on the calendar grid to the GestureDetector and returns its result. Whenever
 * the detector returns false, as SwipeGestureListener's onFling does, the grid's own touch
 * handling still runs for that event.
 */
package cam.ta.voicetag.calender;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class CalendarTouchListener implements View.OnTouchListener {
	final CalendarFragment fragment;
	final GestureDetector detector;

	CalendarTouchListener(CalendarFragment calendarFragment,
			GestureDetector gestureDetector) {
		this.fragment = calendarFragment;
		this.detector = gestureDetector;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}

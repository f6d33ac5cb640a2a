/*
 * Moves the calendar forward one month when the next button is tapped, then logs the tap through
 * the activity's tracker.
 */
package cam.ta.voicetag.calender;

import android.view.View;

final class NextMonthClickListener implements View.OnClickListener {
	final CalendarFragment fragment;

	NextMonthClickListener(CalendarFragment calendarFragment) {
		this.fragment = calendarFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.nextMonth();
		fragment.activity.tracker.trackEvent("Gallery", "tap",
				"Calender next month", 0L);
	}
}

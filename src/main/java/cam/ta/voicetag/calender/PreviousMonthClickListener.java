/*
 * Moves the calendar back one month when the previous button is tapped, logging the tap only when
 * the activity's tracker is live.
 */
package cam.ta.voicetag.calender;

import android.view.View;

final class PreviousMonthClickListener implements View.OnClickListener {
	final CalendarFragment fragment;

	PreviousMonthClickListener(CalendarFragment calendarFragment) {
		this.fragment = calendarFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.previousMonth();
		if (fragment.activity.tracker != null) {
			fragment.activity.tracker.trackEvent("Gallery", "tap",
					"Calender previous month", 0L);
		}

	}
}

/*
 * Tapping the month title returns the displayed month as the picked date, tagged DATE_MONTH_YEAR.
 * The value is the shared calendar's millisecond time, which sits on day 1 of that month while
 * browsing.
 */
package cam.ta.voicetag.calender;

import android.view.View;

import com.ta.voicetag.database.DateTagMode;

final class CurrentMonthClickListener implements View.OnClickListener {
	final CalendarFragment fragment;

	CurrentMonthClickListener(CalendarFragment calendarFragment) {
		this.fragment = calendarFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finishWithDate(fragment.calendar.getTimeInMillis(),
				DateTagMode.DATE_MONTH_YEAR);

	}
}

/*
 * When the file-date button is tapped, returns 0 milliseconds with mode DATE_DAY_MONTH_YEAR as the
 * picker's result, through the same finishWithDate path a picked day uses. The tap is then logged
 * if a tracker exists.
 */
package cam.ta.voicetag.calender;

import android.view.View;

import com.ta.voicetag.database.DateTagMode;

final class ResetDateClickListener implements View.OnClickListener {
	final CalendarFragment fragment;

	ResetDateClickListener(CalendarFragment calendarFragment) {
		this.fragment = calendarFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finishWithDate(0, DateTagMode.DATE_DAY_MONTH_YEAR);
		if (fragment.activity.tracker != null) {
			fragment.activity.tracker.trackEvent("Gallery", "tap",
					"calender_reset_date_tag", 0L);
		}

	}
}

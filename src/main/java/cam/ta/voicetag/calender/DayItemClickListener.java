/*
 * Handles a tap on a grid cell by turning the cell's day number into a full date in the displayed
 * month and returning it as a DATE_DAY_MONTH_YEAR result.
 */
package cam.ta.voicetag.calender;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.main.R;

import java.util.Calendar;

final class DayItemClickListener implements AdapterView.OnItemClickListener {
	final CalendarFragment fragment;

	DayItemClickListener(CalendarFragment calendarFragment) {
		this.fragment = calendarFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView date = (TextView) view.findViewById(R.id.date);
		CharSequence day = date.getText();
		// CalendarAdapter clears the text of blank padding cells, so this check skips them.
		// Otherwise the number is parsed from the cell text; for example, "9" becomes 9.
		if (day != null && !"".equals(day)) {

			fragment.dayAdapter.setSelectedDate(
					fragment.calendar.get(Calendar.YEAR),
					fragment.calendar.get(Calendar.MONTH),
					Integer.valueOf(String.valueOf(day)));
			// Only year, month and date change, and the calendar keeps its time of day, before the
			// milliseconds are read for the result.
			fragment.calendar.set(fragment.calendar.get(Calendar.YEAR),
					fragment.calendar.get(Calendar.MONTH),
					Integer.valueOf(String.valueOf(day)));
			long dateMilliSeconds = fragment.calendar.getTimeInMillis();
			fragment.finishWithDate(dateMilliSeconds,
					DateTagMode.DATE_DAY_MONTH_YEAR);
			if (fragment.activity.tracker != null) {
				fragment.activity.tracker
						.trackEvent("Gallery", "tap", "return date",

						0L);
			}

		}

	}
}

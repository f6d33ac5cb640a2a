/*
 * Feeds the month grid. populateDays builds an array of CalendarDay cells for the month held by
 * the shared Calendar, with null entries for the blank cells before day 1, and getView turns each
 * entry into a numbered cell. The Calendar is the fragment's own instance, so the fragment moves
 * it between months and then calls populateDays to rebuild. The constructor moves that calendar to
 * day 1, and populateDays relies on this to read the weekday the month starts on. Cell backgrounds
 * depend on the hosting activity's date tag, and text colours depend on the device's current date.
 */
package cam.ta.voicetag.calender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter extends BaseAdapter {
	/**
	 * Cast from the constructor's context, so the adapter works only inside
	 * CalendarViewFragmentActivity; getView reads that activity's date tag and resources.
	 */
	private CalendarViewFragmentActivity activity;

	/**
	 * Null until populateDays runs. Index 0 is the first cell of the first week row, and the
	 * leading blank cells hold null.
	 */
	private CalendarDay[] days;
	/**
	 * The same instance CalendarFragment holds, so month changes made there are what populateDays
	 * reads here.
	 */
	private final Calendar calendar;
	private final LayoutInflater inflater;
	/**
	 * The date the passed calendar held at construction, before it was moved to day 1. getView can
	 * highlight the cell equal to it.
	 */
	private final CalendarDay today;
	/**
	 * A Calendar.DAY_OF_WEEK constant, from 1 for Sunday to 7 for Saturday, giving the weekday of
	 * the first grid column.
	 */
	private final int firstDayOfWeek;
	private CalendarDay selectedDayCell;
	private final CalendarDay selectedDay;

	public CalendarAdapter(Context context, Calendar monthCalendar,
			int firstDayOfWeek) {
		activity = (CalendarViewFragmentActivity) context;
		this.calendar = monthCalendar;
		today = new CalendarDay(monthCalendar);
		Calendar.getInstance();
		this.firstDayOfWeek = firstDayOfWeek;
		this.selectedDay = new CalendarDay(monthCalendar);

		// Runs after today and selectedDay are captured. populateDays reads DAY_OF_WEEK from this
		// day 1 to place the first date.
		monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Rebuilds the cell array for the calendar's current month and redraws. Call it after every
	 * month change, and before the grid first asks for getCount.
	 */
	public final void populateDays() {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int offset = 0;

		// Number of empty cells before the first day of the month
		if (dayOfWeek == firstDayOfWeek) {
			offset = 0;
		} else if (dayOfWeek < firstDayOfWeek) {
			// Reached only when the week starts after Sunday. For example, Monday-first (2) with a
			// month starting on Sunday (1) gives 7 - (2 - 1) = 6 blanks, so day 1 sits in the last
			// column.
			offset = 7 - (firstDayOfWeek - 1);
		} else {
			// For example, Sunday-first (1) with a month starting on Wednesday (4) gives 4 - 1 = 3
			// blank cells.
			offset = dayOfWeek - firstDayOfWeek;
		}

		// A 30-day month with 3 blanks gives 33 cells; the last row is not padded out to 7.
		int length = offset + monthDays;
		CalendarDay[] days = new CalendarDay[length];
		for (int i = offset, day = 1; i < length; ++i, ++day) {
			days[i] = new CalendarDay(year, month, day);
		}

		this.days = days;
		notifyDataSetChanged();
	}

	/**
	 * Overwrites the fields of the final selectedDay in place, then triggers a redraw.
	 */
	public final void setSelectedDate(int year, int month, int day) {
		selectedDay.year = year;
		selectedDay.month = month;
		selectedDay.day = day;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Fails with a NullPointerException if populateDays has not run yet, because days is still
		// null.
		return days.length;
	}

	@Override
	public Object getItem(int position) {
		return days[position];
	}

	@Override
	public long getItemId(int position) {
		// Real days use the digit-joined key from CalendarDay; blank cells report -1.
		return days[position] != null ? days[position].millis : -1;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		CalendarDay calendarDay;
		// Inflates only when the grid passes no recycled view. A recycled view keeps its old
		// background and text until they are reset below.
		if (view == null) {
			view = inflater.inflate(R.layout.calendar_item, null);

		}

		final TextView textView = (TextView) view.findViewById(R.id.date);
		calendarDay = days[pos];
		// A blank padding cell has its number and background cleared so a recycled view shows
		// nothing. Its empty text is what DayItemClickListener uses to ignore taps here.
		if (calendarDay == null) {
			textView.setClickable(false);
			textView.setFocusable(false);
			view.setBackgroundResource(0);
			textView.setText(null);
		} else {
			// The highlight background appears only when this cell matches the construction-time
			// date and the activity's tag is DATE_DAY_MONTH_YEAR; every other case gets the normal
			// background.
			if (calendarDay.equals(today)) {

				if (activity.getDateTag() != null) {
					switch (activity.getDateTag()) {
					case DATE_DAY_MONTH_YEAR:
						view.setBackgroundResource(R.drawable.today_background);
						break;
					case DATE_MONTH_YEAR:
						view.setBackgroundResource(R.drawable.normal_background);
						break;
					case NONE:
						view.setBackgroundResource(R.drawable.normal_background);
						break;
					default:
						view.setBackgroundResource(R.drawable.normal_background);
						break;
					}

				} else {
					view.setBackgroundResource(R.drawable.normal_background);
				}
			} else {
				view.setBackgroundResource(R.drawable.normal_background);
			}

			// Text colour is chosen separately from the background. The cell whose
			// VoiceTagUtils.formatDateSlash string equals the one for the device's current moment
			// gets current_date_color, and all other cells get white.
			Calendar todayCalendar = Calendar.getInstance();
			Date todayDate = todayCalendar.getTime();
			Calendar cellCalendar = Calendar.getInstance();
			cellCalendar.set(Calendar.DATE, calendarDay.day);
			cellCalendar.set(Calendar.MONTH, calendarDay.month);
			cellCalendar.set(Calendar.YEAR, calendarDay.year);
			String calDate = VoiceTagUtils.formatDateSlash(cellCalendar.getTime());
			String dateString = VoiceTagUtils.formatDateSlash(todayDate);
			if (dateString.equals(calDate)) {
				textView.setTextColor(activity.getResources().getColor(
						R.color.current_date_color));
			} else {
				textView.setTextColor(activity.getResources().getColor(
						R.color.white));
			}
			textView.setText(calendarDay.dayText);
		}

		return view;
	}
}

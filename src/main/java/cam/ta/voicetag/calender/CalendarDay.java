/*
 * Holds one grid cell's year, zero-based Calendar month and day of month, plus the day number as
 * display text and a numeric key used as the adapter's item id. Equality compares only year, month
 * and day.
 */
package cam.ta.voicetag.calender;

import java.util.Calendar;

class CalendarDay {
	public int year;
	public int month;
	public int day;

	public String dayText;

	public long millis;

	public CalendarDay(int year, int month, int day) {

		this.year = year;
		this.month = month;
		this.day = day;
		dayText = String.valueOf(day);
		// The key is the decimal text of year, month and day joined and parsed back. For example,
		// month index 0 and day 9 append the digits 0 and 9 after the year's digits.
		millis = Long.valueOf(new StringBuilder().append(year).append(month)
				.append(day).toString());
	}

	/**
	 * Calendar.DATE is the same field as DAY_OF_MONTH.
	 */
	public CalendarDay(Calendar calendar) {
		this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));
	}

	@Override
	public boolean equals(Object object) {
		boolean isEqual = false;
		if (object != null && object instanceof CalendarDay) {
			CalendarDay calendarDay = (CalendarDay) object;
			isEqual = calendarDay.year == year && calendarDay.month == month
					&& calendarDay.day == day;
		}
		return isEqual;
	}
}

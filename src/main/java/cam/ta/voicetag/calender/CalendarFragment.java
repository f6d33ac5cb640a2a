/*
 * Shows a one-month calendar grid and hands the picked date back to whatever started the hosting
 * activity. The fragment owns the Calendar that marks the displayed month and shares it with
 * CalendarAdapter. nextMonth and previousMonth move that Calendar and then call refreshMonthView,
 * which rebuilds the cells, the title and the title's background. Taps and swipes arrive through
 * the separate listener classes, which call finishWithDate to set the activity's result and close
 * it. onCreateView must create the adapter and find the title views before the first
 * refreshMonthView call.
 */
package cam.ta.voicetag.calender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.main.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarFragment extends Fragment {
	/**
	 * Starts at the current moment. The activity-taking constructor may move it to the tagged
	 * date, and CalendarAdapter's constructor moves it to day 1.
	 */
	protected final Calendar calendar = Calendar.getInstance();
	private final Locale locale = Locale.getDefault();
	private ViewSwitcher viewSwitcher;

	private TextView fileDateButton;
	private TextView currentMonthText;
	private String tagName;
	CalendarAdapter dayAdapter;
	CalendarViewFragmentActivity activity;
	/**
	 * Used when the system recreates the fragment. In that case activity is set only in
	 * onCreateView, and the calendar stays at the current month.
	 */
	public CalendarFragment() {
	}

	/**
	 * Both date modes open the calendar at the tagged date's month; any other tag, or a null tag,
	 * keeps the current month.
	 */
	public CalendarFragment(CalendarViewFragmentActivity activity) {
		this.activity = activity;
		if (this.activity.getDateTag() != null) {
			switch (this.activity.getDateTag()) {

			case DATE_DAY_MONTH_YEAR:
				calendar.setTimeInMillis(this.activity.getDateMillis());
				break;
			case DATE_MONTH_YEAR:
				calendar.setTimeInMillis(this.activity.getDateMillis());
				break;
			default:
				break;

			}

		}

	}

	/**
	 * Stores the date and mode under the same extra keys CalendarViewFragmentActivity reads on
	 * entry, then closes the activity with RESULT_OK.
	 */
	final void finishWithDate(long date, DateTagMode dateTag) {
		Intent data = new Intent();
		data.putExtra("milliseconds", date);
		data.putExtra("date tag type", dateTag.toString());
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}

	/**
	 * The month title bar, found in onCreateView and recoloured by updateMonthColor.
	 */
	RelativeLayout monthYearLayout;

	/**
	 * Green when the displayed month and year equal those of the activity's tagged date; dark grey
	 * when they differ or no tag was passed.
	 */
	private void updateMonthColor() {
		if (activity.getDateTag() != null) {
			Calendar calDate = Calendar.getInstance();
			calDate.setTimeInMillis(activity.getDateMillis());
			int bookmarkMonth = calDate.get(Calendar.MONTH);
			int bookmarkYear = calDate.get(Calendar.YEAR);
			int currentMonth = calendar.get(Calendar.MONTH);
			int currentYear = calendar.get(Calendar.YEAR);
			if (bookmarkMonth == currentMonth && bookmarkYear == currentYear) {
				monthYearLayout.setBackgroundResource(R.color.green_box_color);
			} else {
				monthYearLayout
						.setBackgroundResource(R.color.dark_grey_bg_color);
			}
		} else {
			monthYearLayout.setBackgroundResource(R.color.dark_grey_bg_color);
		}

	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	protected void refreshMonthView() {
		dayAdapter.populateDays();
		// %tB gives the full month name in the device locale, and the year follows it.
		currentMonthText.setText(String.format(locale, "%tB", calendar) + " "
				+ calendar.get(Calendar.YEAR));
		updateMonthColor();

	}

	/**
	 * The animations must be set before showNext so that this switch slides in from the right.
	 */
	protected final void nextMonth() {
		viewSwitcher.setInAnimation(getActivity(), R.anim.in_from_right);
		viewSwitcher.setOutAnimation(getActivity(), R.anim.out_to_left);
		viewSwitcher.showNext();
		// In December the year is advanced and the date is set to January 1 explicitly. Otherwise
		// only MONTH grows, and the day stays at the 1 set by the adapter.
		if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
			calendar.set((calendar.get(Calendar.YEAR) + 1),
					Calendar.JANUARY, 1);
		} else {
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
		}
		refreshMonthView();
	}

	protected final void previousMonth() {
		viewSwitcher.setInAnimation(getActivity(), R.anim.in_from_left);
		viewSwitcher.setOutAnimation(getActivity(), R.anim.out_to_right);
		viewSwitcher.showPrevious();
		// Mirror of nextMonth: January steps back to December 1 of the previous year.
		if (calendar.get(Calendar.MONTH) == Calendar.JANUARY) {
			calendar.set((calendar.get(Calendar.YEAR) - 1),
					Calendar.DECEMBER, 1);
		} else {
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
		}

		refreshMonthView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment restored after recreation comes through the empty constructor.
		activity = (CalendarViewFragmentActivity) getActivity();

		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.calendar,
				null);

		GridView daysGridView = (GridView) view
				.findViewById(R.id.calendar_days_grid);

		GestureDetector gestureDetector = new GestureDetector(getActivity(),
				new SwipeGestureListener(this, getActivity()));


		GridView calendarGridView = (GridView) view
				.findViewById(R.id.calendar_grid);

		monthYearLayout = (RelativeLayout) view
				.findViewById(R.id.relative_month_year);

		viewSwitcher = (ViewSwitcher) view
				.findViewById(R.id.calendar_switcher);

		currentMonthText = (TextView) view
				.findViewById(R.id.current_month);


		
		// The week start follows the device's default time zone. Asia/Kolkata gets Monday-first
		// cells with the India weekday header, and every other zone gets Sunday-first cells with
		// the general header. Each header array must stay paired with its adapter start day.
		TimeZone deviceDefaultTimeZone = Calendar.getInstance().getTimeZone();
		
		// Weeks start on Monday in the Asia/Kolkata time zone
		if (deviceDefaultTimeZone.getID().equalsIgnoreCase("Asia/Kolkata")) {
			dayAdapter = new CalendarAdapter(getActivity(), calendar, Calendar.MONDAY);
			daysGridView.setAdapter(new ArrayAdapter(getActivity(),
					R.layout.calender_day_item, getResources().getStringArray(
							R.array.days_array_india)));

		}else{
			dayAdapter = new CalendarAdapter(getActivity(), calendar, Calendar.SUNDAY);
			daysGridView.setAdapter(new ArrayAdapter(getActivity(),R.layout.calender_day_item,
					getResources().getStringArray(
							R.array.days_array_all)));	
		}
		
		
		


		currentMonthText.setOnClickListener(new CurrentMonthClickListener(this));
		// Runs after dayAdapter, currentMonthText and monthYearLayout exist, because it uses all
		// three. It also runs before the grid gets the adapter, so days is already filled when
		// getCount is first called.
		refreshMonthView();

		fileDateButton = (TextView) view
				.findViewById(R.id.calender_btn_fileDate);
		fileDateButton.setOnClickListener(new ResetDateClickListener(this));

		TextView cancelButton = (TextView) view
				.findViewById(R.id.calender_btn_cancelDate);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		TextView nextBtn = (TextView) view.findViewById(R.id.next_month);
		nextBtn.setOnClickListener(new NextMonthClickListener(this));

		TextView previousBtn = (TextView) view
				.findViewById(R.id.previous_month);
		previousBtn.setOnClickListener(new PreviousMonthClickListener(this));

		calendarGridView.setOnItemClickListener(new DayItemClickListener(this));
		
		calendarGridView.setAdapter(dayAdapter);
		// Swipes on the grid reach the GestureDetector, which calls nextMonth or previousMonth
		// through SwipeGestureListener.
		calendarGridView.setOnTouchListener(new CalendarTouchListener(this,
				gestureDetector));

		return view;
	}
}

/*
 * Hosts the calendar picker screen. onCreate reads an optional starting date and date mode from
 * the launching intent, but only when its "from" extra matches
 * GalleryFullScreenController.sourceName. It then places a new CalendarFragment in the layout, and
 * the fragment reads the values back through getDateTag and getDateMillis. An analytics tracker
 * exists from create or resume until pause and is null outside that window.
 */
package cam.ta.voicetag.calender;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.ta.analytics.AnalyticsManager;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.main.GalleryFullScreenController;
import com.ta.voicetag.main.R;

public class CalendarViewFragmentActivity extends FragmentActivity {

	private LinearLayout calendarLayout;
	private Long dateMillis;
	private DateTagMode dateTag = null;
	private String fromSource;
	AnalyticsManager tracker;

	/**
	 * Creates the tracker and logs the screen view only when none exists. The
	 * onCreate-then-onResume sequence therefore logs one view, and each later resume after onPause
	 * logs another.
	 */
	private void startTracking() {

		if (tracker == null) {
			tracker = AnalyticsManager.getInstance(this);
			tracker.trackView("Calender");
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Released and nulled so that the next onResume creates a fresh tracker.
		if (tracker != null) {
			tracker.release();
			tracker = null;
		}

	}

	public DateTagMode getDateTag() {
		return dateTag;
	}

	public Long getDateMillis() {
		return dateMillis;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_main);

		calendarLayout = (LinearLayout) findViewById(R.id.linear_layout_parent);
		startTracking();
		fromSource = getIntent().getStringExtra("from");
		if (fromSource != null) {
			if (fromSource
					.equalsIgnoreCase(GalleryFullScreenController.sourceName)) {
				String dateTagString = getIntent().getStringExtra(
						"date tag type");
				// Defaults to 0 when the extra is absent.
				dateMillis = getIntent().getLongExtra("milliseconds", 0);
				// Enum.valueOf throws if the extra is missing or names no DateTagMode constant.
				dateTag = DateTagMode.valueOf(dateTagString);
			}
		}

		// Built only after the tag and millis above are set, because the fragment's constructor
		// reads them to choose the opening month.
		CalendarFragment calendarFragment = new CalendarFragment(this);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Replaces the fragment restored after recreation, so only one calendar is shown.
		ft.replace(R.id.linear_layout_parent, calendarFragment);
		ft.commit();

	}

	@Override
	protected void onResume() {
		super.onResume();
		startTracking();
	}

}

/*
 * Closes the picker on the cancel button without setting a result, so the caller gets Android's
 * default cancelled result. The tap is then logged if a tracker is live.
 */
package cam.ta.voicetag.calender;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final CalendarFragment fragment;

	CancelClickListener(CalendarFragment calendarFragment) {
		this.fragment = calendarFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
		if (fragment.activity.tracker != null) {
			fragment.activity.tracker.trackEvent("Gallery", "tap",
					"Calender cancel", 0L);
		}

	}
}

/*
 * Wraps Google Analytics behind a lazily created singleton bound to one Activity. Construction
 * sets the dispatch period, and then init obtains a tracker, names the app from a stored upgrade
 * flag and starts activity tracking. The track methods send hits only while a tracker exists.
 * Release stops tracking, closes the tracker and clears the singleton.
 */
package com.ta.analytics;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AnalyticsManager {

	private static final String TRACKING_ID = "UA-00000000-0";
	private static AnalyticsManager instance = null;

	private GoogleAnalytics analytics;
	private Tracker tracker;
	private EasyTracker easyTracker;
	private Activity activity;

	private AnalyticsManager(Activity inActivity) {
		try {
			activity = inActivity;
			// dispatch period in seconds
			setDispatchPeriod(70);
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Later calls return the existing manager and ignore their Activity argument until release
	 * clears the instance.
	 */
	public static AnalyticsManager getInstance(Activity inActivity) {
		if (instance != null) {
			return instance;
		} else {
			instance = new AnalyticsManager(inActivity);
			return instance;
		}
	}

	public static String formatTimestamp(long timestamp) {
		// Formats with the default locale and time zone as month, day, year and then time with
		// milliseconds and zone offset.
		return new SimpleDateFormat("MM dd yyyy HH:mm:ss.SSSZ")
				.format(new Date(timestamp));
	}

	public void init() {
		try {
			analytics = GoogleAnalytics.getInstance(activity);
			tracker = analytics.getTracker(TRACKING_ID);
			// The stored upgrade flag selects the app name full when true, otherwise lite.
			if (VoiceTagUtils.getBooleanPref(activity, "app_upgrade_status"))
				tracker.setAppName("full");
			else
				tracker.setAppName("lite");
			tracker.setSampleRate(50.0);
			easyTracker = EasyTracker.getInstance();
			easyTracker.activityStart(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setDispatchPeriod(int value) {
		GAServiceManager.getInstance().setDispatchPeriod(value);
	}

	public void trackView(String screenName) {
		try {
			if (null != tracker){
                tracker.sendView(screenName);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void trackEvent(String category, String action, String label,
			Long value) {
		try {
			if (null != tracker){
                tracker.sendEvent(category, action, label, Long.valueOf(1L));
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void trackTiming(String category, String intervalName, String label,
			Long value) {
		if (null != tracker){
            tracker.sendTiming(category, value, label, intervalName);
        }
	}

	public void release() {
		if (easyTracker != null && activity != null) {
			try {
				easyTracker.activityStop(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (analytics != null && tracker != null) {
			try {
				tracker.close();
				analytics.closeTracker(tracker);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		easyTracker = null;
		analytics = null;
		tracker = null;
		activity = null;
		// Clearing the singleton lets the next getInstance build a new manager for a new Activity.
		instance = null;
	}
}

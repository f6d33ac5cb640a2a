// Stand-in for Google Analytics v2 (not served): the members AnalyticsManager calls; no network,
// each tracker records what it is sent.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void closeTracker(Tracker tracker) {
        tracker.close();
    }
}

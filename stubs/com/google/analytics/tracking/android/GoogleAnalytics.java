// Stand-in for Google Analytics v2 (not served): the members AnalyticsManager calls; no network,
// each tracker records what it is sent, and trackers keeps every tracker handed out.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    public final List<Tracker> trackers = new ArrayList<Tracker>();

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * A repeated ID gets a new tracker; the library reuses the one it made.
     */
    public Tracker getTracker(String trackingId) {
        Tracker tracker = new Tracker(trackingId);
        trackers.add(tracker);
        return tracker;
    }

    public void closeTracker(Tracker tracker) {
        tracker.close();
    }
}

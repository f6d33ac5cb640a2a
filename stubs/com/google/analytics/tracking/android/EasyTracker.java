// Stand-in for Google Analytics v2 (not served): activity start/stop reporting, recorded in
// startedActivities.
package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker {

    private static EasyTracker instance;
    public final List<Activity> startedActivities = new ArrayList<Activity>();

    public static EasyTracker getInstance() {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /**
     * Only records the activity; no hit is sent and no configuration is read.
     */
    public void activityStart(Activity activity) {
        startedActivities.add(activity);
    }

    public void activityStop(Activity activity) {
        startedActivities.remove(activity);
    }
}

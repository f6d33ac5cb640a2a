/*
 * Decides whether to show the upgrade nag screen, and opens it. shouldShowNag requires that the
 * app is not upgraded, that both the search and tagging preference flags are set, and that a day
 * has passed since the last showing. showNagScreen records the time before starting NagScreenAct
 * for a result with request code 1005. One saved timestamp serves every screen id.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.content.Intent;

import com.ta.voicetag.main.NagScreenAct;

public class NagScreenHelper {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /**
     * 24 × 60 × 60 × 1000 ms, one day.
     */
    private static final long NAG_INTERVAL_MS = 86400000L;
    private Activity activity;

    public NagScreenHelper(Activity activity) {
        this.activity = activity;
    }

    private boolean isSearchAndTagDone() {
        boolean typed = VoiceTagUtils.getBooleanPref(activity, "search_performed");
        boolean voiceSearched = VoiceTagUtils.getBooleanPref(activity, "tagging_performed");

        if (typed && voiceSearched)
            return true;
        else
            return false;
    }

    private boolean isNagDue(int screenId) {
        long currTime = System.currentTimeMillis();
        long lastDisplayTime = getLastNagTime(screenId);

        // Example: last shown at 1,000 ms and now 86,401,000 ms is exactly one interval, so it is
        // due; one millisecond earlier is not.
        if ((currTime - lastDisplayTime) >= NAG_INTERVAL_MS)
            return true;
        else
            return false;
    }

    public void saveLastNagTime(long time) {
        VoiceTagUtils.putLongPref(activity, "last_nag_screen_display", time);
    }

    private long getLastNagTime(int key) {
        long lastTime = VoiceTagUtils.getLongPref(activity, "last_nag_screen_display");
        return lastTime;
    }

    public boolean shouldShowNag(int screenId) {
        boolean shouldShow = false;
        if (!AppUtils.isAppUpgraded(activity) && isSearchAndTagDone() && isNagDue(screenId)) {
            shouldShow = true;
        }
        return shouldShow;
    }

    /**
     * @param screenId {@link #MODE_ONE}, {@link #MODE_TWO}
     */
    public void showNagScreen(int screenId) {
        saveLastNagTime(System.currentTimeMillis());
        Intent i = new Intent(activity, NagScreenAct.class);
        activity.startActivityForResult(i, 1005);
    }
}

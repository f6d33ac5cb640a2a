/*
 * A TimerTask that fires on the Timer's background thread and forwards the work to the UI thread,
 * where the header view may be animated.
 */
package com.ta.voicetag.header;

import android.view.View;

import java.util.TimerTask;

class AnimateHeaderTask extends TimerTask
{
    final HeaderMessageManager owner;
    final View view;
    AnimateHeaderTask(HeaderMessageManager owner
    												, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new AnimateHeaderRunnable(this));
    }
}

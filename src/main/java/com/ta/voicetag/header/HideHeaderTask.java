/*
 * A TimerTask that holds the header manager and the header view; when the timer fires, it hands
 * both to a HideHeaderRunnable that collapses the view.
 */
package com.ta.voicetag.header;

import android.view.View;

import java.util.TimerTask;

class HideHeaderTask extends TimerTask
{
    final HeaderMessageManager owner;
    final View view;
    HideHeaderTask(HeaderMessageManager owner
    												, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // run executes on the Timer thread, so view work is posted to the UI thread.
        owner.activity.runOnUiThread(new HideHeaderRunnable(this));
    }
}

/*
 * On the Done tap, shows the activity's progress dialog, then logs a tracker event if a tracker is
 * set.
 */
package com.ta.voicetag.main;

import android.view.View;

class ShowHideDoneListener implements View.OnClickListener {
    final GalleryShowHideAct activity;

    ShowHideDoneListener(GalleryShowHideAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showProgressDialog();
        if(this.activity.tracker!=null)
            this.activity.tracker.trackEvent("Gallery", "tap", "show_hide_done", Long.valueOf(0L));
    }
}

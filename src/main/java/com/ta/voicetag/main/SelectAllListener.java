/*
 * On a tap, logs a tracker event if a tracker is set. It then checks or unchecks all albums to
 * match the select-all checkbox's current state.
 */
package com.ta.voicetag.main;

import android.view.View;

class SelectAllListener implements View.OnClickListener {
    final GalleryShowHideAct activity;

    SelectAllListener(GalleryShowHideAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.tracker!=null)
            this.activity.tracker.trackEvent("Gallery", "tap", "show_hide_select_all_albums", Long.valueOf(0L));
        if(this.activity.selectAllCheckBox.isChecked()) {
            this.activity.setAllChecked(true);
        } else {
            this.activity.setAllChecked(false);
        }

    }
}

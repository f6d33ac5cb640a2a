/*
 * Syncs the activity's items into its album selector off the UI thread. It then posts
 * FinishRunnable to the activity's handler with a one-second delay.
 */
package com.ta.voicetag.main;

import android.app.Dialog;

class FinishDelayThread extends Thread {
    final GalleryShowHideAct activity;
    final Dialog dialog;

    FinishDelayThread(GalleryShowHideAct act, Dialog dialog) {
        this.activity = act;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.albumSelector.syncAlbums(this.activity.items);
        activity.handler.postDelayed(new FinishRunnable(this), 1000L);
    }
}

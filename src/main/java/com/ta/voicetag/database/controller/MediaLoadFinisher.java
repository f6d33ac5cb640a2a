/*
 * Runs on the handler's thread after MediaLoadThread: it dismisses the progress dialog, clears the
 * action controller's busy flag and hands the filled media list to the activity.
 */
package com.ta.voicetag.database.controller;

class MediaLoadFinisher implements Runnable {

    final MediaLoadThread loadThread;

    MediaLoadFinisher(MediaLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        loadThread.dialog.dismiss();
        loadThread.owner.activity.actionController.busy = false;
        loadThread.owner.activity.onMediaListLoaded(loadThread.owner.mediaList);
    }
}

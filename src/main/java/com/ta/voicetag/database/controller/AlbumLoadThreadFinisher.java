/*
 * Reaches everything through the load thread: its dialog, and its controller's activity and albums
 * list. The albums must be filled before this runs.
 */
package com.ta.voicetag.database.controller;

/**
 * On the handler's thread, dismisses the dialog and hands albums to the activity.
 */
class AlbumLoadThreadFinisher implements Runnable {

    final AlbumLoadThread loadThread;

    AlbumLoadThreadFinisher(AlbumLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        loadThread.dialog.dismiss();
        loadThread.controller.activity.setItems(loadThread.controller.albums);
    }
}

package com.ta.voicetag.database.controller;

/**
 * On the handler's thread, dismisses the dialog and hands albums to the activity.
 */
class AlbumLoadFinisher2 implements Runnable {

    final AlbumLoadThread loadThread;

    AlbumLoadFinisher2(AlbumLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        loadThread.dialog.dismiss();
        loadThread.controller.activity.setItems(loadThread.controller.albums);
    }
}

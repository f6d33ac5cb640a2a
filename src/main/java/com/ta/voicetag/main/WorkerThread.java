package com.ta.voicetag.main;

import android.app.ProgressDialog;

/**
 * Applies the tag off the UI thread, then posts to the main handler so the dialog and the busy
 * isMulti change on the UI thread.
 */
class WorkerThread extends Thread {
    final GalleryController controller;
    final String tag;
    final boolean isMulti;
    final ProgressDialog progressDialog;

    WorkerThread(GalleryController controller, String tag, boolean isMulti, ProgressDialog progressDialog) {
        this.controller = controller;
        this.tag = tag;
        this.isMulti = isMulti;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        controller.galleryActivity.applyTagWithFlag(tag, isMulti);
        GalleryActivity.mainHandler.post(new WorkerDoneRunnable(this));


    }
}

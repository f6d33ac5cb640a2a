package com.ta.voicetag.main;

import android.app.ProgressDialog;

/**
 * Applies the tag off the UI thread, then posts to the main handler so the dialog and the busy
 * flag change on the UI thread.
 */
class WorkerThread extends Thread {
    final GalleryController controller;
    final String filePath;
    final boolean flag;
    final ProgressDialog progressDialog;

    WorkerThread(GalleryController controller, String filePath, boolean flag, ProgressDialog progressDialog) {
        this.controller = controller;
        this.filePath = filePath;
        this.flag = flag;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        controller.galleryActivity.applyTagWithFlag(filePath, flag);
        GalleryActivity.mainHandler.post(new WorkerDoneRunnable(this));


    }
}

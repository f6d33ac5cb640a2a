/*
 * Runs on the main thread after WorkerThread applies the tag. It clears the controller's busy
 * flag, dismisses the progress dialog and shows the done-tagging dialog.
 */
package com.ta.voicetag.main;

import com.ta.voicetag.ui.DialogUtils;

class WorkerDoneRunnable implements Runnable {
    final WorkerThread worker;

    WorkerDoneRunnable(WorkerThread worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.controller.busy = false;
        worker.progressDialog.dismiss();
        DialogUtils.showDoneTaggingDialog(worker.controller.galleryActivity);
    }
}

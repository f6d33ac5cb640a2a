/*
 * Reacts to the scan dialog closing. During a real scan it toasts while work continues and shows
 * or hides the gallery's import label. In close-button mode it cancels the task.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

class ScanDismissListener implements DialogInterface.OnDismissListener {
    final MediaScanTask task;

    ScanDismissListener(MediaScanTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(!this.task.showCloseButton) {
            if(this.task.isScanning) {
                Toast.makeText(this.task.context, "We are still scanning..", Toast.LENGTH_LONG).show();
            }

            if(this.task.context instanceof GalleryActivity) {
                ((GalleryActivity)this.task.context).importLabel.setVisibility(this.task.isScanning?View.VISIBLE:View.GONE);
            }
        } else {
            // cancel(true) can interrupt the sleep in simulateProgress, and the recursion stops at
            // its next isCancelled check.
            this.task.cancel(true);
        }

    }
}
